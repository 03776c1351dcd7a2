package gal.xunta.museodasperegrinacions;

import static org.junit.Assert.*;

import gal.xunta.museodasperegrinacions.spritesanimados.Puntos;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AngelTest {
	main app;
	Angel angel;

	@Before
	public void arrancar() {
		app = new Arranque().enMapa(0).app;
		angel = new Angel(app); // fresh state; the app's own angel is driven by the frames
	}

	// Wifis 0-3 are on floor 0, 4-6 on floor 1 (wifis.csv order).
	private void medias(int... valores) {
		for (int i = 0; i < app.ListaWifis.length; i++) {
			Wifis w = app.ListaWifis[i];
			w.sumavalores = 0;
			w.NumVeces = 1;
			w.setLevel(valores[i]);
			w.setMedia();
		}
	}

	private String textoHud(String prefijo) {
		for (int i = 0; i < app.getHud().getChildCount(); i++) {
			Entity e = app.getHud().getChildByIndex(i);
			if (e instanceof Text && ((Text) e).getText().toString().startsWith(prefijo)) return ((Text) e).getText().toString();
		}
		return null;
	}

	private void assertCelda(float x, float y, Vector2 v) {
		assertEquals("x", x, v.X, 0);
		assertEquals("y", y, v.Y, 0);
	}

	@Test
	public void controlPisosSoloCambiaSiOtroPisoSumaMas() {
		angel.PrimeraVez = false;
		medias(70, 0, 0, 0, 70, 0, 0);       // 3 against 3: a tie keeps floor 0
		assertEquals(0, angel.ControlPisos(0, -1));
		medias(70, 0, 0, 0, 55, 55, 0);      // 3 against 2 + 2
		assertEquals(1, angel.ControlPisos(4, -1));
		assertEquals("Aqui: 0 | Angel: 1 | puAc: 3 | puNu: 4 | poAc: 70| poNu: 55", textoHud("Aqui: "));
		medias(0, 0, 0, 0, 50, 50, 20);      // 50 and below are ignored after the first pass
		assertEquals(0, angel.ControlPisos(4, -1));
		angel.PrimeraVez = true;             // first pass: every reading above 0 counts
		assertEquals(1, angel.ControlPisos(4, -1));
	}

	// Aqui is at (10,8); heading Sur means larger X is ahead.
	private final Wifis[] lista = {
			new Wifis("a", "a", 90, 20, 20, 8, 0, 1), new Wifis("b", "b", 90, 20, 14, 8, 0, 1),
			new Wifis("c", "c", 90, 20, 30, 8, 0, 1), new Wifis("d", "d", 90, 20, 5, 8, 0, 1)};

	private void assertGanadores(int g1, int g2, int g3) {
		assertEquals(g1 + "," + g2 + "," + g3, angel.Ganador + "," + angel.Ganador2 + "," + angel.Ganador3);
	}

	@Test
	public void observandoFiltraPorDireccion() {
		angel.PrimeraVez = false;
		angel.MasCercano = false;
		angel.getMirando(180);
		assertTrue(angel.Observando(app.Aqui, 180, lista, 3, 0, 2));
		assertGanadores(0, 2, -1);           // 3 is behind: 0 moves up, 2 takes the second slot
		assertFalse(angel.Observando(app.Aqui, 180, lista, 3, -1, -1));
		angel.EnlaDireccion = false;
		assertTrue(angel.Observando(app.Aqui, 180, lista, 3, 0, 2));
		assertGanadores(3, 0, 2);
	}

	@Test
	public void observandoPoneDelanteElMasCercano() {
		angel.PrimeraVez = false;
		angel.getMirando(180);
		int[][] ordenes = {{0, 1, 2}, {0, 2, 1}, {1, 0, 2}, {1, 2, 0}, {2, 0, 1}, {2, 1, 0}};
		for (int[] o : ordenes) {
			assertTrue(angel.Observando(app.Aqui, 180, lista, o[0], o[1], o[2]));
			assertGanadores(1, 0, 2);        // distances ahead 4, 10, 20
		}
		angel.Observando(app.Aqui, 180, lista, 2, 1, -1);
		assertGanadores(1, 2, -1);
		angel.EnlaDireccion = false;
		angel.getMirando(315);                // diagonal: every distance is 0, the order stays
		angel.Observando(app.Aqui, 315, lista, 3, 0, 2);
		assertGanadores(3, 0, 2);
		angel.MasCercano = false;
		angel.Observando(app.Aqui, 180, lista, 2, 1, -1);
		assertGanadores(2, 1, -1);
	}

	// Floor 0 has a wall at x=20 for y=1..15; Oeste is X+1, Norte Y+1, NorOeste both.
	private Vector2 caminar(float rumbo, int x, int y) {
		angel.getMirando(rumbo);
		angel.setPosicionAqui(new Vector2(x, y));
		angel.Camina();
		return angel.getPosicionAqui();
	}

	@Test
	public void caminaEsquivaParedes() {
		assertCelda(11, 8, caminar(270, 10, 8));   // free ahead
		assertCelda(19, 8, caminar(270, 19, 8));   // wall ahead and on both sides: stays
		assertCelda(20, 16, caminar(270, 19, 15)); // wall ahead, free side (20,16)
		assertCelda(10, 22, caminar(0, 10, 22));   // outer wall: stays
		assertCelda(19, 9, caminar(315, 19, 8));   // diagonal and X step walled: Y step only
	}

	@Test
	public void caminaSoloPisaLaWifiSiguienteConSenalAlta() {
		// Oeste from (30,10) with (31,10) and (31,9) walled side-steps to (31,11): the nearest wifi ahead
		app.Plantas[0][31][10] = new Mapa(true);
		app.Plantas[0][31][9] = new Mapa(true);
		app.ListaWifis[0].setPosicion(31, 11, 0);
		assertCelda(30, 10, caminar(270, 30, 10));
		app.ListaWifis[0].setValorAlto(78);
		assertCelda(31, 11, caminar(270, 30, 10));
	}

	@Test
	public void queEntradaEligeLaMasCercana() {
		app.Aqui.setPosicion(10, 8, 0);
		assertCelda(18, 4, angel.queEntrada(1));
		app.Aqui.setPosicion(10, 20, 0);
		assertCelda(18, 19, angel.queEntrada(1));
		app.Aqui.setPosicion(38, 11, 0);           // 20 steps to each: the first is kept
		assertCelda(18, 4, angel.queEntrada(1));
		assertCelda(37, 12, angel.queEntrada(0));
	}

	@Test
	public void deslizamientoSuaveAvanzaCadaSieteLlamadas() {
		angel.setPosicionFinalDesplizamiento(new Vector2(12, 5));
		Vector2 p = new Vector2(10, 8);
		for (int i = 1; i <= 14; i++) {
			p = angel.deslizamientoSuave(p);
			if (i == 6) assertCelda(10, 8, p);
			if (i == 7) assertCelda(11, 7, p);
		}
		assertCelda(12, 6, p);
		Vector2 q = new Vector2(10, 8);
		angel.setPosicionFinalDesplizamiento(new Vector2(20, 8));
		for (int i = 0; i < 6; i++) q = angel.deslizamientoSuave(q);
		angel.setPosicionFinalDesplizamiento(new Vector2(0, 8));
		for (int i = 0; i < 12; i++) q = angel.deslizamientoSuave(q);
		assertCelda(10, 8, q);                      // six forward pulls cancelled six back
		assertCelda(9, 8, angel.deslizamientoSuave(q));
	}

	private Puntos punto(String nombre) {
		for (Puntos p : app.ListaPuntos) if (p.getNombre().equals(nombre)) return p;
		throw new AssertionError(nombre);
	}

	@Test
	public void quePuntoAbreLosBocadillosDelCuadrado() {
		Puntos p1 = punto("puntointeres1"), p2 = punto("puntointeres2"), p3 = punto("puntointeres3");
		p3.MostrarBocadillo();
		app.Aqui.setPosicion(27, 12, 0);            // (30,15) is 3 away on both axes
		angel.quePunto();
		assertTrue(p2.isBocadilloabierto());
		assertFalse(p1.isBocadilloabierto());
		assertTrue(p3.isBocadilloabierto());        // other floor untouched
		app.BocadillosActivos = true;
		app.Aqui.setPosicion(12, 8, 0);
		angel.quePunto();
		assertTrue(p2.isBocadilloabierto());
		assertFalse(p1.isBocadilloabierto());
		app.BocadillosActivos = false;
		app.Aqui.setPosicion(26, 12, 0);
		angel.quePunto();
		assertFalse(p2.isBocadilloabierto());
		assertTrue(p3.isBocadilloabierto());
	}

	@Test
	public void quePuntoAntAbreElDeDelanteEnDiagonal() {
		Puntos p1 = punto("puntointeres1"), p2 = punto("puntointeres2");
		p1.MostrarBocadillo();
		angel.getMirando(315);                      // NorOeste: X and Y both grow, three cells deep
		angel.setPosicionAqui(new Vector2(27, 12));
		angel.quePuntoAnt();
		assertTrue(p2.isBocadilloabierto());
		assertFalse(p1.isBocadilloabierto());
		angel.setPosicionAqui(new Vector2(26, 12));
		angel.quePuntoAnt();
		assertFalse(p2.isBocadilloabierto());
	}

	@Test
	public void addPasosCaminaAlLimiteDelPiso() {
		angel.getMirando(270);
		angel.setPosicionAqui(new Vector2(10, 8));
		for (int i = 0; i < 6; i++) angel.addPasos();
		assertEquals(0, angel.Pasos);              // first pass: nothing counts
		angel.PrimeraVez = false;
		for (int i = 0; i < 4; i++) angel.addPasos();
		assertEquals(4, angel.Pasos);
		assertFalse(angel.posiciona);
		angel.addPasos();
		assertTrue(angel.posiciona);
		assertEquals(0, angel.Pasos);
		assertCelda(11, 8, angel.getPosicionAqui());
		angel.addPasos();                           // positioned: no counting
		assertEquals(0, angel.Pasos);
		angel.posiciona = false;
		app.Aqui.setPosicion(11, 8, 1);
		for (int i = 0; i < 3; i++) angel.addPasos();
		assertFalse(angel.posiciona);
		angel.addPasos();
		assertTrue(angel.posiciona);
		assertCelda(12, 8, angel.getPosicionAqui());
	}
}
