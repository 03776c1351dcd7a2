/*
 * Android activity built on AndEngine: it shows two splash images, lets the user pick a language,
 * then runs an indoor map of two floors that shows points, wifi markers and routes, and follows
 * the visitor with sensors, wifi scans and beacons. A per-frame update handler calls Actualizar,
 * which steps through the Zona states, so each setup runs in one frame and the next state then
 * repeats every frame. CrearMapa loads the floor grids from assets, and the points and wifis from
 * SQLite tables that are filled from CSV files when empty. Sensor, wifi and beacon callbacks feed
 * the bearing, the scan levels and the beacon cells into Angel and into the Aqui marker.
 * ActualizarMapa then polls the on-screen buttons each frame. The salir state releases the
 * sensors, receiver, beacons and databases before finishing.
 */
package gal.xunta.museodasperegrinacions;

import gal.xunta.museodasperegrinacions.beans.Ibeacon;
import gal.xunta.museodasperegrinacions.beans.ObraArte;
import gal.xunta.museodasperegrinacions.beans.SearchResults;
import gal.xunta.museodasperegrinacions.enums.Zona;
import gal.xunta.museodasperegrinacions.spritesanimados.Boton;
import gal.xunta.museodasperegrinacions.spritesanimados.BotonSiNo;
import gal.xunta.museodasperegrinacions.spritesanimados.Brujula;
import gal.xunta.museodasperegrinacions.spritesanimados.CartelPlanta;
import gal.xunta.museodasperegrinacions.spritesanimados.Fondo;
import gal.xunta.museodasperegrinacions.spritesanimados.Icono;
import gal.xunta.museodasperegrinacions.spritesanimados.IconoOnOff;
import gal.xunta.museodasperegrinacions.spritesanimados.Puntos;
import gal.xunta.museodasperegrinacions.spritesanimados.Splash;
import gal.xunta.museodasperegrinacions.spritesanimados.TextoFondo;
import gal.xunta.museodasperegrinacions.spritesanimados.TextoFondoTouch;
import gal.xunta.museodasperegrinacions.texto.Encabezado;
import gal.xunta.museodasperegrinacions.utils.LowPassFilter;
import gal.xunta.museodasperegrinacions.utils.XmlParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.ui.activity.SimpleBaseGameActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.estimote.sdk.Beacon;
import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.Region;

/**
 * Actividad principal: recorre las zonas de enums.Zona (splash, seleccion de idioma, mapa, salir)
 * desde el bucle de actualizacion de la escena.
 */
public class main extends SimpleBaseGameActivity implements IOnSceneTouchListener, SensorEventListener {

	/**
	 * World size of the camera; RatioResolutionPolicy keeps this 800:480 ratio on any screen, and
	 * every layout coordinate below (for example CAMERA_WIDTH / 2 for centring) is in these units.
	 */
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	/**
	 * Number of floors; CrearMapa reads Datos/planta0.txt and planta1.txt and the matching images
	 * by looping up to this count.
	 */
	private static final int PLANTAS = 2;
	/**
	 * Region ranged once the beacon service is ready and stopped in the salir state.
	 */
	private static final Region REGION = new Region("museo", null, null, null);

	public Scene mMainScene;
	private HUD hud;
	private Camera mCamera;
	private Font EncabezadoH1, EncabezadoH2, EncabezadoH2Negrita, TextoNegrita, TextoMini;
	/**
	 * Image cache keyed by asset path, filled by Imagen so each texture is created once however
	 * many sprites use it.
	 */
	private final HashMap<String, CreadorImagen> Imagenes = new HashMap<String, CreadorImagen>();

	public Zona zona = Zona.splashInit;
	/** 0 galego, 1 español, 2 english */
	public int idioma = 0;
	private Splash Splash;
	private Tiempo TiempoSplash;
	private Encabezado Titulo;
	private Boton[] BotonesIdioma;

	public boolean bDesplazamiento = false;
	/**
	 * True while the works list view is on screen; together with bCartelVisible it drives
	 * BocadillosActivos and decides what the back button closes first.
	 */
	private boolean blistaabierta = false;
	/**
	 * True only between onScaleBegin and onScaleEnd of a pinch, exposed through isbPichZoomEdgar.
	 */
	private boolean bPichZoomEdgar = false;
	private boolean bCartelVisible = false;

	/**
	 * Walkable grids indexed [floor][x][y], as built by LeerPlanta.
	 */
	public Mapa[][][] Plantas;
	public sprite[] Planos;
	public Puntos Aqui;
	public Puntos[] ListaPuntos;
	public Wifis[] ListaWifis;
	/**
	 * Marker sprites of the last route; BuscarRuta frees and clears them before drawing a new one.
	 */
	public final List<Puntos> ListaCamino = new ArrayList<Puntos>();
	public TextoFondo Pisos;
	public TextoFondo Pasos;
	/**
	 * Floor currently shown, which can differ from the visitor's floor after a floor label is
	 * pressed.
	 */
	public int iCambioPlanta = 0;
	public boolean BocadillosActivos = false;
	/**
	 * Map zoom; each pinch step multiplies it, so two steps of 1.1 from 1 give 1.21.
	 */
	public float escala = 1f;
	public Angel Angel;
	public BaseDatos dbWifis, dbPuntos;

	private Fondo Fondo;
	private CartelPlanta[] Carteles;
	private Icono[] Iconos;
	private String[] Destinos;
	private IconoOnOff Guia;
	private BotonSiNo Direccion, Cercano;
	private Brujula Brujula;
	private TextoFondoTouch Salir;
	private ScaleGestureDetector Escalador;

	private SensorManager sensorManager;
	/**
	 * Low-pass filtered accelerometer and magnetometer vectors; onSensorChanged only updates the
	 * bearing when getRotationMatrix accepts both.
	 */
	private float[] Gravedad = new float[3];
	private float[] Magnetico = new float[3];
	private WifiManager wifiManager;
	private BroadcastReceiver receptorWifi;
	/**
	 * Timer that restarts wifi scans; ActualizarMapa advances it once per frame and re-arms it
	 * after each firing.
	 */
	private final Tiempo TiempoEscaneo = new Tiempo(5000);
	BeaconManager beaconManager;
	private List<Ibeacon> listaIbeacons;

	/**
	 * Works parsed from the raw obras resource, keyed by zone name, loaded lazily by the first
	 * AbrirLista.
	 */
	@SuppressWarnings("rawtypes")
	private HashMap Obras;
	private View Lista, Fotos;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The HUD is attached to the camera before the engine options are built, so screen-fixed
		// entities have a layer to live on from the start.
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		hud = new HUD();
		mCamera.setHUD(hud);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
	}

	@Override
	public void onCreateResources() {
		EncabezadoH1 = Fuente(36, Typeface.BOLD);
		EncabezadoH2 = Fuente(28, Typeface.NORMAL);
		EncabezadoH2Negrita = Fuente(28, Typeface.BOLD);
		TextoNegrita = Fuente(18, Typeface.BOLD);
		TextoMini = Fuente(14, Typeface.NORMAL);
	}

	/**
	 * Each font gets its own 512x512 texture, antialiased and white; load() must run before the
	 * font is used for text.
	 */
	private Font Fuente(float tamano, int estilo) {
		Font fuente = FontFactory.create(getFontManager(), getTextureManager(), 512, 512, Typeface.create(Typeface.DEFAULT, estilo), tamano, true, Color.WHITE);
		fuente.load();
		return fuente;
	}

	@Override
	public Scene onCreateScene() {
		mMainScene = new Scene();
		// The elapsed time is ignored, so every timer and animation driven from Actualizar counts
		// frames rather than seconds.
		mMainScene.registerUpdateHandler(new IUpdateHandler() {
			public void onUpdate(float pSecondsElapsed) { Actualizar(); }
			public void reset() { }
		});
		return mMainScene;
	}

	/** Un paso de la zona actual, una vez por fotograma. */
	void Actualizar() {
		// Each ...Init case does its setup once and moves to its steady state at once, so no setup
		// repeats on the next frame.
		switch (zona) {
		case splashInit:
			MostrarSplash("Splash/splash1.png");
			zona = Zona.splash;
			break;
		case splash:
			if (FinSplash()) zona = Zona.splash2Init;
			break;
		case splash2Init:
			MostrarSplash("Splash/splash2.png");
			zona = Zona.splash2;
			break;
		case splash2:
			if (FinSplash()) zona = Zona.selecAplicacionInit;
			break;
		case selecAplicacionInit:
			// Title and three buttons stacked at y 70, 140, 240 and 340, centred horizontally.
			Titulo = new Encabezado("Idioma / Idioma / Language", EncabezadoH1, CAMERA_WIDTH / 2, 70, true, this);
			Titulo.Alineado(0.5f, 0.5f);
			String[] nombres = {"Galego", "Español", "English"};
			BotonesIdioma = new Boton[nombres.length];
			for (int i = 0; i < nombres.length; i++) {
				BotonesIdioma[i] = new Boton(Imagen("Botones/boton.png", 512, 128, 2), nombres[i], CAMERA_WIDTH / 2, 140 + 100 * i, true, this);
				BotonesIdioma[i].Alineado(0.5f, 0f);
			}
			zona = Zona.selecAplicacion;
			break;
		case selecAplicacion:
			// The button index becomes idioma, so the order of nombres must match the 0 gal, 1
			// esp, 2 eng order that Idioma relies on.
			for (int i = 0; i < BotonesIdioma.length; i++) {
				if (BotonesIdioma[i].isPulsado()) {
					idioma = i;
					for (Boton b : BotonesIdioma) b.outMemory();
					Titulo.outMemory();
					zona = Zona.appInit;
				}
			}
			break;
		case appInit:
			CrearMapa();
			zona = Zona.app;
			break;
		case app:
			ActualizarMapa();
			break;
		// This state is set only from the app zone (Salir button or back key), so the sensors,
		// receiver, beacons and databases created by CrearMapa exist here; it then moves straight
		// on so the release runs once.
		case salir:
			sensorManager.unregisterListener(this);
			unregisterReceiver(receptorWifi);
			beaconManager.stopRanging(REGION);
			beaconManager.disconnect();
			dbWifis.CerrarBD();
			dbPuntos.CerrarBD();
			zona = Zona.salirFin;
			break;
		case salirFin:
			// Actualizar keeps running until the activity is gone, so the guard stops finish being
			// called again on later frames.
			if (!isFinishing()) finish();
			break;
		}
	}

	/**
	 * Splash image centred on the camera, with a fresh 2000 count timer started for FinSplash.
	 */
	private void MostrarSplash(String imagen) {
		Splash = new Splash(Imagen(imagen, 1024, 512, 1), CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2, true, this);
		TiempoSplash = new Tiempo(2000);
		TiempoSplash.Enabled(true);
	}

	/**
	 * Advances the splash timer by one frame; once it fires the splash sprite is freed and the
	 * caller moves to the next state.
	 */
	private boolean FinSplash() {
		TiempoSplash.Incremento();
		if (!TiempoSplash.isDisparo()) return false;
		Splash.outMemory();
		return true;
	}

	private void CrearMapa() {
		// Draggable background at z -1, below the floor images; its per-frame movement is read
		// back in ActualizarMapa to pan the planes.
		Fondo = new Fondo(Imagen("Mapas/fondo.png", 1024, 512, 1), 0, 0, false, this);
		Fondo.AccionX = true;
		Fondo.AccionY = true;
		Fondo.setZIndex(-1);
		Fondo.registerTouchArea();

		Plantas = new Mapa[PLANTAS][][];
		Planos = new sprite[PLANTAS];
		Carteles = new CartelPlanta[PLANTAS];
		// For each floor: its grid, its plan image attached to the scene, and a label button at x
		// 10 + 130 * p (10 and 140).
		for (int p = 0; p < PLANTAS; p++) {
			Plantas[p] = LeerPlanta("Datos/planta" + p + ".txt");
			Planos[p] = new sprite(0, 0, Imagen("Mapas/planta" + p + ".png", 1024, 512, 1).getImagen(), getVertexBufferObjectManager());
			mMainScene.attachChild(Planos[p]);
			Carteles[p] = new CartelPlanta(Imagen("Botones/cartelplanta.png", 128, 64, 1), "Planta " + p, 10 + 130 * p, 10, true, this);
		}

		// Points come before wifis, and both before sortChildren, so the wifi markers' z index of
		// 1 puts them above the plans.
		CrearPuntos();
		CrearWifis();
		mMainScene.sortChildren();

		Pisos = new TextoFondo(Imagen("Botones/textofondo.png", 512, 32, 1), " ", TextoMini, 280, 10, true, this);
		Pasos = new TextoFondo(Imagen("Botones/textofondo.png", 512, 32, 1), "0", TextoMini, 280, 46, true, this);
		Brujula = new Brujula(Imagen("ItemsMapa/brujula.png", 64, 64, 1), 10, 406, true, this);
		Guia = new IconoOnOff(Imagen("Botones/guia.png", 128, 64, 2), 90, 406, true, this);
		Direccion = new BotonSiNo(Imagen("Botones/sino.png", 256, 64, 2), "Direccion", 240, 420, true, this);
		Cercano = new BotonSiNo(Imagen("Botones/sino.png", 256, 64, 2), "Mas cercano", 350, 420, true, this);
		Salir = new TextoFondoTouch(Imagen("Botones/salir.png", 256, 64, 2), 740, 450, true, this);
		Salir.setText("Salir");

		// Angel is created only after CrearPuntos has set Aqui, and its guidance toggles seed the
		// two yes/no buttons.
		Angel = new Angel(this);
		Angel.setPosicionAqui(Aqui.getPosicion());
		Direccion.setValor(Angel.EnlaDireccion);
		Cercano.setValor(Angel.MasCercano);

		// Markers are placed for the initial zoom and pan, then only the visitor's floor is shown.
		Colocar();
		MostrarPlanta(Aqui.getPiso());
		Escalador = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector) {
				bPichZoomEdgar = true;
				return true;
			}
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Each gesture step scales every plan by the running factor and re-anchors all
				// markers, since their screen positions depend on escala.
				escala *= detector.getScaleFactor();
				for (sprite plano : Planos) plano.setScale(escala);
				Colocar();
				return true;
			}
			@Override
			public void onScaleEnd(ScaleGestureDetector detector) {
				bPichZoomEdgar = false;
			}
		});
		mMainScene.setOnSceneTouchListener(this);
		IniciarSensores();
	}

	/** Lee los puntos de su tabla; la primera vez la llena con los datos que trae la app. */
	private void CrearPuntos() {
		// The CSV is always read, because the table keeps only the name and three integers per
		// point while the image path comes from column 1.
		dbPuntos = new BaseDatos(this, "puntos.db", "puntos", true);
		dbPuntos.AbrirBD(this);
		HashMap<String, String> imagenes = new HashMap<String, String>();
		Cursor cursor = dbPuntos.ReadPunto();
		boolean vacia = cursor.getCount() == 0;
		for (String[] d : LeerDatos("Datos/puntos.csv")) {
			imagenes.put(d[0], d[1]);
			if (vacia) dbPuntos.addPunto(d[0], Integer.parseInt(d[2]), Integer.parseInt(d[3]), Integer.parseInt(d[4]));
		}
		// The first cursor was opened before the inserts, so it is reopened to see the seeded
		// rows.
		if (vacia) {
			cursor.close();
			cursor = dbPuntos.ReadPunto();
		}
		ListaPuntos = new Puntos[cursor.getCount()];
		ArrayList<String> destinos = new ArrayList<String>();
		// Names starting with puntointeres get a bubble, the row named Aqui becomes the visitor
		// marker (the data needs one, since CrearMapa reads its position), and any other name
		// becomes a destination, kept once even when several points share it.
		for (int i = 0; cursor.moveToNext(); i++) {
			String nombre = cursor.getString(0);
			String imagen = imagenes.get(nombre);
			ListaPuntos[i] = new Puntos(Imagen(imagen, 32, 32, 1), nombre, cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), false, this);
			if (nombre.startsWith("puntointeres")) ListaPuntos[i].setBocadillo(nombre);
			else if (nombre.equals("Aqui")) Aqui = ListaPuntos[i];
			else if (!destinos.contains(nombre)) destinos.add(nombre);
		}
		cursor.close();

		Destinos = destinos.toArray(new String[0]);
		Iconos = new Icono[Destinos.length];
		for (int i = 0; i < Destinos.length; i++) {
			String imagen = imagenes.get(Destinos[i]);
			// The icon asset is "Botones/icono" plus the file name of the point's image, so
			// "ItemsMapa/x.png" gives "Botones/iconox.png"; icons stack at x 730, 70 units apart.
			Iconos[i] = new Icono(Imagen("Botones/icono" + imagen.substring(imagen.lastIndexOf('/') + 1), 128, 64, 2), 730, 10 + 70 * i, true, this);
		}
	}

	/** Lee las wifis de su tabla; la primera vez la llena con los datos que trae la app. */
	private void CrearWifis() {
		// Same seed-once pattern as CrearPuntos with eight columns per wifi; each wifi also gets
		// an 8x8 map marker at z 1.
		dbWifis = new BaseDatos(this, "wifis.db", "wifis");
		dbWifis.AbrirBD(this);
		Cursor cursor = dbWifis.ReadWifi();
		if (cursor.getCount() == 0) {
			for (String[] d : LeerDatos("Datos/wifis.csv")) {
				dbWifis.AddWifi(d[0], d[1], Integer.parseInt(d[2]), Integer.parseInt(d[3]), Integer.parseInt(d[4]), Integer.parseInt(d[5]), Integer.parseInt(d[6]), Integer.parseInt(d[7]));
			}
			cursor.close();
			cursor = dbWifis.ReadWifi();
		}
		ListaWifis = new Wifis[cursor.getCount()];
		for (int i = 0; cursor.moveToNext(); i++) {
			ListaWifis[i] = new Wifis(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3), cursor.getInt(4), cursor.getInt(5), cursor.getInt(6), cursor.getInt(7));
			ListaWifis[i].Grafico = new sprite(0, 0, Imagen("ItemsMapa/wifi.png", 8, 8, 1).getImagen(), getVertexBufferObjectManager());
			ListaWifis[i].Grafico.setZIndex(1);
			mMainScene.attachChild(ListaWifis[i].Grafico);
		}
		cursor.close();
	}

	private void IniciarSensores() {
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// Sensors the device lacks are skipped, so with no step detector steps are never counted,
		// though the bearing still works.
		for (int tipo : new int[] {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_STEP_DETECTOR}) {
			Sensor sensor = sensorManager.getDefaultSensor(tipo);
			if (sensor != null) sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}

		wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Each scan broadcast hands the latest results to ProcesarWifis; the first scan starts
		// here and TiempoEscaneo triggers the rest.
		receptorWifi = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				ProcesarWifis(wifiManager.getScanResults());
			}
		};
		registerReceiver(receptorWifi, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		wifiManager.startScan();
		TiempoEscaneo.Enabled(true);

		listaIbeacons = XmlParser.realizarProcesadoIbeacon(this);
		beaconManager = new BeaconManager(this);
		beaconManager.setRangingListener(new BeaconManager.RangingListener() {
			public void onBeaconsDiscovered(Region region, List<Beacon> beacons) {
				// The first beacon found in the XML list moves the visitor to its cell and floor;
				// the break limits each callback to one move.
				for (Beacon beacon : beacons) {
					Ibeacon ibeacon = Ibeacon.getIbeaconByBeacon(listaIbeacons, beacon);
					if (ibeacon != null) {
						MoverAqui(new Vector2(ibeacon.getCoordenadaX(), ibeacon.getCoordenadaY()), ibeacon.getPlanta());
						break;
					}
				}
			}
		});
		// Ranging can only start once the beacon service reports ready, so it is started from this
		// callback.
		beaconManager.connect(new BeaconManager.ServiceReadyCallback() {
			public void onServiceReady() {
				beaconManager.startRanging(REGION);
			}
		});
	}

	/** Trabajo de cada fotograma en el mapa. */
	private void ActualizarMapa() {
		// The background's movement this frame is added to every plan's position, and the markers
		// follow through Colocar.
		int mx = Fondo.getMovimientoX();
		int my = Fondo.getMovimientoY();
		bDesplazamiento = mx != 0 || my != 0;
		if (bDesplazamiento) {
			for (sprite plano : Planos) plano.CambiarPosicion(new Vector2(plano.posicion.X + mx, plano.posicion.Y + my));
			Colocar();
		}

		for (int p = 0; p < Carteles.length; p++) {
			// setNormal clears the press so the same floor is not shown again on every later
			// frame.
			if (Carteles[p].isPulsado()) {
				MostrarPlanta(p);
				Carteles[p].setNormal();
			}
		}

		// The bearing is written by onSensorChanged; the compass turns the opposite way, and the
		// camera keeps turning towards Angel's angle until Angel reports it positioned.
		float rumbo = GlobalData.getBearing();
		Brujula.setRotation(-rumbo);
		Brujula.update();
		Angel.getMirando(rumbo);
		int grados = Angel.getGradosCamara2(rumbo);
		if (!Angel.isCamaraPosicionada()) GirarCamara(grados);

		// With guidance on and a winning wifi, Aqui slides one step at a time toward Angel's
		// target, and is moved only when the step changes the cell.
		if (Angel.Activado && Angel.getGanador() >= 0) {
			Vector2 actual = Aqui.getPosicion();
			Vector2 nueva = Angel.deslizamientoSuave(actual);
			if (nueva.X != actual.X || nueva.Y != actual.Y) MoverAqui(nueva, Aqui.getPiso());
		}
		// posiciona is raised by Angel when steps walk the visitor to a new cell; it is cleared
		// after the move so it runs once.
		if (Angel.posiciona) {
			MoverAqui(Angel.getPosicionAqui(), Aqui.getPiso());
			Angel.posiciona = false;
		}

		BocadillosActivos = blistaabierta || bCartelVisible;
		Angel.quePunto();

		// Pressing a destination icon searches a route to the nearest point with that name, then
		// resets the icon.
		for (int i = 0; i < Iconos.length; i++) {
			if (Iconos[i].isActivado()) {
				BuscarRuta(Destinos[i]);
				Iconos[i].setNormal();
			}
		}

		if (Guia.isActivado()) {
			Angel.Activado = Guia.getValor();
			Guia.setNormal();
		}
		if (Direccion.isActivado()) {
			Angel.EnlaDireccion = Direccion.getValor();
			Direccion.setNormal();
		}
		if (Cercano.isActivado()) {
			Angel.MasCercano = Cercano.getValor();
			Cercano.setNormal();
		}

		// When the timer fires it is disarmed and a new scan started; the result comes back
		// through receptorWifi.
		TiempoEscaneo.Incremento();
		if (TiempoEscaneo.isDisparo()) {
			TiempoEscaneo.setDisparo(false);
			wifiManager.startScan();
		}

		if (Salir.isActivado()) zona = Zona.salir;
	}

	/** Gira la camara hasta los grados pedidos, diez grados por fotograma. */
	private void GirarCamara(int grados) {
		// The difference is folded into [-180, 180) so the camera takes the short way: target 350
		// from 10 gives -20, one step of -10 to 0, then -10, which is within 10 so it snaps to 350
		// and tells Angel.
		float diferencia = ((grados - mCamera.getRotation()) % 360 + 540) % 360 - 180;
		if (Math.abs(diferencia) <= 10) {
			mCamera.setRotation(grados);
			Angel.setGradosCamino(grados);
		} else {
			// Adding 360 before the modulo keeps the rotation within [0, 360) when the step goes
			// below zero.
			mCamera.setRotation((mCamera.getRotation() + Math.signum(diferencia) * 10 + 360) % 360);
		}
	}

	/** Coloca de nuevo puntos, wifis y camino sobre los planos. */
	private void Colocar() {
		// Marker positions are derived from the plans' position and escala, so this must run after
		// any pan or zoom.
		for (Puntos punto : ListaPuntos) punto.CambiarPosicion(Planos, escala);
		for (Wifis wifi : ListaWifis) wifi.CambiarPosicion(Planos, escala);
		for (Puntos paso : ListaCamino) paso.CambiarPosicion(Planos, escala);
	}

	/** Muestra solo la planta pedida, sus puntos, sus wifis y su camino. */
	void MostrarPlanta(int planta) {
		iCambioPlanta = planta;
		for (int p = 0; p < Planos.length; p++) Planos[p].setvisible(p == planta);
		// Open bubbles on other floors are closed, and a point whose bubble is open stays hidden
		// on the shown floor.
		for (Puntos punto : ListaPuntos) {
			if (punto.getPiso() != planta && punto.isBocadilloabierto()) punto.CerrarBocadillo();
			punto.setVisible(punto.getPiso() == planta && !punto.isBocadilloabierto());
		}
		for (Wifis wifi : ListaWifis) wifi.setVisible(wifi.getPiso() == planta);
		for (Puntos paso : ListaCamino) paso.setVisible(paso.getPiso() == planta);
	}

	/** Pone al visitante en una celda; si cambia de piso, la planta mostrada le sigue. */
	void MoverAqui(Vector2 celda, int piso) {
		// The floor is compared before the move, and Angel's copy of the position is kept in step
		// with the marker.
		boolean cambioPiso = piso != Aqui.getPiso();
		Aqui.CambiarPosicion(celda, piso, Planos, escala);
		Angel.setPosicionAqui(Aqui.getPosicion());
		if (cambioPiso) MostrarPlanta(piso);
	}

	/** Lleva a las wifis conocidas una busqueda; el nivel va de 0 a 100 (100 + dBm). */
	void ProcesarWifis(List<ScanResult> resultados) {
		// Indices of up to three strongest known wifis, best first, -1 for empty slots.
		int[] mejores = {-1, -1, -1};
		for (ScanResult resultado : resultados) {
			for (int i = 0; i < ListaWifis.length; i++) {
				Wifis wifi = ListaWifis[i];
				if (!wifi.getBSSID().equalsIgnoreCase(resultado.BSSID)) continue;
				// Level is 100 plus the dBm value, so -65 dBm gives 35.
				wifi.setLevel(100 + resultado.level);
				wifi.NumVeces++;
				wifi.setMedia();
				wifi.setValorAlto(wifi.getLevel());
				// Insertion by carrying the displaced index down: with [2, 5, -1] at levels 40 and
				// 30, wifi 7 at 35 takes slot 1, 5 drops to slot 2, giving [2, 7, 5].
				for (int m = 0, actual = i; m < mejores.length && actual >= 0; m++) {
					if (mejores[m] < 0 || ListaWifis[mejores[m]].getLevel() < ListaWifis[actual].getLevel()) {
						int desplazado = mejores[m];
						mejores[m] = actual;
						actual = desplazado;
					}
				}
			}
		}
		// A scan with no known wifi changes nothing, and PrimeraVez stays set.
		if (mejores[0] < 0) return;
		// Angel picks the floor from the strongest wifi; on a change the visitor jumps to the
		// entrance Angel chooses on that floor.
		int piso = Angel.ControlPisos(mejores[0], Angel.getGanador());
		if (piso != Aqui.getPiso()) MoverAqui(Angel.queEntrada(piso), piso);
		// When Observando picks a winner among the three, its cell becomes both the current winner
		// and the slide target that ActualizarMapa follows.
		if (Angel.Observando(Aqui, GlobalData.getBearing(), ListaWifis, mejores[0], mejores[1], mejores[2])) {
			Angel.setGanadorActual(ListaWifis[Angel.Ganador].getPosicion(), Angel.Ganador);
			Angel.setPosicionFinalDesplizamiento(ListaWifis[Angel.Ganador].getPosicion());
		}
		Angel.PrimeraVez = false;
	}

	/** Busca el camino desde Aqui al punto mas cercano con ese nombre y lo marca en el mapa. */
	void BuscarRuta(String nombre) {
		// Old markers are freed and every cell on every floor is unmarked, so the new path is not
		// merged with the last one.
		for (Puntos paso : ListaCamino) paso.outMemory();
		ListaCamino.clear();
		for (Mapa[][] planta : Plantas) for (Mapa[] fila : planta) for (Mapa celda : fila) celda.Elegido(false);

		Explorador explorador = new Explorador(nombre, Plantas, ListaPuntos, Aqui);
		// DestinoOn false right after construction means no such destination was found; false
		// after Buscador means no path was found.
		if (!explorador.DestinoOn) {
			Toast.makeText(this, nombre + ": no hay en esta planta", Toast.LENGTH_SHORT).show();
			return;
		}
		explorador.Buscador();
		if (!explorador.DestinoOn) {
			Toast.makeText(this, nombre + ": sin camino", Toast.LENGTH_SHORT).show();
			return;
		}
		explorador.RecorridoFinal();
		// Only the visitor's floor is scanned for chosen cells, so markers are drawn only there
		// and hidden while another floor is shown.
		int piso = Aqui.getPiso();
		for (int x = 0; x < Plantas[piso].length; x++) {
			for (int y = 0; y < Plantas[piso][x].length; y++) {
				if (!Plantas[piso][x][y].esElegido()) continue;
				Puntos paso = new Puntos(Imagen("ItemsMapa/camino.png", 8, 8, 1), "Camino", x, y, piso, false, this);
				paso.CambiarPosicion(new Vector2(x, y), piso, Planos, escala);
				paso.setVisible(piso == iCambioPlanta);
				ListaCamino.add(paso);
			}
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Touches feed only the pinch detector; panning comes from the background's own touch
		// area.
		return Escalador.onTouchEvent(pSceneTouchEvent.getMotionEvent());
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		switch (event.sensor.getType()) {
		// A step is passed to Angel only with guidance on, and it returns early because steps do
		// not change the bearing.
		case Sensor.TYPE_STEP_DETECTOR:
			if (Angel.Activado) Angel.addPasos();
			return;
		case Sensor.TYPE_ACCELEROMETER:
			// Values are cloned so the filter works on its own copy of the event data.
			LowPassFilter.filter(event.values.clone(), Gravedad);
			break;
		case Sensor.TYPE_MAGNETIC_FIELD:
			LowPassFilter.filter(event.values.clone(), Magnetico);
			break;
		default:
			return;
		}
		float[] rotacion = new float[9];
		if (SensorManager.getRotationMatrix(rotacion, null, Gravedad, Magnetico)) {
			float[] orientacion = SensorManager.getOrientation(rotacion, new float[3]);
			// Azimuth in radians becomes degrees in [0, 360): -90 gives 270.
			GlobalData.setBearing((float) ((Math.toDegrees(orientacion[0]) + 360) % 360));
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * The views can only be added on the UI thread, so the list is opened there.
	 */
	public void MostrarLista(final String zona, final main m) {
		m.runOnUiThread(new Runnable() {
			public void run() { AbrirLista(zona); }
		});
	}

	/** Lista, en el idioma elegido, las obras de la zona sobre el mapa. */
	@SuppressWarnings("unchecked")
	void AbrirLista(String zona) {
		try {
			// A failed parse logs and returns with Obras still null, so the next call tries again.
			if (Obras == null) Obras = XmlParser.parse(getResources().openRawResource(R.raw.obras));
		} catch (Exception e) {
			Log.e("main", "obras.xml", e);
			return;
		}
		List<ObraArte> obras = (List<ObraArte>) Obras.get(zona);
		// Unknown zones and a list already open are ignored, so only one list is on screen at a
		// time.
		if (obras == null || blistaabierta) return;
		final ArrayList<SearchResults> resultados = new ArrayList<SearchResults>();
		String titulo = "";
		for (ObraArte obra : obras) {
			SearchResults resultado = new SearchResults();
			resultado.setTitulo(Idioma(obra.getTituloGal(), obra.getTituloEsp(), obra.getTituloIng()));
			resultado.setDescripcion(Idioma(obra.getDescripcionCortaGal(), obra.getDescripcionCortaEsp(), obra.getDescripcionCortaIng()));
			resultado.setsDescripcionLarga(Idioma(obra.getDescripcionLargaGal(), obra.getDescripcionLargaEsp(), obra.getDescripcionLargaIng()));
			resultado.setsVideo(Idioma(obra.getVideoGal(), obra.getVideoEsp(), obra.getVideoIng()));
			resultado.setsAudio(Idioma(obra.getAudioGal(), obra.getAudioEsp(), obra.getAudioIng()));
			resultado.setsSignos(Idioma(obra.getSignosGal(), obra.getSignosEsp(), obra.getSignosIng()));
			// Each media flag is set when the chosen language's string is non-empty.
			resultado.setTexto(!resultado.getsDescripcionLarga().isEmpty());
			resultado.setVideo(!resultado.getsVideo().isEmpty());
			resultado.setAudio(!resultado.getsAudio().isEmpty());
			resultado.setSignos(!resultado.getsSignos().isEmpty());
			resultado.setFoto(getResources().getDrawable(Recurso(obra.getFoto()), null));
			List<Integer> fotos = new ArrayList<Integer>();
			for (String foto : obra.getFotoGrande()) fotos.add(Recurso(foto));
			resultado.setFotosGrandes(fotos);
			resultados.add(resultado);
			// Every work overwrites the title, so the list header comes from the last work of the
			// zone.
			titulo = Idioma(obra.getTituloListaGal(), obra.getTituloListaEsp(), obra.getTituloListaIng());
		}
		Lista = getLayoutInflater().inflate(R.layout.listadoobras, null);
		((TextView) Lista.findViewById(R.id.textTituloLista)).setText(titulo);
		ListView listView = Lista.findViewById(R.id.listObras);
		listView.setAdapter(new MiAdaptador(this, resultados, true));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MostrarFotos(resultados.get(position).getFotosGrandes());
			}
		});
		addContentView(Lista, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		blistaabierta = true;
	}

	/** Muestra las fotos grandes de una obra en un ViewPager sobre la lista. */
	void MostrarFotos(List<Integer> fotos) {
		Fotos = getLayoutInflater().inflate(R.layout.imagenfullscreen, null);
		((ViewPager) Fotos.findViewById(R.id.pager)).setAdapter(new CustomPagerAdapter(this, fotos));
		addContentView(Fotos, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		bCartelVisible = true;
	}

	@Override
	public void onBackPressed() {
		// The topmost overlay is closed first (photos, then list); in the map the exit goes
		// through the salir state so cleanup runs.
		if (bCartelVisible) {
			((ViewGroup) Fotos.getParent()).removeView(Fotos);
			bCartelVisible = false;
		} else if (blistaabierta) {
			((ViewGroup) Lista.getParent()).removeView(Lista);
			blistaabierta = false;
		} else if (zona == Zona.app) {
			zona = Zona.salir;
		} else {
			super.onBackPressed();
		}
	}

	private String Idioma(String gal, String esp, String ing) {
		// Any idioma other than 0 or 1 yields the English text.
		return idioma == 0 ? gal : idioma == 1 ? esp : ing;
	}

	/**
	 * Looks up a drawable by name; getIdentifier returns 0 when no such resource exists.
	 */
	private int Recurso(String nombre) {
		return getResources().getIdentifier(nombre, "drawable", getPackageName());
	}

	/** Carga cada imagen una vez; ancho y largo son los del atlas. */
	private CreadorImagen Imagen(String nombre, int ancho, int largo, int columnas) {
		// The cache key is the name only, so a later call with other sizes gets the image created
		// first.
		CreadorImagen imagen = Imagenes.get(nombre);
		if (imagen == null) {
			imagen = new CreadorImagen(nombre, ancho, largo, columnas, 1, this);
			Imagenes.put(nombre, imagen);
		}
		return imagen;
	}

	private List<String> LeerLineas(String fichero) {
		List<String> lineas = new ArrayList<String>();
		try (BufferedReader lector = new BufferedReader(new InputStreamReader(getAssets().open(fichero), "UTF-8"))) {
			for (String linea = lector.readLine(); linea != null; linea = lector.readLine()) {
				// Lines holding only whitespace are skipped, so blank or trailing lines never
				// become grid rows or CSV records.
				if (!linea.trim().isEmpty()) lineas.add(linea);
			}
		} catch (IOException e) {
			// A missing asset stops setup with the file name, since the map cannot be built
			// without it.
			throw new IllegalStateException(fichero, e);
		}
		return lineas;
	}

	private List<String[]> LeerDatos(String fichero) {
		List<String[]> datos = new ArrayList<String[]>();
		// String.split drops trailing empty fields, so "a;b;;" yields two elements and a later
		// index would fail.
		for (String linea : LeerLineas(fichero)) datos.add(linea.split(";"));
		return datos;
	}

	/** Rejilla de una planta: '#' pared, 'E' entrada, cualquier otro libre; fila = y, columna = x. */
	private Mapa[][] LeerPlanta(String fichero) {
		List<String> filas = LeerLineas(fichero);
		// Width comes from the first row, so every row must be at least that long; longer rows'
		// extra characters are ignored.
		Mapa[][] planta = new Mapa[filas.get(0).length()][filas.size()];
		for (int y = 0; y < filas.size(); y++) {
			for (int x = 0; x < planta.length; x++) {
				char c = filas.get(y).charAt(x);
				// Row "#E.." puts a wall at [0][0] and an open entrance at [1][0].
				planta[x][y] = new Mapa(c == '#');
				if (c == 'E') planta[x][y].setEntrada();
			}
		}
		return planta;
	}

	public HUD getHud() { return hud; }
	public Font getEncabezadoH1() { return EncabezadoH1; }
	public Font getEncabezadoH2() { return EncabezadoH2; }
	public Font getEncabezadoH2Negrita() { return EncabezadoH2Negrita; }
	public Font getTextoNegrita() { return TextoNegrita; }
	public Font getTextoMini() { return TextoMini; }
	public boolean isBlistaabierta() { return blistaabierta; }
	public boolean isbPichZoomEdgar() { return bPichZoomEdgar; }
	/**
	 * False until CrearMapa has created the background.
	 */
	public boolean isPermisodesplazar() { return Fondo != null && Fondo.isMoviendo(); }
	public boolean isCartelVisible() { return bCartelVisible; }

	/**
	 * Bubble image for a room, such as "6a" giving ItemsMapa/bocadillo6a.png, loaded once through
	 * the Imagen cache.
	 */
	private CreadorImagen Bocadillo(String sala) {
		return Imagen("ItemsMapa/bocadillo" + sala + ".png", 128, 64, 1);
	}
	public CreadorImagen getPuntoActivadoSala1() { return Bocadillo("1"); }
	public CreadorImagen getPuntoActivadoSala2() { return Bocadillo("2"); }
	public CreadorImagen getPuntoActivadoSala3() { return Bocadillo("3"); }
	public CreadorImagen getPuntoActivadoSala4() { return Bocadillo("4"); }
	public CreadorImagen getPuntoActivadoSala5() { return Bocadillo("5"); }
	public CreadorImagen getPuntoActivadoSala6a() { return Bocadillo("6a"); }
	public CreadorImagen getPuntoActivadoSala6b() { return Bocadillo("6b"); }
	public CreadorImagen getPuntoActivadoSala7() { return Bocadillo("7"); }
	public CreadorImagen getPuntoActivadoSala8() { return Bocadillo("8"); }
	public CreadorImagen getPuntoActivadoSala9() { return Bocadillo("9"); }
	public CreadorImagen getPuntoActivadoSala10() { return Bocadillo("10"); }
	public CreadorImagen getPuntoActivadoSala11() { return Bocadillo("11"); }
	public CreadorImagen getPuntoActivadoSala12() { return Bocadillo("12"); }
	public CreadorImagen getPuntoActivadoSala13() { return Bocadillo("13"); }
	public CreadorImagen getPuntoActivadoSala14() { return Bocadillo("14"); }
	public CreadorImagen getPuntoActivadoSala16() { return Bocadillo("16"); }
	public CreadorImagen getPuntoActivadoSala17() { return Bocadillo("17"); }
	public CreadorImagen getPuntoActivadoSala18() { return Bocadillo("18"); }
	public CreadorImagen getPuntoActivadoSala19() { return Bocadillo("19"); }
	public CreadorImagen getPuntoActivadoSala20() { return Bocadillo("20"); }
	public CreadorImagen getPuntoActivadoSala21() { return Bocadillo("21"); }
	public CreadorImagen getPuntoActivadoSala22() { return Bocadillo("22"); }
	public CreadorImagen getPuntoActivadoSala23() { return Bocadillo("23"); }
	public CreadorImagen getPuntoActivadoSala24() { return Bocadillo("24"); }
	public CreadorImagen getPuntoActivadoSala30() { return Bocadillo("30"); }
	public CreadorImagen getPuntoActivadoSala31() { return Bocadillo("31"); }
	public CreadorImagen getPuntoActivadoSala32() { return Bocadillo("32"); }
	public CreadorImagen getPuntoActivadoSala33() { return Bocadillo("33"); }
	public CreadorImagen getPuntoActivadoSala34() { return Bocadillo("34"); }
	public CreadorImagen getPuntoActivadoSala35() { return Bocadillo("35"); }
	public CreadorImagen getPuntoActivadoSala36() { return Bocadillo("36"); }
	public CreadorImagen getPuntoActivadoSala37() { return Bocadillo("37"); }
	public CreadorImagen getPuntoActivadoSala38() { return Bocadillo("38"); }
	public CreadorImagen getPuntoActivadoSala39() { return Bocadillo("39"); }
	public CreadorImagen getPuntoActivadoSala40() { return Bocadillo("40"); }
	public CreadorImagen getPuntoActivadoSala41() { return Bocadillo("41"); }
	public CreadorImagen getPuntoActivadoSala42() { return Bocadillo("42"); }
}
