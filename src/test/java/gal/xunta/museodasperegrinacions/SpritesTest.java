/*
 * Checks sprite behaviour on a loaded map by feeding touch events and frame updates directly to
 * children found in the scene or the HUD. Fondo follows a drag with per-step caps and coasts to
 * rest after release. Mover adds the velocity whatever the text's alignment, and outMemory and
 * setText survive missing labels and repeated calls. CartelPlanta goes from pressing to pressed
 * after 500 ms, and main then switches floors.
 */
package gal.xunta.museodasperegrinacions;

import static org.junit.Assert.*;

import gal.xunta.museodasperegrinacions.spritesanimados.CartelPlanta;
import gal.xunta.museodasperegrinacions.spritesanimados.Fondo;
import gal.xunta.museodasperegrinacions.spritesanimados.TextoFondo;
import gal.xunta.museodasperegrinacions.spritesanimados.TextoFondoTouch;
import gal.xunta.museodasperegrinacions.texto.Texto;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class SpritesTest {

	@SuppressWarnings("unchecked")
	private static <T> List<T> hijos(Entity capa, Class<T> tipo) {
		List<T> l = new ArrayList<T>();
		// Only direct children are searched, in attach order, and the isInstance check guards the
		// unchecked cast.
		for (int i = 0; i < capa.getChildCount(); i++) if (tipo.isInstance(capa.getChildByIndex(i))) l.add((T) capa.getChildByIndex(i));
		return l;
	}

	private static TouchEvent toque(int accion, float x, float y) {
		// Pointer 0 and no underlying MotionEvent.
		return new TouchEvent(x, y, accion, 0, null);
	}

	@Test
	public void fondoSigueAlDedoConTopesYSeFrenaAlSoltar() {
		Arranque a = new Arranque().enMapa(0);
		Fondo f = hijos(a.app.mMainScene, Fondo.class).get(0);
		f.onAreaTouched(toque(TouchEvent.ACTION_MOVE, 200, 200), 0, 0);
		assertEquals(0, f.getMovimientoX());             // not pressed: moves are ignored
		f.onAreaTouched(toque(TouchEvent.ACTION_DOWN, 100, 100), 0, 0);
		assertTrue(f.isPulsado());
		f.onAreaTouched(toque(TouchEvent.ACTION_MOVE, 103, 98), 0, 0);
		assertTrue(f.isPulsado());                       // 5 px or less is jitter
		// About 50 by -90 px of finger travel reads as 20 and -30, so each step is capped per
		// axis.
		f.onAreaTouched(toque(TouchEvent.ACTION_MOVE, 150, 10), 0, 0);
		assertTrue(f.isMoviendo());
		assertEquals(20, f.getMovimientoX());
		assertEquals(-30, f.getMovimientoY());
		f.onAreaTouched(toque(TouchEvent.ACTION_MOVE, 140, 22), 0, 0);
		assertEquals(-10, f.getMovimientoX());           // measured from the previous point
		assertEquals(12, f.getMovimientoY());
		f.onAreaTouched(toque(TouchEvent.ACTION_UP, 140, 22), 0, 0);
		// One 16 ms update after release takes -10 to -9 and 12 to 11, one unit toward zero on
		// each axis.
		f.onUpdate(0.016f);
		assertEquals(-9, f.getMovimientoX());
		assertEquals(11, f.getMovimientoY());
		a.frames(400);
		assertEquals(0, f.getMovimientoX());
		assertEquals(0, f.getMovimientoY());
		assertTrue(f.isNormal());
	}

	@Test
	public void moverAvanzaLaVelocidadConCualquierAlineado() {
		main app = new Arranque().enMapa(0).app;
		Texto texto = new Texto("Sala 1", app.getTextoMini(), 100, 100, true, app);
		texto.Alineado(0.5f, 0.5f);
		TextoFondoTouch salir = hijos(app.getHud(), TextoFondoTouch.class).get(0);   // centred on its point
		float tx = texto.getX(), ty = texto.getY(), sx = salir.getX(), sy = salir.getY();
		// Two Mover calls at velocity (3,2) shift both sprites by exactly (6,4), whether or not
		// they are centred.
		texto.setVelocidad(3, 2);
		salir.setVelocidad(3, 2);
		for (int i = 0; i < 2; i++) {
			texto.Mover();
			salir.Mover();
		}
		assertEquals(tx + 6, texto.getX(), 0);
		assertEquals(ty + 4, texto.getY(), 0);
		assertEquals(sx + 6, salir.getX(), 0);
		assertEquals(sy + 4, salir.getY(), 0);
	}

	@Test
	public void etiquetasSueltasOAusentesNoRompenElFondo() {
		main app = new Arranque().enMapa(0).app;
		TextoFondo sinTexto = new TextoFondo(new CreadorImagen("Botones/textofondo.png", 512, 32, 1, 1, app), null, app.getTextoMini(), 0, 0, true, app);
		sinTexto.setText("1");
		// With null as the second constructor argument, setText and outMemory must still run
		// without throwing.
		sinTexto.outMemory();
		TextoFondoTouch salir = hijos(app.getHud(), TextoFondoTouch.class).get(0);
		salir.outMemory();
		// A repeated outMemory and a later setText must not fail, and the HUD's only
		// TextoFondoTouch is already gone after the first call.
		salir.outMemory();
		salir.setText("Salir");
		assertTrue(hijos(app.getHud(), TextoFondoTouch.class).isEmpty());
	}

	@Test
	public void cartelPlantaPulsandoYLuegoPulsado() {
		Arranque a = new Arranque().enMapa(0);
		CartelPlanta planta1 = hijos(a.app.getHud(), CartelPlanta.class).get(1);
		a.app.bDesplazamiento = true;                    // the map is being dragged
		// While the map is being dragged, a release is refused and the sign stays normal.
		assertFalse(planta1.onAreaTouched(toque(TouchEvent.ACTION_UP, 0, 0), 0, 0));
		assertTrue(planta1.isNormal());
		a.app.bDesplazamiento = false;
		assertFalse(planta1.onAreaTouched(toque(TouchEvent.ACTION_DOWN, 0, 0), 0, 0));
		assertTrue(planta1.onAreaTouched(toque(TouchEvent.ACTION_UP, 0, 0), 0, 0));
		assertTrue(planta1.isPulsando());
		// 499 ms after the release the sign is still pressing, and the next millisecond makes it
		// pressed.
		ShadowSystemClock.advanceBy(Duration.ofMillis(499));
		planta1.onUpdate(0);
		assertTrue(planta1.isPulsando());
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		planta1.onUpdate(0);
		assertTrue(planta1.isPulsado());
		// The sign alone leaves iCambioPlanta at 0; only main's later frames apply the floor
		// change.
		assertEquals(0, a.app.iCambioPlanta);
		a.frames(32);                                    // main shows floor 1 and resets the sign
		assertEquals(1, a.app.iCambioPlanta);
		assertTrue(planta1.isNormal());
	}
}
