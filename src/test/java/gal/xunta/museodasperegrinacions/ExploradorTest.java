/*
 * Tests Explorador's route search on fresh copies of the app's floor grids, with Aqui as the start
 * and the app's points as destinations. A search is built for a point name, and DestinoOn tells
 * whether a destination was chosen. Buscador returns the closed list ending at that destination.
 * RecorridoFinal marks the route's cells and returns how many there are. Cells are compared as
 * x*100+y.
 */
package gal.xunta.museodasperegrinacions;

import static org.junit.Assert.*;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Floor 0 has a wall at x=20 for y=1..15; WC points are at (24,8) and (35,20) on floor 0. */
@RunWith(RobolectricTestRunner.class)
public class ExploradorTest {
	main app;

	@Before
	public void arrancar() {
		app = new Arranque().enMapa(0).app;
	}

	/** A clean copy of the shipped grids, so each search starts with unscored cells. */
	private Mapa[][][] rejilla() {
		Mapa[][][] r = new Mapa[app.Plantas.length][][];
		for (int p = 0; p < r.length; p++) {
			r[p] = new Mapa[app.Plantas[p].length][app.Plantas[p][0].length];
			for (int x = 0; x < r[p].length; x++)
				for (int y = 0; y < r[p][x].length; y++) r[p][x][y] = new Mapa(app.Plantas[p][x][y].Pared);
		}
		return r;
	}

	private Set<Integer> elegidas(Mapa[][] planta) {
		Set<Integer> s = new HashSet<Integer>();
		// x*100+y is unique because y stays below 24: cell (24,8) becomes 2408.
		for (int x = 0; x < planta.length; x++)
			for (int y = 0; y < planta[x].length; y++) if (planta[x][y].esElegido()) s.add(x * 100 + y);
		return s;
	}

	/** Runs a search from (x,y) on floor 0 and returns the chosen cells after checking the count. */
	private Set<Integer> ruta(Mapa[][][] r, int x, int y, Vector2 destino) {
		app.Aqui.setPosicion(x, y, 0);
		Explorador e = new Explorador("WC", r, app.ListaPuntos, app.Aqui);
		assertTrue(e.DestinoOn);
		Vector2[] cerrada = e.Buscador();
		assertEquals(destino.X, cerrada[cerrada.length - 1].X, 0);
		assertEquals(destino.Y, cerrada[cerrada.length - 1].Y, 0);
		int pasos = e.RecorridoFinal();
		Set<Integer> s = elegidas(r[0]);
		// Every step counted by RecorridoFinal must be a marked cell on floor 0, and no other cell
		// may be marked.
		assertEquals(pasos, s.size());
		return s;
	}

	@Test
	public void rodeaLaParedConUnaCadenaDeCeldasLibres() {
		Mapa[][][] r = rejilla();
		// From (10,8), the straight line to (24,8) crosses the wall at x=20, so the route has to
		// go round one of its ends.
		Set<Integer> camino = ruta(r, 10, 8, new Vector2(24, 8));
		for (int c : camino) assertFalse("wall at " + c, r[0][c / 100][c % 100].Pared);
		// every chosen cell is reachable from the start through chosen neighbours, destination included
		Set<Integer> visto = new HashSet<Integer>();
		ArrayDeque<Integer> cola = new ArrayDeque<Integer>();
		cola.add(1008);
		visto.add(1008);
		while (!cola.isEmpty()) {
			int c = cola.poll();
			for (int dx = -1; dx <= 1; dx++)
				for (int dy = -1; dy <= 1; dy++) {
					// Neighbours include diagonals: dx shifts the code by 100 and dy by 1.
					int v = c + dx * 100 + dy;
					if (camino.contains(v) && visto.add(v)) cola.add(v);
				}
		}
		assertTrue(camino.contains(1008));
		assertTrue(visto.contains(2408));
		// Equality means no chosen cell is cut off from the start.
		assertEquals(camino, visto);
		// A search on floor 0 marks nothing on floor 1.
		assertTrue(elegidas(r[1]).isEmpty());
	}

	@Test
	public void vaAlMasCercanoDeLosDosConElMismoNombre() {
		ruta(rejilla(), 30, 20, new Vector2(35, 20));
		ruta(rejilla(), 30, 14, new Vector2(24, 8));   // 6 steps to each: the first is kept
		app.Aqui.setPosicion(10, 8, 1);               // floor 1 has one WC, at (5,5)
		assertTrue(new Explorador("WC", rejilla(), app.ListaPuntos, app.Aqui).DestinoOn);
		// With Aqui on floor 1, a WC is found but no Tienda is.
		assertFalse(new Explorador("Tienda", rejilla(), app.ListaPuntos, app.Aqui).DestinoOn);
	}

	@Test
	public void unDestinoEncerradoTerminaLaBusquedaSinLlegar() throws InterruptedException {
		final Mapa[][][] r = rejilla();
		// Walls fill the eight cells around (24,8), leaving the destination unreachable.
		for (int x = 23; x <= 25; x++)
			for (int y = 7; y <= 9; y++) if (x != 24 || y != 8) r[0][x][y] = new Mapa(true);
		app.Aqui.setPosicion(10, 8, 0);
		final Explorador e = new Explorador("WC", r, app.ListaPuntos, app.Aqui);
		// The search runs on a daemon thread, so a search that never ends fails the test after 20
		// s instead of hanging it, and it cannot keep the JVM alive.
		Thread busqueda = new Thread(new Runnable() {
			public void run() { e.Buscador(); }
		});
		busqueda.setDaemon(true);
		busqueda.start();
		busqueda.join(20000);
		assertFalse("the search never ends", busqueda.isAlive());
		assertFalse(e.DestinoOn);
	}

	@Test
	public void salirDesdeElDestinoMarcaSoloEsaCelda() {
		Mapa[][][] r = rejilla();
		app.Aqui.setPosicion(24, 8, 0);
		Explorador e = new Explorador("WC", r, app.ListaPuntos, app.Aqui);
		// Starting on the destination gives a one-cell closed list and a one-cell route.
		assertEquals(1, e.Buscador().length);
		assertEquals(1, e.RecorridoFinal());
		assertEquals(new HashSet<Integer>(java.util.Arrays.asList(2408)), elegidas(r[0]));
	}
}
