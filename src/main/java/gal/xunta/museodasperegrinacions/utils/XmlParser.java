package gal.xunta.museodasperegrinacions.utils;

import android.content.Context;
import android.util.Xml;

import gal.xunta.museodasperegrinacions.beans.Ibeacon;
import gal.xunta.museodasperegrinacions.beans.ObraArte;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Pull parser for the works-of-art XML and DOM parser for the ibeacons asset file.
 */
public class XmlParser {

	/**
	 * Shared static state that carries the current list titles from readObras into readObra. It is
	 * not reset between parse calls, so a list with no titles keeps the previous ones. Parses must
	 * not run concurrently.
	 */
	private static String NOMBRE_PUNTO_ESP = "";
	private static String NOMBRE_PUNTO_GAL = "";
	private static String NOMBRE_PUNTO_ING = "";

	/**
	 * A null namespace in require matches any namespace.
	 */
	private static final String namespace = null;

	private static final String PUNTOS = "puntos";
	private static final String PUNTO_INTERES = "puntointeres";
	private static final String TITULO_LISTA_ESP = "titulolistaesp";
	private static final String TITULO_LISTA_GAL = "titulolistagal";
	private static final String TITULO_LISTA_ING = "titulolistaing";
	private static final String FOTO = "foto";
	private static final String TITULO_ESP = "tituloesp";
	private static final String TITULO_GAL = "titulogal";
	private static final String TITULO_ING = "tituloing";
	private static final String DESCRIPCION_CORTA_ESP = "descripcioncortaesp";
	private static final String DESCRIPCION_CORTA_GAL = "descripcioncortagal";
	private static final String DESCRIPCION_CORTA_ING = "descripcioncortaing";
	private static final String VIDEO_ESP = "videoesp";
	private static final String VIDEO_GAL = "videogal";
	private static final String VIDEO_ING = "videoing";
	private static final String AUDIO_ESP = "audioesp";
	private static final String AUDIO_GAL = "audiogal";
	private static final String AUDIO_ING = "audioing";
	private static final String SIGNOS_ESP = "signosesp";
	private static final String SIGNOS_GAL = "signosgal";
	private static final String SIGNOS_ING = "signosing";
	private static final String DESCRIPCION_LARGA_ESP = "descripcionlargaesp";
	private static final String DESCRIPCION_LARGA_GAL = "descripcionlargagal";
	private static final String DESCRIPCION_LARGA_ING = "descripcionlargaing";
	private static final String FOTOS_GRANDES = "fotosgrandes";
	private static final String FOTO_GRANDE = "fotogrande";
	private static final String OBRA = "obra";

	/**
	 * Obtiene un mapa con todas las listas de obras de arte que hay en el xml
	 * 
	 * @param is Es un InputStream que contiene todo el xml que se ha de parsear.
	 * @return El mapa en el que se incluyen todas las listas de obras de arte.
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	@SuppressWarnings("rawtypes")
	public static HashMap parse(InputStream is) throws XmlPullParserException,
			IOException {
		try {
			XmlPullParser parser = Xml.newPullParser();
			// With namespaces off, prefixed names come back from getName exactly as written.
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			// A null encoding lets the parser take it from the XML declaration.
			parser.setInput(is, null);
			// Moves to the root start tag, skipping the declaration and whitespace; readXml
			// requires it to be puntos.
			parser.nextTag();
			return readXml(parser);
		} finally {
			// The stream is closed even when parsing fails, so callers must not reuse it.
			is.close();
		}
	}

	/**
	 * Obtiene todas las listas de obras de arte que hay en el xml
	 * 
	 * @param parser Es el parser que se utilizará para obtener los datos
	 * @return El mapa en el que se incluyen todas las listas de obras de arte.
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static HashMap readXml(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// Keys are full element names such as "puntointeres3", and each value is a list of
		// ObraArte. A repeated name overwrites the earlier list.
		HashMap pluralObras = new HashMap();
		parser.require(XmlPullParser.START_TAG, namespace, PUNTOS);
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			// Only names longer than 11 characters are checked, comparing their first 12
			// characters with the 12-letter "puntointeres". So "puntointeres" and "puntointeres7"
			// both match.
			String nombreTag = (name.length() > 11) ? name.substring(0, 12) : "";
			if (nombreTag.equals(PUNTO_INTERES)) {
				pluralObras.put(name, readObras(parser));
			}
		}
		return pluralObras;
	}

	/**
	 * Obtiene una lista de obras de arte
	 * 
	 * @param parser Es el parser que se utilizará para obtener los datos
	 * @return La lista de obras de arte.
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static List readObras(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		List obras = new ArrayList();
		parser.require(XmlPullParser.START_TAG, namespace, parser.getName());
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if (name.equals(TITULO_LISTA_ESP)) {
				// readObra copies these values, so a title only reaches the works that come after
				// it in the list.
				NOMBRE_PUNTO_ESP = readCampo(parser, TITULO_LISTA_ESP);
			}
			if (name.equals(TITULO_LISTA_GAL)) {
				NOMBRE_PUNTO_GAL = readCampo(parser, TITULO_LISTA_GAL);
			}
			if (name.equals(TITULO_LISTA_ING)) {
				NOMBRE_PUNTO_ING = readCampo(parser, TITULO_LISTA_ING);
			}
			if (name.equals(OBRA)) {
				obras.add(readObra(parser));
			}
		}
		return obras;
	}

	/**
	 * Obtiene una obra de arte
	 * 
	 * @param parser Es el parser que se utilizará para obtener los datos
	 * @return La obra de arte.
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private static ObraArte readObra(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// Fields absent from an obra stay as "", and fotosGrandes stays an empty list.
		String foto = "";
		String tituloEsp = "";
		String tituloGal = "";
		String tituloIng = "";
		String descripcionCortaEsp = "";
		String descripcionCortaGal = "";
		String descripcionCortaIng = "";
		String videoEsp = "";
		String videoGal = "";
		String videoIng = "";
		String audioEsp = "";
		String audioGal = "";
		String audioIng = "";
		String signosGal = "";
		String signosEsp = "";
		String signosIng = "";
		String descripcionLargaEsp = "";
		String descripcionLargaGal = "";
		String descripcionLargaIng = "";
		String tituloListaEsp = "";
		String tituloListaGal = "";
		@SuppressWarnings({ "unchecked", "rawtypes" })
		List fotosGrandes = new ArrayList();
		String tituloListaIng = "";
		parser.require(XmlPullParser.START_TAG, namespace, OBRA);
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if (name.equals(FOTO)) {
				foto = readCampo(parser, FOTO);
			} else if (name.equals(TITULO_ESP)) {
				tituloEsp = readCampo(parser, TITULO_ESP);
			} else if (name.equals(TITULO_GAL)) {
				tituloGal = readCampo(parser, TITULO_GAL);
			} else if (name.equals(TITULO_ING)) {
				tituloIng = readCampo(parser, TITULO_ING);
			} else if (name.equals(DESCRIPCION_CORTA_ESP)) {
				descripcionCortaEsp = readCampo(parser, DESCRIPCION_CORTA_ESP);
			} else if (name.equals(DESCRIPCION_CORTA_GAL)) {
				descripcionCortaGal = readCampo(parser, DESCRIPCION_CORTA_GAL);
			} else if (name.equals(DESCRIPCION_CORTA_ING)) {
				descripcionCortaIng = readCampo(parser, DESCRIPCION_CORTA_ING);
			} else if (name.equals(VIDEO_ESP)) {
				videoEsp = readCampo(parser, VIDEO_ESP);
			} else if (name.equals(VIDEO_GAL)) {
				videoGal = readCampo(parser, VIDEO_GAL);
			} else if (name.equals(VIDEO_ING)) {
				videoIng = readCampo(parser, VIDEO_ING);
			} else if (name.equals(AUDIO_ESP)) {
				audioEsp = readCampo(parser, AUDIO_ESP);
			} else if (name.equals(AUDIO_GAL)) {
				audioGal = readCampo(parser, AUDIO_GAL);
			} else if (name.equals(AUDIO_ING)) {
				audioIng = readCampo(parser, AUDIO_ING);
			} else if (name.equals(SIGNOS_GAL)) {
				signosGal = readCampo(parser, SIGNOS_GAL);
			} else if (name.equals(SIGNOS_ESP)) {
				signosEsp = readCampo(parser, SIGNOS_ESP);
			} else if (name.equals(SIGNOS_ING)) {
				signosIng = readCampo(parser, SIGNOS_ING);
			} else if (name.equals(DESCRIPCION_LARGA_ESP)) {
				descripcionLargaEsp = readCampo(parser, DESCRIPCION_LARGA_ESP);
			} else if (name.equals(DESCRIPCION_LARGA_GAL)) {
				descripcionLargaGal = readCampo(parser, DESCRIPCION_LARGA_GAL);
			} else if (name.equals(DESCRIPCION_LARGA_ING)) {
				descripcionLargaIng = readCampo(parser, DESCRIPCION_LARGA_ING);
			} else if (name.equals(FOTOS_GRANDES)) {
				// readFotos consumes everything up to the closing fotosgrandes tag.
				fotosGrandes = readFotos(parser);
			}
			// Copied on every child start tag. An obra without child elements keeps "" for the
			// list titles.
			tituloListaEsp = NOMBRE_PUNTO_ESP;
			tituloListaGal = NOMBRE_PUNTO_GAL;
			tituloListaIng = NOMBRE_PUNTO_ING;
		}
		ObraArte obraArte = new ObraArte();
		obraArte.setFoto(foto);
		obraArte.setTituloEsp(tituloEsp);
		obraArte.setTituloGal(tituloGal);
		obraArte.setTituloIng(tituloIng);
		obraArte.setDescripcionCortaEsp(descripcionCortaEsp);
		obraArte.setDescripcionCortaGal(descripcionCortaGal);
		obraArte.setDescripcionCortaIng(descripcionCortaIng);
		obraArte.setVideoEsp(videoEsp);
		obraArte.setVideoGal(videoGal);
		obraArte.setVideoIng(videoIng);
		obraArte.setAudioEsp(audioEsp);
		obraArte.setAudioGal(audioGal);
		obraArte.setAudioIng(audioIng);
		obraArte.setSignosGal(signosGal);
		obraArte.setSignosEsp(signosEsp);
		obraArte.setSignosIng(signosIng);
		obraArte.setDescripcionLargaEsp(descripcionLargaEsp);
		obraArte.setDescripcionLargaGal(descripcionLargaGal);
		obraArte.setDescripcionLargaIng(descripcionLargaIng);
		obraArte.setTituloListaEsp(tituloListaEsp);
		obraArte.setTituloListaGal(tituloListaGal);
		obraArte.setTituloListaIng(tituloListaIng);
		obraArte.setFotoGrande(fotosGrandes);
		return obraArte;
	}

	/**
	 * Obtiene una lista de las fotos grandes
	 * 
	 * @param parser Es el parser que se utilizará para obtener los datos
	 * @return La lista de fotos.
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static List readFotos(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		List fotos = new ArrayList();
		parser.require(XmlPullParser.START_TAG, namespace, FOTOS_GRANDES);
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if (name.equals(FOTO_GRANDE)) {
				fotos.add(readCampo(parser, FOTO_GRANDE));
			}
		}
		return fotos;
	}

	/**
	 * Obtiene un campo de xml determinado
	 * 
	 * @param parser Es el parser que se utilizará para obtener el campo
	 * @param tag Es el tag del campo que se quiere leer
	 * @return El campo.
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	private static String readCampo(XmlPullParser parser, String tag)
			throws IOException, XmlPullParserException {
		// The element must hold only text. A nested child element fails the closing require with
		// XmlPullParserException.
		parser.require(XmlPullParser.START_TAG, namespace, tag);
		String campo = readText(parser);
		parser.require(XmlPullParser.END_TAG, namespace, tag);
		return campo;
	}

	/**
	 * Lee el texto del campo
	 * 
	 * @param parser Es el parser que se utilizará para obtener el campo
	 * @return El String con el texto.
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	private static String readText(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		String result = "";
		// For an empty element, next returns END_TAG directly and the result is "". After text,
		// nextTag moves to the closing tag and throws if anything other than whitespace follows.
		if (parser.next() == XmlPullParser.TEXT) {
			result = parser.getText();
			parser.nextTag();
		}
		return result;
	}

	/**
	 * Name of the asset file read by realizarProcesadoIbeacon.
	 */
	public static final String NOMBRE_FICHERO_IBEACONS = "ibeacon.xml";
	private static final String IBEACON = "ibeacon";
	private static final String IDENTIFIER = "identifier";
	private static final String MAJOR = "major";
	private static final String MINOR = "minor";
	private static final String COORDENADA_X = "coordenadaX";
	private static final String COORDENADA_Y = "coordenadaY";
	private static final String RANGO = "rango";
	private static final String PLANTA = "planta";


	/**
	 * Lee los ibeacons definidos en el fichero de assets
	 * 
	 * @param context Contexto para acceder a los assets
	 * @return La lista de ibeacons leidos.
	 */
	public static List<Ibeacon> realizarProcesadoIbeacon(Context context) {
		List<Ibeacon> listaIbeacon = new ArrayList<Ibeacon>();
		Document doc = null;
		Element rootElement = null;
		NodeList listaCasos = null;
		Element caso = null;
		Ibeacon ibeacon = null;

		String line;
		InputStream is = null;
		BufferedReader br = null;

		/******************
		 * Leer el fichero
		 *******************/

		try {
			is = context.getAssets().open(NOMBRE_FICHERO_IBEACONS);
			// No charset is given, so the platform default is used (UTF-8 on Android). Lines are
			// joined without separators, so "a" and "b" on separate lines become "ab".
			br = new BufferedReader(new InputStreamReader(is));
			StringBuilder sb = new StringBuilder("");
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}

			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();

			DocumentBuilder builder = factory.newDocumentBuilder();

			InputSource inputSource = new InputSource();
			inputSource.setCharacterStream(new StringReader(sb.toString()));
			doc = builder.parse(inputSource);

			// Merges adjacent text nodes so item(0) below holds the whole text of each field.
			doc.getDocumentElement().normalize();

			rootElement = doc.getDocumentElement();
			// Obtenemos todos los ibeacons.
			if (rootElement != null) {
				// Searches all descendants in document order, not only direct children.
				listaCasos = rootElement.getElementsByTagName(IBEACON);
			}
			if (listaCasos != null) {
				for (int j = 0; j < listaCasos.getLength(); j++) {
					caso = (Element) listaCasos.item(j);
					ibeacon = new Ibeacon();
					// Each field takes the first matching descendant's first child node. A missing
					// or empty tag throws NullPointerException, and a non-numeric value throws
					// NumberFormatException; neither is caught here, so the call fails.
					// Integer.valueOf rejects surrounding spaces, while Float.valueOf trims them.
					ibeacon.setIdentifier(caso.getElementsByTagName(IDENTIFIER).item(0)
							.getChildNodes().item(0).getNodeValue());
					ibeacon.setMajor(Integer.valueOf(caso.getElementsByTagName(MAJOR).item(0)
							.getChildNodes().item(0).getNodeValue()));
					ibeacon.setMinor(Integer.valueOf(caso.getElementsByTagName(MINOR).item(0)
							.getChildNodes().item(0).getNodeValue()));
					ibeacon.setCoordenadaX(Integer.valueOf(caso.getElementsByTagName(COORDENADA_X).item(0)
							.getChildNodes().item(0).getNodeValue()));
					ibeacon.setCoordenadaY(Integer.valueOf(caso.getElementsByTagName(COORDENADA_Y).item(0)
							.getChildNodes().item(0).getNodeValue()));
					ibeacon.setRango(Float.valueOf(caso.getElementsByTagName(RANGO).item(0)
							.getChildNodes().item(0).getNodeValue()));
					ibeacon.setPlanta(Integer.valueOf(caso.getElementsByTagName(PLANTA).item(0)
							.getChildNodes().item(0).getNodeValue()));
					listaIbeacon.add(ibeacon);
				}
			}

		} catch (SAXException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		// Runs after any caught error as well as on success.
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return listaIbeacon;
	}

}
