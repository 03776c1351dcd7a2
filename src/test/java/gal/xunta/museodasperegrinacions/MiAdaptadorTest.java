/*
 * Builds MiAdaptador rows for two works and reads each row back as one string of icon alphas,
 * signs-icon visibility and title, so one assertion covers a whole row. The test checks how the
 * media flags dim the icons, that a row passed back in is reused and rebound, and what the
 * adapter's third argument changes.
 */
package gal.xunta.museodasperegrinacions;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import gal.xunta.museodasperegrinacions.beans.SearchResults;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MiAdaptadorTest {

	private static SearchResults obra(String titulo, boolean video, boolean audio, boolean texto, boolean signos) {
		SearchResults r = new SearchResults();
		r.setTitulo(titulo);
		r.setVideo(video);
		r.setAudio(audio);
		r.setTexto(texto);
		r.setSignos(signos);
		return r;
	}

	/** Alphas of video, audio, text and signs icons, the signs icon's visibility, and the title. */
	private static String estado(View fila) {
		ImageView signos = (ImageView) fila.findViewById(R.id.imagesordos);
		return alpha(fila, R.id.imagevideo) + " " + alpha(fila, R.id.imageaudio) + " " + alpha(fila, R.id.imagetexto) + " "
				+ signos.getAlpha() + " " + (signos.getVisibility() == View.VISIBLE) + " " + ((TextView) fila.findViewById(R.id.txtNombre)).getText();
	}

	private static float alpha(View fila, int id) {
		return ((ImageView) fila.findViewById(id)).getAlpha();
	}

	@Test
	public void lasMarcasAtenuanLosIconosYLaFilaReusadaCambia() {
		main app = new Arranque().app;
		ArrayList<SearchResults> obras = new ArrayList<SearchResults>();
		obras.add(obra("Bordon", true, false, false, true));
		obras.add(obra("Cabaza", false, true, true, false));
		MiAdaptador conSignos = new MiAdaptador(app, obras, true);
		View fila = conSignos.getView(0, null, null);
		// Bordon has video and signs, so those icons stay at 1.0, while its missing audio and text
		// come out at 0.5.
		assertEquals("1.0 0.5 0.5 1.0 true Bordon", estado(fila));
		assertSame(fila, conSignos.getView(1, fila, null));
		// Cabaza's missing video dims to 0.3, not 0.5, and its missing signs dim to 0.5.
		assertEquals("0.3 1.0 1.0 0.5 true Cabaza", estado(fila));
		// False as the third argument keeps the same alphas but leaves the signs icon not visible.
		MiAdaptador sinSignos = new MiAdaptador(app, obras, false);
		assertEquals("1.0 0.5 0.5 1.0 false Bordon", estado(sinSignos.getView(0, null, null)));
	}
}
