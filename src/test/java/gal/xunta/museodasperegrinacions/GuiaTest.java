/*
 * Tests how the map stage locates Aqui and guides the visitor. It covers heading from
 * accelerometer and magnetometer, wifi scans, step counts, iBeacon readings, bubbles that open
 * near Aqui and the guide's three setting buttons. Helpers find HUD children by class or text
 * prefix, celda compares Aqui's truncated cell and floor, and punto comes from MainTest.
 */
package gal.xunta.museodasperegrinacions;

import static gal.xunta.museodasperegrinacions.MainTest.punto;
import static org.junit.Assert.*;

import android.hardware.Sensor;

import com.estimote.sdk.Beacon;

import gal.xunta.museodasperegrinacions.spritesanimados.BotonSiNo;
import gal.xunta.museodasperegrinacions.spritesanimados.Brujula;
import gal.xunta.museodasperegrinacions.spritesanimados.IconoOnOff;
import gal.xunta.museodasperegrinacions.spritesanimados.Puntos;

import java.util.Arrays;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The guide's jobs: heading, wifi, steps, iBeacons, bubbles and its settings, from the start. */
@RunWith(RobolectricTestRunner.class)
public class GuiaTest {

	/**
	 * Returns the first HUD child of that class, or throws an AssertionError naming the class if
	 * there is none.
	 */
	static <T> T enHud(main app, Class<T> clase) {
		for (int i = 0; i < app.getHud().getChildCount(); i++) {
			Entity hijo = app.getHud().getChildByIndex(i);
			if (clase.isInstance(hijo)) return clase.cast(hijo);
		}
		throw new AssertionError(clase.getSimpleName());
	}

	/**
	 * Returns the whole text of the first HUD Text that starts with the prefix, so callers can
	 * check the rest of the line.
	 */
	static String texto(main app, String comienzo) {
		for (int i = 0; i < app.getHud().getChildCount(); i++) {
			Entity hijo = app.getHud().getChildByIndex(i);
			if (hijo instanceof Text && ((Text) hijo).getText().toString().startsWith(comienzo)) return ((Text) hijo).getText().toString();
		}
		throw new AssertionError(comienzo);
	}

	static void celda(Puntos p, int x, int y, int piso) {
		assertEquals(x, (int) p.getPosicion().X);
		assertEquals(y, (int) p.getPosicion().Y);
		assertEquals(piso, p.getPiso());
	}

	@Test
	public void rumboGiraBrujulaYMapaACuartos() {
		Arranque a = new Arranque().conSensores().enMapa(0);
		a.rumbo(100);
		// Bearing 100 turns the compass by -100. After 500 ms, the camera and the route angle
		// settle at 90, a quarter turn, not at 100.
		assertEquals(100, GlobalData.getBearing(), 1);
		a.frames(16);
		assertEquals(-100, enHud(a.app, Brujula.class).getRotation(), 1);
		assertFalse(a.app.Angel.isCamaraPosicionada());
		a.frames(500);
		assertTrue(a.app.Angel.isCamaraPosicionada());
		assertEquals(90, a.app.getEngine().getCamera().getRotation(), 0.01);
		assertEquals(90, a.app.Angel.getGradosCamino());
	}

	@Test
	public void wifiDeOtraPlantaLlevaALaEntradaMasCercana() {
		Arranque a = new Arranque().enMapa(0);
		a.escaneo("00:11:22:33:44:11", -30, "00:11:22:33:44:12", -35, "00:11:22:33:44:01", -90);
		// The strongest reading is -30. Aqui is expected at (18,4) on floor 1, with the shown
		// floor switched to match, and is still there 500 ms later.
		celda(a.app.Aqui, 18, 4, 1);
		assertEquals(1, a.app.iCambioPlanta);
		assertTrue(texto(a.app, "Aqui: 0 | Angel: 1").contains("puNu: 6"));
		a.frames(500);
		celda(a.app.Aqui, 18, 4, 1);
	}

	@Test
	public void conLaGuiaActivadaAquiSeDeslizaHaciaLaWifiGanadora() {
		Arranque a = new Arranque().enMapa(0);
		// This button toggles Angel.Activado.
		a.pulsar(122, 438);
		assertTrue(a.app.Angel.Activado);
		a.escaneo("00:11:22:33:44:01", -30, "00:11:22:33:44:02", -60);
		a.frames(16 * 7);
		// Aqui moves gradually from its start at (10,8): one cell to (9,7) after seven frames,
		// then on to (5,5).
		celda(a.app.Aqui, 9, 7, 0);
		a.frames(16 * 40);
		celda(a.app.Aqui, 5, 5, 0);
	}

	@Test
	public void pasosCaminanUnaCeldaSegunElRumbo() {
		Arranque a = new Arranque().conSensores().enMapa(0);
		a.rumbo(0);
		a.pulsar(122, 438);
		a.escaneo("00:11:22:33:44:01", -30);
		a.frames(16 * 50);
		celda(a.app.Aqui, 5, 5, 0);
		// Four steps leave Aqui in place while the HUD shows the count 4. The fifth moves it one
		// cell, to (5,6), at bearing 0, and clears Angel.posiciona.
		for (int i = 0; i < 4; i++) a.sensor(Sensor.TYPE_STEP_DETECTOR, 1f);
		a.frames(16);
		celda(a.app.Aqui, 5, 5, 0);
		assertEquals("4", texto(a.app, "4"));
		a.sensor(Sensor.TYPE_STEP_DETECTOR, 1f);
		a.frames(16);
		celda(a.app.Aqui, 5, 6, 0);
		assertFalse(a.app.Angel.posiciona);
	}

	@Test
	public void ibeaconConocidoPoneAquiEnSuCeldaYPlanta() {
		Arranque a = new Arranque().enMapa(0);
		// The beacons differ only in the fifth constructor argument, and each value puts Aqui on a
		// different cell. The third puts it on floor 1, which also switches the shown floor.
		a.app.beaconManager.deliver(Arrays.asList(new Beacon("uuid", "b", "mac", 100, 9, -60, -70)));
		celda(a.app.Aqui, 10, 8, 0);
		a.app.beaconManager.deliver(Arrays.asList(new Beacon("uuid", "b", "mac", 100, 1, -60, -70)));
		celda(a.app.Aqui, 30, 10, 0);
		a.app.beaconManager.deliver(Arrays.asList(new Beacon("uuid", "b", "mac", 100, 2, -60, -70)));
		celda(a.app.Aqui, 20, 16, 1);
		assertEquals(1, a.app.iCambioPlanta);
	}

	@Test
	public void bocadillosSeAbrenCercaDeAquiYSeQuedanConLaListaAbierta() {
		Arranque a = new Arranque().enMapa(0);
		Puntos sala1 = punto(a.app, "puntointeres1", 0);
		Puntos sala2 = punto(a.app, "puntointeres2", 0);
		// With Aqui at its start (10,8), room 1's bubble is open. Moving Aqui to (28,14) swaps
		// which bubble is open.
		assertTrue(sala1.isBocadilloabierto());
		assertFalse(sala2.isBocadilloabierto());
		a.app.MoverAqui(new Vector2(28, 14), 0);
		a.frames(16);
		assertFalse(sala1.isBocadilloabierto());
		assertTrue(sala2.isBocadilloabierto());

		// Once the list is opened for room 2, moving back no longer reopens room 1: the bubbles
		// stay as the list left them.
		a.app.AbrirLista("puntointeres2");
		a.app.MoverAqui(new Vector2(10, 8), 0);
		a.frames(16);
		assertTrue(a.app.BocadillosActivos);
		assertFalse(sala1.isBocadilloabierto());
		assertTrue(sala2.isBocadilloabierto());
	}

	@Test
	public void ajustesDeLaGuiaCambianAlAngel() {
		Arranque a = new Arranque().enMapa(0);
		assertFalse(a.app.Angel.Activado);
		// (122,438) toggles Activado, which starts off. (240,440) toggles EnlaDireccion and
		// (350,440) toggles MasCercano, both of which start on.
		a.pulsar(122, 438);
		assertTrue(a.app.Angel.Activado);
		assertEquals(1, enHud(a.app, IconoOnOff.class).getCurrentTileIndex());
		a.pulsar(122, 438);
		assertFalse(a.app.Angel.Activado);
		assertEquals(0, enHud(a.app, IconoOnOff.class).getCurrentTileIndex());
		a.pulsar(240, 440);
		assertFalse(a.app.Angel.EnlaDireccion);
		a.pulsar(240, 440);
		assertTrue(a.app.Angel.EnlaDireccion);
		assertEquals(1, enHud(a.app, BotonSiNo.class).getCurrentTileIndex());   // Si keeps its frame
		a.pulsar(350, 440);
		assertFalse(a.app.Angel.MasCercano);
		a.pulsar(350, 440);
		assertTrue(a.app.Angel.MasCercano);
	}
}
