/*
 * Drives the main activity under Robolectric for tests. It builds and resumes the activity, then
 * feeds it fake sensor readings, wifi scans, taps and two-finger pinches. It advances the main
 * looper in 16 ms steps so the app's frames and timers run. Tests register sensors with
 * conSensores if they need them and reach the map with enMapa before sending input. Helpers that
 * change the screen end by running frames, so their effect is in place when the caller asserts.
 */
package gal.xunta.museodasperegrinacions;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import gal.xunta.museodasperegrinacions.enums.Zona;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowSensor;

/** Test helper: starts main under Robolectric and drives its frames and touches. */
class Arranque {
	final ActivityController<main> controlador;
	final main app;

	Arranque() {
		// setup() runs create, start and resume and makes the activity visible, so its content
		// view exists when vista() looks it up.
		controlador = Robolectric.buildActivity(main.class).setup();
		app = controlador.get();
	}

	/** The host's sensors: accelerometer, magnetic field and step detector, before the map starts them. */
	Arranque conSensores() {
		for (int tipo : new int[] {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_STEP_DETECTOR}) {
			shadowOf(sensores()).addSensor(ShadowSensor.newInstance(tipo));
		}
		return this;
	}

	private SensorManager sensores() {
		return (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
	}

	/**
	 * Uses the sensor that conSensores added for that type. The timestamp comes from Robolectric's
	 * clock, which advances only as frames are run.
	 */
	void sensor(int tipo, float... valores) {
		Sensor sensor = sensores().getDefaultSensor(tipo);
		shadowOf(sensores()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, valores).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
	}

	/** A phone lying flat, turned so that magnetic north lies at the given bearing. */
	void rumbo(double grados) {
		// Gravity lies along z, and the horizontal field is (-30 sin r, 30 cos r): 0 degrees gives
		// (0, 30) and 90 degrees gives (-30, 0), with -40 vertical in both.
		double r = Math.toRadians(grados);
		for (int i = 0; i < 5; i++) {
			sensor(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f);
			sensor(Sensor.TYPE_MAGNETIC_FIELD, (float) (-30 * Math.sin(r)), (float) (30 * Math.cos(r)), -40f);
		}
	}

	/** A wifi scan: pairs of BSSID and dBm, handed in through the host's WifiManager and its broadcast. */
	void escaneo(Object... bssidNivel) {
		List<ScanResult> resultados = new ArrayList<ScanResult>();
		// Arguments alternate String and Integer, so an odd count or a swapped pair throws. Every
		// result gets SSID museo and 2412 MHz.
		for (int i = 0; i < bssidNivel.length; i += 2) {
			resultados.add(ShadowScanResult.newInstance("museo", (String) bssidNivel[i], "", (Integer) bssidNivel[i + 1], 2412));
		}
		WifiManager wifi = (WifiManager) app.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi).setScanResults(resultados);
		// Listeners of this broadcast read the results set above, and one frame follows before
		// returning.
		app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		frames(16);
	}

	void frames(long milisegundos) {
		// Rounds up to whole 16 ms steps: 16 runs one step, 100 runs seven (112 ms) and 0 runs
		// none.
		for (long t = 0; t < milisegundos; t += 16) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	void hasta(Zona zona) {
		// Stops once the stage matches or after 2000 frames, about 32 s of simulated time, without
		// failing. A stage that never came is caught by the caller's later assertions.
		for (int i = 0; i < 2000 && app.zona != zona; i++) frames(16);
	}

	void toque(int accion, float x, float y) {
		long t = SystemClock.uptimeMillis();
		vista().dispatchTouchEvent(MotionEvent.obtain(t, t, accion, x, y, 0));
	}

	/** Two fingers on a horizontal line around (400,240), spread from one span to another. */
	void pellizco(float desde, float hasta) {
		// With desde 200 and hasta 400, the fingers start at x 300 and 500, sit at 250 and 550
		// after the fifth move, and end at 200 and 600. Every event shares start time t, so they
		// form one gesture.
		long t = SystemClock.uptimeMillis();
		dedos(t, MotionEvent.ACTION_DOWN, 1, desde);
		// The second finger is pointer index 1, packed into the action's index bits.
		dedos(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, desde);
		for (int i = 1; i <= 10; i++) {
			frames(16);
			dedos(t, MotionEvent.ACTION_MOVE, 2, desde + (hasta - desde) * i / 10);
		}
		dedos(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, hasta);
		dedos(t, MotionEvent.ACTION_UP, 1, hasta);
		frames(100);
	}

	/**
	 * Finger 0 sits left of x 400 and any other finger right of it, each half the span away, all
	 * at y 240. Ids equal indices, so pointers keep their identity across events.
	 */
	private void dedos(long inicio, int accion, int cuantos, float separacion) {
		MotionEvent.PointerProperties[] propiedades = new MotionEvent.PointerProperties[cuantos];
		MotionEvent.PointerCoords[] coordenadas = new MotionEvent.PointerCoords[cuantos];
		for (int i = 0; i < cuantos; i++) {
			propiedades[i] = new MotionEvent.PointerProperties();
			propiedades[i].id = i;
			propiedades[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coordenadas[i] = new MotionEvent.PointerCoords();
			coordenadas[i].x = 400 + (i == 0 ? -separacion : separacion) / 2;
			coordenadas[i].y = 240;
			coordenadas[i].pressure = 1;
			coordenadas[i].size = 1;
		}
		vista().dispatchTouchEvent(MotionEvent.obtain(inicio, SystemClock.uptimeMillis(), accion, cuantos, propiedades, coordenadas, 0, 0, 1, 1, 0, 0, android.view.InputDevice.SOURCE_TOUCHSCREEN, 0));
	}

	private View vista() {
		View contenido = app.getWindow().getDecorView().findViewById(android.R.id.content);
		return ((android.view.ViewGroup) contenido).getChildAt(0);
	}

	void pulsar(float x, float y) {
		toque(MotionEvent.ACTION_DOWN, x, y);
		toque(MotionEvent.ACTION_UP, x, y);
		frames(800);
	}

	/** Through the splashes, picks the language button (0 Galego, 1 Español, 2 English). */
	Arranque enMapa(int idioma) {
		hasta(Zona.selecAplicacion);
		// The buttons sit at x 400 and y 180, 280 and 380 for languages 0, 1 and 2.
		pulsar(400, 180 + 100 * idioma);
		hasta(Zona.app);
		frames(100);
		return this;
	}
}
