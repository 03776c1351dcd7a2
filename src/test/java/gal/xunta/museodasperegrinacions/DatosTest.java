/*
 * Checks that the app's two floor grids match the Datos/plantaN.txt assets cell by cell, and
 * exercises BaseDatos' wifi and point tables. Rows written while the database is open come back in
 * insertion order. While it is closed, each call returns 0 or null and changes nothing.
 */
package gal.xunta.museodasperegrinacions;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.Cursor;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatosTest {

	@Test
	public void lasPlantasSeCarganComoEnLosFicheros() throws Exception {
		main app = new Arranque().enMapa(0).app;
		assertEquals(2, app.Plantas.length);
		// Grids are indexed [floor][x][y], so each file line is one y row of 40 characters, with
		// '#' for a wall and 'E' for an entrance.
		for (int p = 0; p < 2; p++) {
			assertEquals(40, app.Plantas[p].length);
			assertEquals(24, app.Plantas[p][0].length);
			BufferedReader r = new BufferedReader(new InputStreamReader(app.getAssets().open("Datos/planta" + p + ".txt"), "UTF-8"));
			for (int y = 0; y < 24; y++) {
				String linea = r.readLine();
				for (int x = 0; x < 40; x++) {
					Mapa c = app.Plantas[p][x][y];
					assertEquals(p + ":" + x + "," + y, linea.charAt(x) == '#', c.Pared);
					assertEquals(p + ":" + x + "," + y, linea.charAt(x) == 'E', c.getEntrada());
				}
			}
			r.close();
		}
		// Spot checks of known walls and entrances, so a grid and a file that go wrong together
		// still fail.
		assertTrue(app.Plantas[0][20][5].Pared);
		assertFalse(app.Plantas[0][20][18].Pared);
		assertTrue(app.Plantas[0][2][12].getEntrada());
		assertTrue(app.Plantas[1][18][19].getEntrada());
		assertTrue(app.Plantas[1][30][12].Pared);
		assertFalse(app.Plantas[1][31][12].Pared);
	}

	private static int filas(Cursor c) {
		int n = c.getCount();
		c.close();
		return n;
	}

	/** All rows, columns joined by '|' and rows ended by ' '. */
	private static String leer(Cursor c) {
		StringBuilder s = new StringBuilder();
		while (c.moveToNext()) {
			for (int i = 0; i < c.getColumnCount(); i++) s.append(i > 0 ? "|" : "").append(c.getString(i));
			s.append(' ');
		}
		// Like filas, it closes the cursor, so a cursor can be read only once.
		c.close();
		return s.toString();
	}

	@Test
	public void tablaDeWifis() {
		Context ctx = RuntimeEnvironment.getApplication();
		BaseDatos db = new BaseDatos(ctx, "prueba_wifis.db", "wifis");
		assertEquals(0, db.AddWifi("aa", "T", 90, 20, 5, 6, 0, 1)); // closed after construction
		assertNull(db.ReadWifi());
		db.AbrirBD(ctx);
		assertTrue(db.AddWifi("aa", "Tienda", 90, 20, 5, 6, 0, 1) > 0);
		assertTrue(db.AddWifi("bb", "Sala", 80, 10, 7, 8, 1, 0) > 0);
		// Columns follow AddWifi's argument order.
		assertEquals("aa|Tienda|90|20|5|6|0|1 bb|Sala|80|10|7|8|1|0 ", leer(db.ReadWifi()));
		// The final false is stored as 0, replacing the 1 given at insert.
		assertEquals(1, db.UpdateWifi("aa", "Nova", 70, 30, 9, 10, 1, false));
		assertEquals("aa|Nova|70|30|9|10|1|0 bb|Sala|80|10|7|8|1|0 ", leer(db.ReadWifi()));
		assertEquals(1, db.DeleteWifi("aa"));
		assertEquals(0, db.DeleteWifi("aa"));
		assertEquals("bb|Sala|80|10|7|8|1|0 ", leer(db.ReadWifi()));
		// DeleteTabla empties the table but leaves it in place, so reading gives a cursor with no
		// rows rather than null.
		db.DeleteTabla();
		assertEquals(0, filas(db.ReadWifi()));
		db.AddWifi("cc", "X", 1, 1, 1, 1, 0, 1);
		db.CerrarBD();
		// While closed, update and delete return 0 and DeleteTabla has no effect, so row cc is
		// still there after reopening.
		assertEquals(0, db.UpdateWifi("cc", "Y", 1, 1, 1, 1, 0, true));
		assertEquals(0, db.DeleteWifi("cc"));
		db.DeleteTabla();
		db.AbrirBD(ctx);
		assertEquals(1, filas(db.ReadWifi()));
		db.CerrarBD();
	}

	@Test
	public void tablaDePuntos() {
		Context ctx = RuntimeEnvironment.getApplication();
		BaseDatos db = new BaseDatos(ctx, "prueba_puntos.db", "puntos", true);
		assertEquals(0, db.addPunto("WC", 1, 2, 0));
		assertNull(db.ReadPunto());
		db.AbrirBD(ctx);
		assertTrue(db.addPunto("WC", 24, 8, 0) > 0);
		assertTrue(db.addPunto("WC", 35, 20, 0) > 0);
		assertTrue(db.addPunto("Tienda", 35, 3, 0) > 0);
		assertEquals(2, db.UpdatePunto("WC", 5, 5, 1));  // every row with that name
		assertEquals("WC|5|5|1 WC|5|5|1 Tienda|35|3|0 ", leer(db.ReadPunto()));
		assertEquals(2, db.DeletePunto("WC"));
		assertEquals(0, db.DeletePunto("WC"));
		assertEquals("Tienda|35|3|0 ", leer(db.ReadPunto()));
		db.CerrarBD();
		assertEquals(0, db.UpdatePunto("Tienda", 1, 1, 1));
		assertEquals(0, db.DeletePunto("Tienda"));
		// addPunto also returns 0 once the database is closed.
		assertEquals(0, db.addPunto("Tienda", 1, 1, 1));
	}
}
