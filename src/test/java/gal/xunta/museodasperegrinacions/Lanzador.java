/*
 * Smoke run with no assertions: it fails only if startup or the language choice throws. Otherwise
 * it prints the stage, the shown floor, Aqui's cell and floor, and which points are visible or
 * have bubbles open.
 */
package gal.xunta.museodasperegrinacions;

import gal.xunta.museodasperegrinacions.spritesanimados.Puntos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts main under Robolectric, lets it run a few seconds and prints what its screen holds. */
@RunWith(RobolectricTestRunner.class)
public class Lanzador {

	@Test
	public void arrancar() {
		Arranque a = new Arranque();
		// Three seconds before choosing a language show which stage the splashes reach on their
		// own.
		a.frames(3000);
		System.out.println("stage: " + a.app.zona);
		a.enMapa(0);
		a.frames(3000);
		main app = a.app;
		System.out.println("stage: " + app.zona + ", language: Galego");
		System.out.println("shown floor: " + app.iCambioPlanta);
		System.out.println("Aqui: cell (" + (int) app.Aqui.getPosicion().X + "," + (int) app.Aqui.getPosicion().Y + ") floor " + app.Aqui.getPiso());
		StringBuilder visibles = new StringBuilder();
		StringBuilder bocadillos = new StringBuilder();
		for (Puntos p : app.ListaPuntos) {
			// Positions are printed as truncated cells.
			if (p.isVisible()) visibles.append(" ").append(p.getNombre()).append("(").append((int) p.getPosicion().X).append(",").append((int) p.getPosicion().Y).append(")");
			if (p.isBocadilloabierto()) bocadillos.append(" ").append(p.getNombre());
		}
		System.out.println("visible points:" + visibles);
		System.out.println("open bubbles:" + bocadillos);
	}
}
