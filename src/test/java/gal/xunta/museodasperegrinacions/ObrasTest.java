/*
 * Drives main through Arranque on a chosen map and checks the works flow. Touching the open bubble
 * of puntointeres1 lists that zone's works, and a drag that ends on the bubble opens nothing.
 * Tapping a work shows its large photos in a pager. Back steps out one level at a time: first the
 * photos, then the list.
 */
package gal.xunta.museodasperegrinacions;

import static gal.xunta.museodasperegrinacions.MainTest.punto;
import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import gal.xunta.museodasperegrinacions.beans.SearchResults;
import gal.xunta.museodasperegrinacions.spritesanimados.Bocadillo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Works list and photos: a touch on an open bubble lists the zone's works, a tap shows a work's photos. */
@RunWith(RobolectricTestRunner.class)
public class ObrasTest {

	/**
	 * Presses the bubble's centre, its position plus half its size, through the activity's touch
	 * path rather than by calling the bubble directly.
	 */
	static void tocarBocadillo(Arranque a, Bocadillo b) {
		a.pulsar(b.getX() + b.getWidth() / 2, b.getY() + b.getHeight() / 2);
	}

	@Test
	public void bocadilloAbiertoListaLasObrasDeSuZonaYAtrasLaCierra() {
		Arranque a = new Arranque().enMapa(2);
		main app = a.app;
		Bocadillo bocadillo = punto(app, "puntointeres1", 0).Bocadillo;
		tocarBocadillo(a, bocadillo);
		assertTrue(app.isBlistaabierta());
		assertEquals("Room 1: The pilgrimage", ((TextView) app.findViewById(R.id.textTituloLista)).getText().toString());
		ListView lista = (ListView) app.findViewById(R.id.listObras);
		// Two rows, the same count the parser test reads for puntointeres1 from the raw works
		// file.
		assertEquals(2, lista.getAdapter().getCount());
		assertEquals("Pilgrim's staff", ((SearchResults) lista.getAdapter().getItem(0)).getTitulo());
		View fila = lista.getAdapter().getView(0, null, lista);
		assertEquals("Pilgrim's staff", ((TextView) fila.findViewById(R.id.txtNombre)).getText().toString());
		assertEquals(1f, fila.findViewById(R.id.imagevideo).getAlpha(), 0f);

		// A second touch while the list is open must not add another view, so content keeps its
		// two children.
		tocarBocadillo(a, bocadillo);
		ViewGroup contenido = (ViewGroup) app.findViewById(android.R.id.content);
		assertEquals(2, contenido.getChildCount());

		app.onBackPressed();
		assertFalse(app.isBlistaabierta());
		assertNull(app.findViewById(R.id.listObras));
		assertEquals(1, contenido.getChildCount());
	}

	@Test
	public void bocadilloTocadoDuranteUnArrastreNoAbreNada() {
		Arranque a = new Arranque().enMapa(0);
		Bocadillo bocadillo = punto(a.app, "puntointeres1", 0).Bocadillo;
		float x = bocadillo.getX() + bocadillo.getWidth() / 2;
		float y = bocadillo.getY() + bocadillo.getHeight() / 2;
		// Pressing 200 px away from the bubble and then moving 30 px starts a drag, so lifting
		// over the bubble's centre afterwards must not count as touching it.
		a.toque(MotionEvent.ACTION_DOWN, x + 200, y + 200);
		a.toque(MotionEvent.ACTION_MOVE, x + 230, y + 200);
		a.frames(16);
		a.toque(MotionEvent.ACTION_UP, bocadillo.getX() + bocadillo.getWidth() / 2, bocadillo.getY() + bocadillo.getHeight() / 2);
		a.frames(100);
		assertFalse(a.app.isBlistaabierta());
	}

	@Test
	public void obraTocadaMuestraSusFotosGrandesYAtrasVuelveALaLista() {
		Arranque a = new Arranque().enMapa(0);
		main app = a.app;
		tocarBocadillo(a, punto(app, "puntointeres1", 0).Bocadillo);
		ListView lista = (ListView) app.findViewById(R.id.listObras);
		lista.performItemClick(lista.getAdapter().getView(0, null, lista), 0, 0);
		assertTrue(app.isCartelVisible());
		ViewPager pager = (ViewPager) app.findViewById(R.id.pager);
		// Three pages, one for each large photo name the parser test reads for the first work of
		// this zone.
		assertEquals(3, pager.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			View pagina = (View) pager.getAdapter().instantiateItem(pager, i);
			assertNotNull(((ImageView) pagina.findViewById(R.id.imageView)).getDrawable());
		}
		a.frames(16);
		assertTrue(app.BocadillosActivos);

		app.onBackPressed();
		assertFalse(app.isCartelVisible());
		assertNull(app.findViewById(R.id.pager));
		assertTrue(app.isBlistaabierta());
		app.onBackPressed();
		assertFalse(app.isBlistaabierta());
	}
}
