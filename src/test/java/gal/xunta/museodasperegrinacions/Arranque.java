package gal.xunta.museodasperegrinacions;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import gal.xunta.museodasperegrinacions.enums.Zona;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: starts main under Robolectric and drives its frames and touches. */
class Arranque {
	final ActivityController<main> controlador;
	final main app;

	Arranque() {
		controlador = Robolectric.buildActivity(main.class).setup();
		app = controlador.get();
	}

	void frames(long milisegundos) {
		for (long t = 0; t < milisegundos; t += 16) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	void hasta(Zona zona) {
		for (int i = 0; i < 2000 && app.zona != zona; i++) frames(16);
	}

	void toque(int accion, float x, float y) {
		long t = SystemClock.uptimeMillis();
		View vista = app.getWindow().getDecorView().findViewById(android.R.id.content);
		((android.view.ViewGroup) vista).getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(t, t, accion, x, y, 0));
	}

	void pulsar(float x, float y) {
		toque(MotionEvent.ACTION_DOWN, x, y);
		toque(MotionEvent.ACTION_UP, x, y);
		frames(800);
	}

	/** Through the splashes, picks the language button (0 Galego, 1 Español, 2 English). */
	Arranque enMapa(int idioma) {
		hasta(Zona.selecAplicacion);
		pulsar(400, 180 + 100 * idioma);
		hasta(Zona.app);
		frames(100);
		return this;
	}
}
