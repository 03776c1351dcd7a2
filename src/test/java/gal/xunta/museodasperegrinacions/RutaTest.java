/*
 * Presses HUD destination icons at fixed screen points on floor 0 and inspects main's ListaCamino.
 * A route to a WC must cross no wall cell and must include both the start cell and the WC. A
 * destination with no point on the floor, or one that cannot be reached, leaves the route empty
 * and shows a toast.
 */
package gal.xunta.museodasperegrinacions;

import static org.junit.Assert.*;

import gal.xunta.museodasperegrinacions.spritesanimados.Icono;
import gal.xunta.museodasperegrinacions.spritesanimados.Puntos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Routes: a destination icon finds the way from the visitor to the nearest point of that name. */
@RunWith(RobolectricTestRunner.class)
public class RutaTest {

	@Test
	public void iconoDeDestinoMarcaElCaminoAlWcMasCercanoSinCruzarParedes() {
		Arranque a = new Arranque().enMapa(0);
		main app = a.app;
		a.pulsar(762, 42);
		assertFalse(app.ListaCamino.isEmpty());
		boolean llega = false;
		boolean sale = false;
		for (Puntos paso : app.ListaCamino) {
			int x = (int) paso.getPosicion().X;
			int y = (int) paso.getPosicion().Y;
			assertFalse(app.Plantas[0][x][y].Pared);
			assertTrue(paso.isVisible());
			llega |= x == 24 && y == 8;
			sale |= x == 10 && y == 8;
			assertFalse(x == 35 && y == 20);
		}
		assertTrue(llega && sale);
		assertTrue(GuiaTest.enHud(app, Icono.class).isNormal());

		// Moves the visitor to (5,6) first, so the shop icon at (762,112) must leave the route
		// empty instead of keeping the old one.
		app.MoverAqui(new Vector2(5, 6), 1);
		a.pulsar(762, 112);
		assertTrue(app.ListaCamino.isEmpty());
		assertEquals("Tienda: no hay en esta planta", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sinCaminoAlDestinoLoDiceYNoMarcaNada() {
		Arranque a = new Arranque().enMapa(0);
		for (int x = 23; x <= 25; x++)
			for (int y = 7; y <= 9; y++) if (x != 24 || y != 8) a.app.Plantas[0][x][y] = new Mapa(true);
		a.pulsar(762, 42);                            // the nearer WC, (24,8), is walled in
		assertTrue(a.app.ListaCamino.isEmpty());
		assertEquals("WC: sin camino", ShadowToast.getTextOfLatestToast());
	}
}
