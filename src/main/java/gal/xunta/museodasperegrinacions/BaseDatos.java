/*
 * Wraps an app-private SQLite database holding one table in one of two layouts: wifi readings
 * matched by bssid, or named map points matched by nombre. Each constructor creates the table if
 * absent and then closes the connection, so AbrirBD must run before any add, update, read or
 * delete. Those methods do nothing and return 0 or null while the connection is closed. CerrarBD
 * ends the session.
 */
package gal.xunta.museodasperegrinacions;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class BaseDatos {

	/**
	 * Single connection shared by every method; AbrirBD replaces it after the constructor has
	 * closed it.
	 */
	private SQLiteDatabase DATABASE;
	String TAG = "Aspie";
		
	String nombreBD = "";
	String NombreTabla = "";
	
	/**
	 * Both constructors rebuild this statement with the table name they receive before executing
	 * it.
	 */
	String CrearTabla = "CREATE TABLE IF NOT EXISTS " + NombreTabla +
			" (userID INT PRIMARY KEY, bssid VARCHAR(17), nombretienda VARCHAR(50), levelMax INT, levelMin INT, x INT, y INT, piso INT, wifilocal INT);";
	
	public BaseDatos(Context context, String NombreBaseDatos, String NombreTTabla) {
		
		// Appending to the empty initial value leaves the field equal to the argument.
		nombreBD += NombreBaseDatos;
		NombreTabla += NombreTTabla;
		
		CrearTabla = "CREATE TABLE IF NOT EXISTS " + NombreTabla +
				" (userID INT PRIMARY KEY, bssid VARCHAR(17), nombretienda VARCHAR(50), levelMax INT, levelMin INT, x INT, y INT, piso INT, wifilocal INT);";
		
	
		try {
			DATABASE = context.openOrCreateDatabase(nombreBD, Context.MODE_PRIVATE, null);
			DATABASE.execSQL(CrearTabla);
			
			// Closed right after creating the table; callers reopen it with AbrirBD.
			DATABASE.close();
			
		} catch (Exception E) {
			
			// Failures are only logged, so the caller cannot tell from construction whether the
			// table exists.
			Log.i(TAG, "Error al abrir o crear la base de datos" + E);
			
			if(DATABASE != null && DATABASE.isOpen()){
				
				DATABASE.close();
			}	
		}
	}
	
	/**
	 * Builds the points layout instead; the flag's value is never read, it only selects this
	 * overload.
	 */
	public BaseDatos(Context context, String NombreBaseDatos, String NombreTTabla, boolean tipo) {
		
		nombreBD += NombreBaseDatos;
		NombreTabla += NombreTTabla;
		
		CrearTabla = "CREATE TABLE IF NOT EXISTS " + NombreTabla +
				" (userID INT PRIMARY KEY, nombre VARCHAR(50), x INT, y INT, piso INT);";
		
	
		try {
			DATABASE = context.openOrCreateDatabase(nombreBD, Context.MODE_PRIVATE, null);
			DATABASE.execSQL(CrearTabla);
			
			DATABASE.close();
			
		} catch (Exception E) {
			
			Log.i(TAG, "Error al abrir o crear la base de datos" + E);
			
			if(DATABASE != null && DATABASE.isOpen()){
				
				DATABASE.close();
			}	
		}
	}

	public void AbrirBD(Context context){
		
		try {
			// Reopens with the name stored by the constructor; an already open connection is kept.
			if (!DATABASE.isOpen()) {
			
				DATABASE = context.openOrCreateDatabase(nombreBD, Context.MODE_PRIVATE, null);
			}			
		} catch (Exception E) {
			
			Log.i(TAG, "Error al abrir o crear la base de datos" + E);
		}
	}	
	
	public void CerrarBD(){		
			DATABASE.close();		
	}	
	
	//********* Funciones para la base de datos de wifi
	public long AddWifi(String bssid, String nombreTienda, int levelMaximo, int levelMinimo, int x, int y, int piso, int wlocal) {
		
		long insertado = 0;
		
		// Meant for a wifi-layout table; userID is not set here. insert gives the new row id or -1
		// if SQLite rejects the row, while 0 means the connection was closed.
		if(DATABASE.isOpen()){
			ContentValues values = new ContentValues();
				values.put("bssid", bssid);
				values.put("nombretienda", nombreTienda);
				values.put("levelMax", levelMaximo);
				values.put("levelMin", levelMinimo);
				values.put("x", x);
				values.put("y", y);
				values.put("piso", piso);
				values.put("wifilocal", wlocal);
				
				insertado = DATABASE.insert(NombreTabla, null, values);
		}
		
		return insertado;
	}

	public int UpdateWifi(String bssid, String nombreTienda, int levelMaximo, int levelMinimo, int x, int y, int piso, boolean wlocal) {
		
		int actualizado = 0;
		
		if(DATABASE.isOpen()){
			ContentValues values = new ContentValues();
				values.put("bssid", bssid);
				values.put("nombretienda", nombreTienda);
				values.put("levelMax", levelMaximo);
				values.put("levelMin", levelMinimo);
				values.put("x", x);
				values.put("y", y);
				values.put("piso", piso);
				
				// Unlike AddWifi, the local flag arrives as a boolean and is stored as 1 or 0.
				int local = 0;
				if(wlocal){
					local = 1;
				}
				values.put("wifilocal", local);				
				
				// Every row with this bssid is overwritten; the result is the number of changed
				// rows.
				actualizado = DATABASE.update(NombreTabla, values, "bssid=?", new String[]{String.valueOf(bssid)});
		}
		
		return actualizado;
	}
	
	public Cursor ReadWifi(){
		Cursor recuperado = null;
		
		if(DATABASE.isOpen()){
			String columnas[] = {"bssid", "nombretienda", "levelMax", "levelMin", "x", "y", "piso", "wifilocal"};
			
			// Returns all rows with the columns above; the caller owns the cursor and must close
			// it.
			recuperado = DATABASE.query(NombreTabla, columnas, null, null, null, null, null);
		}
		
		return recuperado;
	}
	
	public int DeleteWifi(String bssid) {
		
		int borrado = 0;
		
		if(DATABASE.isOpen()){				
			borrado = DATABASE.delete(NombreTabla, "bssid=?", new String[]{String.valueOf(bssid)});
		}
		
		return borrado;
	}

	
	public void DeleteTabla() {
		
		if(DATABASE.isOpen()){				
			// The "1" condition matches every row, emptying the table but keeping its structure;
			// the deleted count is discarded.
			DATABASE.delete(NombreTabla, "1", null);
		}
		
	
	}
	
//**Tabla punto
	public long addPunto(String Nombre, int x, int y, int piso) {
		
		long insertado = 0;
		
		// Meant only for the points-layout table built by the four-argument constructor.
		if(DATABASE.isOpen()){
			ContentValues values = new ContentValues();
				values.put("nombre", Nombre);
				values.put("x", x);
				values.put("y", y);
				values.put("piso", piso);
				
				insertado = DATABASE.insert(NombreTabla, null, values);
		}
		
		return insertado;
	}
	
public int UpdatePunto(String Nombre, int x, int y, int piso) {
		
		int actualizado = 0;
		
		if(DATABASE.isOpen()){
			ContentValues values = new ContentValues();
				values.put("nombre", Nombre);
				values.put("x", x);
				values.put("y", y);
				values.put("piso", piso);
				
				// Points are matched by name, so every point sharing that name gets the same
				// coordinates and floor.
				actualizado = DATABASE.update(NombreTabla, values, "nombre=?", new String[]{String.valueOf(Nombre)});
		}
		
		return actualizado;
	}
	
	public Cursor ReadPunto(){
		Cursor recuperado = null;
		
		if(DATABASE.isOpen()){
			String columnas[] = {"nombre", "x", "y", "piso"};
			
			recuperado = DATABASE.query(NombreTabla, columnas, null, null, null, null, null);
		}
		
		return recuperado;
	}
	
	public int DeletePunto(String Nombre) {
		
		int borrado = 0;
		
		if(DATABASE.isOpen()){				
			// Removes all points with that name and returns how many were deleted.
			borrado = DATABASE.delete(NombreTabla, "nombre=?", new String[]{String.valueOf(Nombre)});
		}
		
		return borrado;
	}
	
}
