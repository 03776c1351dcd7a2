/*
 * Tests main end to end through Arranque. It covers the stage sequence from the splashes to the
 * map, and what the map shows for Aqui's floor. It also covers dragging, pinching, the floor sign,
 * seeding and reuse of the database tables, and leaving by button or back key. punto, shared with
 * GuiaTest, finds a point by name and floor and throws if none matches.
 */
package gal.xunta.museodasperegrinacions;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.view.MotionEvent;

import gal.xunta.museodasperegrinacions.enums.Zona;
import gal.xunta.museodasperegrinacions.spritesanimados.Puntos;
import gal.xunta.museodasperegrinacions.texto.Encabezado;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs of the start, the map and the exit, through main as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

	static Puntos punto(main app, String nombre, int piso) {
		for (Puntos p : app.ListaPuntos) if (p.getNombre().equals(nombre) && p.getPiso() == piso) return p;
		throw new AssertionError(nombre);
	}

	@Test
	public void arrancaPorLasZonasHastaElMapa() {
		Arranque a = new Arranque();
		// At 1 s the first splash is still up, and by 2.2 s the second one is.
		a.frames(1000);
		assertEquals(Zona.splash, a.app.zona);
		a.frames(1200);
		assertEquals(Zona.splash2, a.app.zona);
		a.hasta(Zona.selecAplicacion);
		Entity encima = null;
		// Keeps the last matching child, the one drawn latest.
		for (int i = 0; i < a.app.getHud().getChildCount(); i++) {
			Entity e = a.app.getHud().getChildByIndex(i);
			if (e instanceof Text && ((Text) e).getText().toString().startsWith("Idioma")) encima = e;
		}
		assertTrue(encima instanceof Encabezado);   // the title is drawn over its shadow
		a.enMapa(1);
		assertEquals(Zona.app, a.app.zona);
		assertEquals(1, a.app.idioma);
	}

	@Test
	public void mapaMuestraLaPlantaDeAquiConSusPuntos() {
		main app = new Arranque().enMapa(0).app;
		assertEquals(2, app.Plantas.length);
		assertEquals(40, app.Plantas[0].length);
		assertEquals(24, app.Plantas[0][0].length);
		assertEquals(0, app.iCambioPlanta);
		assertTrue(app.Planos[0].isVisible());
		assertFalse(app.Planos[1].isVisible());
		assertEquals(10, (int) app.Aqui.getPosicion().X);
		assertEquals(8, (int) app.Aqui.getPosicion().Y);
		assertTrue(app.Aqui.isVisible());
		assertTrue(punto(app, "Tienda", 0).isVisible());
		assertFalse(punto(app, "WC", 1).isVisible());
		// 20 px cells on an 800x480 plan: the shop at (35,3) lies 25 cells right of Aqui at (10,8)
		assertEquals(500, punto(app, "Tienda", 0).getX() - app.Aqui.getX(), 1);
		// Each wifi marker is visible exactly when it lies on floor 0, the floor shown.
		for (Wifis w : app.ListaWifis) assertEquals(w.getPiso() == 0, w.isVisible());
	}

	@Test
	public void arrastrarMueveElPlanoYSusPuntosJuntos() {
		Arranque a = new Arranque().enMapa(0);
		main app = a.app;
		// Offsets from the plan are taken before the drag and must still hold after it, so the
		// markers move with the plan.
		float planoX = app.Planos[0].getX();
		float offset = app.Aqui.getX() - planoX;
		float wifiOffset = app.ListaWifis[0].Grafico.getX() - planoX;
		// The finger moves 15 px right and 10 px down.
		a.toque(MotionEvent.ACTION_DOWN, 600, 300);
		a.toque(MotionEvent.ACTION_MOVE, 615, 310);
		a.frames(48);
		assertTrue(app.bDesplazamiento);
		assertTrue(app.isPermisodesplazar());
		a.toque(MotionEvent.ACTION_UP, 615, 310);
		// After release and 1000 ms of frames, dragging has ended. The plan still lies more than
		// 30 px right although the finger moved only 15, so it keeps moving after release.
		a.frames(1000);
		assertFalse(app.bDesplazamiento);
		assertFalse(app.isPermisodesplazar());
		assertTrue(app.Planos[0].getX() > planoX + 30);
		assertEquals(offset, app.Aqui.getX() - app.Planos[0].getX(), 1);
		assertEquals(wifiOffset, app.ListaWifis[0].Grafico.getX() - app.Planos[0].getX(), 1);
	}

	@Test
	public void pellizcoCambiaLaEscalaYLosPuntosSiguen() {
		Arranque a = new Arranque().enMapa(0);
		main app = a.app;
		Puntos tienda = punto(app, "Tienda", 0);
		// Spreading the fingers from 200 to 400 px must leave escala above 1.3, with the plan
		// scaled to match. The shop must then sit 500*escala px right of Aqui, still 25 cells.
		a.pellizco(200, 400);
		assertFalse(app.isbPichZoomEdgar());
		assertTrue(app.escala > 1.3f);
		assertEquals(app.escala, app.Planos[0].getScaleX(), 0.001f);
		assertEquals(500 * app.escala, tienda.getX() - app.Aqui.getX(), 2);
	}

	@Test
	public void cartelDePlantaMuestraEsaPlantaSalvoDuranteUnArrastre() {
		Arranque a = new Arranque().enMapa(0);
		main app = a.app;
		// A drag that ends over the floor sign at (200,34) leaves floor 0 shown. Only a tap there
		// switches to floor 1, hiding Aqui and floor 0's points, and a tap at (70,34) returns to
		// floor 0.
		a.toque(MotionEvent.ACTION_DOWN, 600, 300);
		a.toque(MotionEvent.ACTION_MOVE, 630, 300);
		a.frames(32);
		a.toque(MotionEvent.ACTION_UP, 200, 34);
		a.frames(1000);
		assertEquals(0, app.iCambioPlanta);

		a.pulsar(200, 34);
		assertEquals(1, app.iCambioPlanta);
		assertTrue(app.Planos[1].isVisible());
		assertFalse(app.Planos[0].isVisible());
		assertFalse(app.Aqui.isVisible());
		assertTrue(punto(app, "WC", 1).isVisible());
		assertFalse(punto(app, "Tienda", 0).isVisible());
		a.pulsar(70, 34);
		assertEquals(0, app.iCambioPlanta);
	}

	@Test
	public void tablasSeLlenanLaPrimeraVezYSeLeenDespues() {
		Arranque a = new Arranque().enMapa(0);
		Cursor wifis = a.app.dbWifis.ReadWifi();
		// The first run seeds seven wifi rows.
		assertEquals(7, wifis.getCount());
		wifis.close();
		// These edits must show in the next start, which reads the tables instead of seeding them
		// again: Aqui at (12,10) on floor 1, one wifi fewer and 13 points.
		assertEquals(1, a.app.dbPuntos.UpdatePunto("Aqui", 12, 10, 1));
		assertEquals(1, a.app.dbWifis.DeleteWifi("00:11:22:33:44:01"));
		// The first activity is destroyed before a second one opens the same database files.
		a.controlador.pause().stop().destroy();

		main app = new Arranque().enMapa(0).app;
		assertEquals(12, (int) app.Aqui.getPosicion().X);
		assertEquals(10, (int) app.Aqui.getPosicion().Y);
		assertEquals(1, app.Aqui.getPiso());
		assertEquals(1, app.iCambioPlanta);
		assertEquals(6, app.ListaWifis.length);
		assertEquals(13, app.ListaPuntos.length);
	}

	@Test
	public void salirYAtrasTerminanLaActividad() {
		Arranque a = new Arranque().enMapa(0);
		// The exit button sits at (740,450), and both it and the back key finish the activity.
		a.pulsar(740, 450);
		a.frames(100);
		assertEquals(Zona.salirFin, a.app.zona);
		assertTrue(a.app.isFinishing());

		Arranque b = new Arranque().enMapa(0);
		b.app.onBackPressed();
		b.frames(100);
		assertTrue(b.app.isFinishing());
	}
}
