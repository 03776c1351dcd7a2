package gal.xunta.museodasperegrinacions;

import static org.junit.Assert.*;

import gal.xunta.museodasperegrinacions.spritesanimados.CartelPlanta;
import gal.xunta.museodasperegrinacions.spritesanimados.Fondo;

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
		for (int i = 0; i < capa.getChildCount(); i++) if (tipo.isInstance(capa.getChildByIndex(i))) l.add((T) capa.getChildByIndex(i));
		return l;
	}

	private static TouchEvent toque(int accion, float x, float y) {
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
		f.onAreaTouched(toque(TouchEvent.ACTION_MOVE, 150, 10), 0, 0);
		assertTrue(f.isMoviendo());
		assertEquals(20, f.getMovimientoX());
		assertEquals(-30, f.getMovimientoY());
		f.onAreaTouched(toque(TouchEvent.ACTION_MOVE, 140, 22), 0, 0);
		assertEquals(-10, f.getMovimientoX());           // measured from the previous point
		assertEquals(12, f.getMovimientoY());
		f.onAreaTouched(toque(TouchEvent.ACTION_UP, 140, 22), 0, 0);
		f.onUpdate(0.016f);
		assertEquals(-9, f.getMovimientoX());
		assertEquals(11, f.getMovimientoY());
		a.frames(400);
		assertEquals(0, f.getMovimientoX());
		assertEquals(0, f.getMovimientoY());
		assertTrue(f.isNormal());
	}

	@Test
	public void cartelPlantaPulsandoYLuegoPulsado() {
		Arranque a = new Arranque().enMapa(0);
		CartelPlanta planta1 = hijos(a.app.getHud(), CartelPlanta.class).get(1);
		a.app.bDesplazamiento = true;                    // the map is being dragged
		assertFalse(planta1.onAreaTouched(toque(TouchEvent.ACTION_UP, 0, 0), 0, 0));
		assertTrue(planta1.isNormal());
		a.app.bDesplazamiento = false;
		assertFalse(planta1.onAreaTouched(toque(TouchEvent.ACTION_DOWN, 0, 0), 0, 0));
		assertTrue(planta1.onAreaTouched(toque(TouchEvent.ACTION_UP, 0, 0), 0, 0));
		assertTrue(planta1.isPulsando());
		ShadowSystemClock.advanceBy(Duration.ofMillis(499));
		planta1.onUpdate(0);
		assertTrue(planta1.isPulsando());
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		planta1.onUpdate(0);
		assertTrue(planta1.isPulsado());
		assertEquals(0, a.app.iCambioPlanta);
		a.frames(32);                                    // main shows floor 1 and resets the sign
		assertEquals(1, a.app.iCambioPlanta);
		assertTrue(planta1.isNormal());
	}
}
