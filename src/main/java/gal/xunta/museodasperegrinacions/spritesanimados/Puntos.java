/*
 * Places a point of interest on a floor map and manages its optional speech bubble. The point
 * keeps a grid cell (X, Y) and a floor. CambiarPosicion turns that cell into pixels on a 40 by 24
 * grid laid over the scaled background sprite of that floor, stores the result as the map
 * position, and moves the sprite and its bubble there. setBocadillo has to run before
 * MostrarBocadillo does anything: it enables the bubble, picks its icon and registers the touch
 * area. The bubble itself is only built on the first MostrarBocadillo. Touch handling separates
 * taps from drags of more than 5 pixels.
 */
package gal.xunta.museodasperegrinacions.spritesanimados;

import gal.xunta.museodasperegrinacions.CreadorImagen;
import gal.xunta.museodasperegrinacions.Vector2;
import gal.xunta.museodasperegrinacions.main;
import gal.xunta.museodasperegrinacions.sprite;
import gal.xunta.museodasperegrinacions.spritesanimados.animatedsprite.SpriteAnimado;

import org.andengine.input.touch.TouchEvent;

public class Puntos extends SpriteAnimado {
	/**
	 * Created by MostrarBocadillo and null until then, so every use below checks for null first.
	 */
	public Bocadillo Bocadillo; //clase con el sprite del bocadillo y el texto
	private int PosicionMapaX; //posicion del sprite en el mapa en pixels
	private int PosicionMapaY;
	private int piso;//piso sobre el que esta el sprite en el mapa
	private int X; //posicion del punto en la rejilla del mapa
	private int Y;
	private String Nombre; //nombre del punto de interes
	private boolean edicion = false; //usado para saber si el sprite es editable manualmente o no
	private boolean enMapa = false; //indica si el sprite se encuentra en mapa
	private boolean bocadillo = false; //indica si tiene bocadillo o no
	String ZonaBocadillo;//indica la zona a la que pertenece el bocadillo
	String BocadilloTitulo = "";//titulo del bocadillo
	String BocadilloLinea1 = "";//texto dentro del bocadillo
	String BocadilloLinea2 = "";
	boolean bVideoTexto = false; //indican si tiene o no cada tipo de contenido
	boolean bVideoImagen = false;
	boolean bImagen = false;
	boolean bAudio = false;
	boolean bLink = false;
	String LinkTexto = "";//texto mostrado del cartel Link
	String LinkELink = "";//hiperenlace del cartel Link
	int VideoImagenELink;
	int VideoTextoELink;
	String VideoTexto = "";//texto mostrado en el cartel Video
	String DescripcionCartel = ""; //texto mostrado en el cartel
	String Audio;//nombre del archivo de audio
	CreadorImagen FotoImagen;
	boolean mover = false;//indica si el toque se ha desplazado mas de 5 pixels
	private int PosicionMovimientoX = 0;
	private int PosicionMovimientoY = 0;
	/**
	 * Scene coordinates of the last ACTION_DOWN, the origin against which later moves are
	 * measured.
	 */
	private int BufferX = 0;
	private int BufferY = 0;
	/**
	 * True between MostrarBocadillo and CerrarBocadillo, unless setBocadilloabierto overrides it.
	 */
	private boolean bocadilloabierto = false;
	/**
	 * nombre must not be null, since its length is read. Names longer than 11 characters whose
	 * first 12 characters are "puntointeres" start hidden at z-index 2, so "puntointeres4" is
	 * hidden. Any other name, such as "Aqui", keeps its visibility and gets z-index 1.
	 */
	public Puntos(CreadorImagen imagen, String nombre,int x, int y, int piso,boolean rotacion, main context) {
		super(imagen, x, y, context);
		String verificador = "";
		setNombre(nombre);
		// verificador stays empty for names of 11 characters or fewer, so they can never match.
		if (nombre.length() > 11) verificador= nombre.substring(0, 12);
		if (verificador.equals("puntointeres")){
			setVisible(false);
			setZIndex(2);
		}else{
			setZIndex(1);
		}
		setPosicion(x, y, piso);
		// The field initializer of rotacion runs before this constructor body, so this assignment
		// is the value that stays.
		this.rotacion = rotacion;
	}
	/**
	 * When false, setRotation ignores every rotation for this point and its bubble.
	 */
	private boolean rotacion= false;
	/**
	 * Reacts only while visible and always returns false, so the event is not consumed here.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		int AreaTouchedY;
		int AreaTouchedX;
		if (isVisible()){
			switch(pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				mover = false;
				BufferX = (int) pSceneTouchEvent.getX();
				BufferY = (int) pSceneTouchEvent.getY();
				break;
			case TouchEvent.ACTION_MOVE:
				AreaTouchedX = (int) pSceneTouchEvent.getX();
				AreaTouchedY = (int) pSceneTouchEvent.getY();
				PosicionMovimientoX = BufferX - AreaTouchedX;
				PosicionMovimientoY = BufferY - AreaTouchedY;
				// A drag is any move beyond 5 pixels on either axis. From (100, 100) to (103, 107)
				// the Y offset is -7, so mover becomes true.
				if ( PosicionMovimientoX > 5 || PosicionMovimientoX < -5 ){
					mover = true;
				}
				if ( PosicionMovimientoY > 5 || PosicionMovimientoY < -5 ){
					mover = true;
				}
				break;
			case TouchEvent.ACTION_UP:
				if (!main.isCartelVisible()){
					if (!mover ){
					}
				}
				break;
				}}
				return false;
				}

	/**
	 * posicion is a grid cell. posicioncapa indexes the floor background in ppSprite and is also
	 * stored as the floor. Each cell is 1/40 of the scaled background width and 1/24 of its
	 * height. The grid origin is the background position plus half the gap between its width and
	 * height fields and its scaled size. Example: a scaled width of 800 gives cells 20 wide, so
	 * grid X 3 lands 60 pixels right of that origin.
	 */
	public void CambiarPosicion(Vector2 posicion, int posicioncapa, sprite[] ppSprite,float escala){
		Vector2 posicionpuntos = posicion.Clone();
		
		Vector2 LocalSpriteFondo = new Vector2(0.0f,0.0f);
		Vector2 PosicionFondo = new Vector2(0.0f,0.0f);
		Vector2 LocalPunto =  new Vector2(0.0f,0.0f);
		float FondoWidth40 = (ppSprite[posicioncapa].getWidth()*(escala)/40.0f);
		float FondoHeight24 = (ppSprite[posicioncapa].getHeight()*(escala)/24.0f);
		// The grid cell and floor are stored before the pixel maths, so the two-argument overload
		// can later reuse them.
		this.setPosicion((int)posicionpuntos.X, (int)posicionpuntos.Y,posicioncapa);
		LocalSpriteFondo.setF((((ppSprite[posicioncapa].width)-(ppSprite[posicioncapa].getWidth()*(escala)))/2.0f),(((ppSprite[posicioncapa].height)-(ppSprite[posicioncapa].getHeight()*(escala)))/2.0f));
		// Half a cell minus half the scaled point, which centres the point inside its cell.
		LocalPunto.setF(( FondoWidth40/2.0f)-((this.getWidth()*escala)/2.0f),(FondoHeight24/2.0f)-((this.getHeight()*escala)/2.0f));
		PosicionFondo.setF(ppSprite[posicioncapa].posicion.X+LocalSpriteFondo.X+LocalPunto.X,ppSprite[posicioncapa].posicion.Y+LocalSpriteFondo.Y+LocalPunto.Y);
		// The point named "Aqui" is lifted half a cell and is written through setI instead of
		// setF. With 24-pixel rows and grid Y 10 it uses 9.5 rows, 228 pixels instead of 240.
		if ("Aqui".equals(Nombre)) {
			posicionpuntos.setI(PosicionFondo.X+(FondoWidth40*posicionpuntos.X),PosicionFondo.Y+(FondoHeight24*(posicionpuntos.Y-0.5f)));
		}else{
			posicionpuntos.setF(PosicionFondo.X+(FondoWidth40*posicionpuntos.X),PosicionFondo.Y+(FondoHeight24*posicionpuntos.Y));
		}
		// The map position is set first, so a created bubble receives the same coordinates through
		// setPosicionMapa before it is moved.
		this.setPosicionMapa(posicionpuntos.X, posicionpuntos.Y);
		this.CambiarPosicion(posicionpuntos);
		if (isBocadillo()){
			if (Bocadillo!=null) this.Bocadillo.CambiarPosicion(posicionpuntos);
		}
	}

/**
 * Recomputes the pixel position from the stored grid cell and floor, for example after the scale
 * changes.
 */
public void CambiarPosicion(sprite[] ppSprite,float escala){
	CambiarPosicion( getPosicion(), getPiso(), ppSprite, escala);
}

//define la posicion del punto en la rejilla y su piso
public void setPosicion(int x,int y, int piso)
	{
		X = x;
     	Y = y;
     	this.piso = piso;
	}
public void setPiso(int piso)
{
	this.piso = piso;
}
public void setNombre(String nombre)
{
	this.Nombre = nombre;
}
public void setEdicion(boolean value)
{
	edicion = value;
}
//define la posicion del sprite en el mapa truncando a enteros
public void setPosicionMapa(float x,float y)
{setPosicionMapa((int) x,(int) y);}
//define la posicion del sprite en el mapa
public void setPosicionMapa(int x,int y)
{
	PosicionMapaX = x;
 	PosicionMapaY = y;
 	if (isBocadillo()){
		if (Bocadillo!=null) this.Bocadillo.setPosicionMapa(PosicionMapaX, PosicionMapaY);
	}
}
public void setEnMapa(boolean nEnMapa)
{
	enMapa = nEnMapa;
}
public boolean isBocadillo(){
	return bocadillo;
}
/**
 * Bubble icon chosen by setBocadillo from the point's image; null until some path matches.
 */
CreadorImagen IcoCartel;
//activa el bocadillo y elige su icono segun la imagen del punto
public void setBocadillo(String NombreZona){
	// Every check below runs, so when an image path appears on several lines the last matching
	// line wins. pabellon6.png ends with getPuntoActivadoSala6b, and pabellon18-20.png ends with
	// Sala24.
	bocadillo = true;
	if (NombreImagen.compareTo("ItemsMapa/pabellon1.png") == 0)IcoCartel = main.getPuntoActivadoSala1();
	if (NombreImagen.compareTo("ItemsMapa/pabellon2.png") == 0)IcoCartel = main.getPuntoActivadoSala2();
	if (NombreImagen.compareTo("ItemsMapa/pabellon3.png") == 0)IcoCartel = main.getPuntoActivadoSala3();
	if (NombreImagen.compareTo("ItemsMapa/pabellon4.png") == 0)IcoCartel = main.getPuntoActivadoSala4();
	if (NombreImagen.compareTo("ItemsMapa/pabellon5.png") == 0)IcoCartel = main.getPuntoActivadoSala5();
	if (NombreImagen.compareTo("ItemsMapa/pabellon6.png") == 0)IcoCartel = main.getPuntoActivadoSala6a();
	if (NombreImagen.compareTo("ItemsMapa/pabellon6.png") == 0)IcoCartel = main.getPuntoActivadoSala6b();
	if (NombreImagen.compareTo("ItemsMapa/pabellon7.png") == 0)IcoCartel = main.getPuntoActivadoSala7();
	if (NombreImagen.compareTo("ItemsMapa/pabellon8.png") == 0)IcoCartel = main.getPuntoActivadoSala8();
	if (NombreImagen.compareTo("ItemsMapa/pabellon9.png") == 0)IcoCartel = main.getPuntoActivadoSala9();
	if (NombreImagen.compareTo("ItemsMapa/pabellon10.png") == 0)IcoCartel = main.getPuntoActivadoSala10();
	if (NombreImagen.compareTo("ItemsMapa/pabellon11.png") == 0)IcoCartel = main.getPuntoActivadoSala11();
	if (NombreImagen.compareTo("ItemsMapa/pabellon12.png") == 0)IcoCartel = main.getPuntoActivadoSala12();
	if (NombreImagen.compareTo("ItemsMapa/pabellon13.png") == 0)IcoCartel = main.getPuntoActivadoSala13();
	if (NombreImagen.compareTo("ItemsMapa/pabellon14.png") == 0)IcoCartel = main.getPuntoActivadoSala14();
	if (NombreImagen.compareTo("ItemsMapa/pabellon6.png") == 0)IcoCartel = main.getPuntoActivadoSala6b();
	if (NombreImagen.compareTo("ItemsMapa/pabellon14a.png") == 0)IcoCartel = main.getPuntoActivadoSala16();
	if (NombreImagen.compareTo("ItemsMapa/pabellon15.png") == 0)IcoCartel = main.getPuntoActivadoSala17();
	if (NombreImagen.compareTo("ItemsMapa/pabellon16.png") == 0)IcoCartel = main.getPuntoActivadoSala18();
	if (NombreImagen.compareTo("ItemsMapa/pabellon16a.png") == 0)IcoCartel = main.getPuntoActivadoSala19();
	if (NombreImagen.compareTo("ItemsMapa/pabellon16b.png") == 0)IcoCartel = main.getPuntoActivadoSala20();
	if (NombreImagen.compareTo("ItemsMapa/pabellon18.png") == 0)IcoCartel = main.getPuntoActivadoSala21();
	if (NombreImagen.compareTo("ItemsMapa/pabellon17-19.png") == 0)IcoCartel = main.getPuntoActivadoSala22();
	if (NombreImagen.compareTo("ItemsMapa/pabellon18-20.png") == 0)IcoCartel = main.getPuntoActivadoSala23();
	if (NombreImagen.compareTo("ItemsMapa/pabellon18-20.png") == 0)IcoCartel = main.getPuntoActivadoSala24();
	if (NombreImagen.compareTo("ItemsMapa/pabellon22.png") == 0)IcoCartel = main.getPuntoActivadoSala30();
	if (NombreImagen.compareTo("ItemsMapa/pabellon22.png") == 0)IcoCartel = main.getPuntoActivadoSala31();
	if (NombreImagen.compareTo("ItemsMapa/pabellon23.png") == 0)IcoCartel = main.getPuntoActivadoSala32();
	if (NombreImagen.compareTo("ItemsMapa/pabellon24.png") == 0)IcoCartel = main.getPuntoActivadoSala33();
	if (NombreImagen.compareTo("ItemsMapa/pabellon25.png") == 0)IcoCartel = main.getPuntoActivadoSala34();
	if (NombreImagen.compareTo("ItemsMapa/pabellon26.png") == 0)IcoCartel = main.getPuntoActivadoSala35();
	if (NombreImagen.compareTo("ItemsMapa/pabellon27.png") == 0)IcoCartel = main.getPuntoActivadoSala36();
	if (NombreImagen.compareTo("ItemsMapa/pabellon27.png") == 0)IcoCartel = main.getPuntoActivadoSala37();
	if (NombreImagen.compareTo("ItemsMapa/pabellon28.png") == 0)IcoCartel = main.getPuntoActivadoSala38();
	if (NombreImagen.compareTo("ItemsMapa/pabellon29.png") == 0)IcoCartel = main.getPuntoActivadoSala39();
	if (NombreImagen.compareTo("ItemsMapa/pabellon28b.png") == 0)IcoCartel = main.getPuntoActivadoSala40();
	if (NombreImagen.compareTo("ItemsMapa/pabellon30.png") == 0)IcoCartel = main.getPuntoActivadoSala41();
	if (NombreImagen.compareTo("ItemsMapa/pabellon31.png") == 0)IcoCartel = main.getPuntoActivadoSala42();
	
	ZonaBocadillo = NombreZona;
	registerTouchArea();
}

	/**
	 * Returns false and changes nothing if setBocadillo was never called. The first call builds
	 * the bubble at the point's current position with IcoCartel and ZonaBocadillo, scaled to 1
	 * except for icorios.png and icorio2.png. Later calls reopen the existing bubble with
	 * setAbriendo. Either way the point hides while the bubble is open.
	 */
	public boolean MostrarBocadillo(){
		if (isBocadillo()){
			if (Bocadillo == null) {
				Bocadillo = new Bocadillo(IcoCartel, getX(), getY(), false, main);
				Bocadillo.setZona(ZonaBocadillo);
				if (NombreImagen.compareTo("ItemsMapa/icorios.png") != 0 && NombreImagen.compareTo("ItemsMapa/icorio2.png") != 0){
					Bocadillo.setScale(1.0f);
				}
			}else{
				Bocadillo.setAbriendo();
			}
			setVisible(false);
			bocadilloabierto = true;
		}
		return isBocadillo();
	}

	/**
	 * Shows the point again even when no bubble was ever created. The bubble is kept for reuse,
	 * not released.
	 */
	public void CerrarBocadillo(){
		if (Bocadillo != null) Bocadillo.setCerrando();
		setVisible(true);
		bocadilloabierto = false;
	}
	
public boolean getEnMapa() 
	{return enMapa;}
public Vector2 getPosicionMapa()
	{return new Vector2 (PosicionMapaX,PosicionMapaY);}
public boolean getEdicion()
	{return edicion;}
public String getNombre()
	{return Nombre;}
public Vector2 getPosicion()
{return new Vector2 (X,Y);}
public int getPiso()
{return piso;}
public boolean isBocadilloabierto() {
	return bocadilloabierto;
}
public void setBocadilloabierto(boolean bocadilloabierto) {
	this.bocadilloabierto = bocadilloabierto;
}
/**
 * Releases the bubble before the point's own resources.
 */
@Override
public void outMemory() {
	if (Bocadillo!=null) this.Bocadillo.outMemory();
	super.outMemory();
}
/**
 * Rotation is ignored unless the constructor enabled rotacion; when enabled, the bubble turns with
 * the point.
 */
@Override
public void setRotation(final float pRotation) {
	if (rotacion){
		if (Bocadillo!=null) this.Bocadillo.setRotation(pRotation);
		super.setRotation(pRotation);
	}
}
}
