/*
 * Feeds XmlParser.parse the app's raw works file and a small inline document, and reads the
 * ibeacon list from the application. parse maps each element under the root to a list of ObraArte
 * in document order. A list title applies to the works that follow it. Missing text fields come
 * back as empty strings and missing large photos as an empty list. The Ibeacon lookup matches a
 * Beacon by major and minor alone.
 */
package gal.xunta.museodasperegrinacions;

import static org.junit.Assert.*;

import gal.xunta.museodasperegrinacions.beans.Ibeacon;
import gal.xunta.museodasperegrinacions.beans.ObraArte;
import gal.xunta.museodasperegrinacions.utils.XmlParser;

import com.estimote.sdk.Beacon;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XmlParserTest {

	@SuppressWarnings("unchecked")
	private static List<ObraArte> zona(HashMap<?, ?> mapa, String nombre) {
		return (List<ObraArte>) mapa.get(nombre);
	}

	@Test
	public void leeLasObrasDeLaApp() throws Exception {
		HashMap<?, ?> obras = XmlParser.parse(RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.obras));
		assertEquals(new HashSet<String>(Arrays.asList("puntointeres1", "puntointeres2", "puntointeres3")), obras.keySet());
		List<ObraArte> sala1 = zona(obras, "puntointeres1");
		assertEquals(2, sala1.size());
		ObraArte bordon = sala1.get(0), cabaza = sala1.get(1);
		assertEquals("Bordón de peregrino", bordon.getTituloGal());
		assertEquals("video11_en.mp4", bordon.getVideoIng());
		assertEquals(Arrays.asList("mdps_1_1acompleta", "mdps_1_1bcompleta", "mdps_1_1ccompleta"), bordon.getFotoGrande());
		assertEquals("Sala 1: A peregrinación", cabaza.getTituloListaGal());
		// Fields that Cabaza lacks come back as "" rather than null.
		assertEquals("", cabaza.getVideoGal());
		assertEquals("", cabaza.getSignosEsp());
		assertEquals(2, zona(obras, "puntointeres2").size());
		assertEquals("Sala 3: O santuario", zona(obras, "puntointeres3").get(1).getTituloListaGal());
	}

	@Test
	public void losTitulosDeListaPasanALasObrasSiguientes() throws Exception {
		// puntointeres7 gives a list title before each of its two works, while puntointeresB gives
		// none and has an empty audioesp element.
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><puntos>"
				+ "<puntointeres7><titulolistagal>Primeira</titulolistagal>"
				+ "<obra><foto>f1</foto><fotosgrandes><fotogrande>g2</fotogrande><fotogrande>g1</fotogrande></fotosgrandes>"
				+ "<tituloesp>Despues</tituloesp></obra>"
				+ "<titulolistagal>Segunda</titulolistagal><obra><foto>f2</foto></obra></puntointeres7>"
				+ "<puntointeresB><obra><tituloing>Solo</tituloing><audioesp></audioesp></obra></puntointeresB></puntos>";
		HashMap<?, ?> mapa = XmlParser.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		// Any element name under the root becomes a key; it need not end in a number.
		assertEquals(new HashSet<String>(Arrays.asList("puntointeres7", "puntointeresB")), mapa.keySet());
		List<ObraArte> siete = zona(mapa, "puntointeres7");
		assertEquals(2, siete.size());
		assertEquals("Primeira", siete.get(0).getTituloListaGal());
		// g2 stays before g1, as in the document, so large photos are not sorted.
		assertEquals(Arrays.asList("g2", "g1"), siete.get(0).getFotoGrande());
		// A title that comes after the fotosgrandes block is still read into the same work.
		assertEquals("Despues", siete.get(0).getTituloEsp());
		assertEquals("Segunda", siete.get(1).getTituloListaGal());
		assertEquals("f2", siete.get(1).getFoto());
		ObraArte solo = zona(mapa, "puntointeresB").get(0);
		assertEquals("Solo", solo.getTituloIng());
		assertEquals("", solo.getAudioEsp());
		// A work with no foto and no fotosgrandes gets "" and an empty list.
		assertEquals("", solo.getFoto());
		assertEquals(Collections.emptyList(), solo.getFotoGrande());
	}

	@Test
	public void ibeaconsConCoordenadasEspejadasYBusquedaPorMajorMinor() {
		List<Ibeacon> lista = XmlParser.realizarProcesadoIbeacon(RuntimeEnvironment.getApplication());
		assertEquals(2, lista.size());
		Ibeacon sala1 = lista.get(0), sala3 = lista.get(1);
		assertEquals("beacon-sala1", sala1.getIdentifier());
		assertEquals(Arrays.asList(100, 1, 30, 10, 0), Arrays.asList(sala1.getMajor(), sala1.getMinor(), sala1.getCoordenadaX(), sala1.getCoordenadaY(), sala1.getPlanta()));
		assertEquals(2.5f, sala1.getRango(), 0);
		assertEquals(Arrays.asList(20, 16, 1), Arrays.asList(sala3.getCoordenadaX(), sala3.getCoordenadaY(), sala3.getPlanta()));
		// A different UUID, name, MAC and signal still find sala3, so only major 100 and minor 2
		// decide the match.
		assertSame(sala3, Ibeacon.getIbeaconByBeacon(lista, new Beacon("otro-uuid", "x", "00:00", 100, 2, -60, -70)));
		assertSame(sala1, Ibeacon.getIbeaconByBeacon(lista, new Beacon(null, null, null, 100, 1, 0, 0)));
		// Changing either the major or the minor alone gives null.
		assertNull(Ibeacon.getIbeaconByBeacon(lista, new Beacon("u", "n", "m", 101, 1, -60, -70)));
		assertNull(Ibeacon.getIbeaconByBeacon(lista, new Beacon("u", "n", "m", 100, 3, -60, -70)));
	}
}
