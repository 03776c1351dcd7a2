package gal.xunta.museodasperegrinacions;

import static org.junit.Assert.*;

import gal.xunta.museodasperegrinacions.enums.Zona;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void arrancaHastaElMapa() {
		Arranque a = new Arranque();
		a.frames(1000);
		assertEquals(Zona.splash, a.app.zona);
		a.frames(1200);
		assertEquals(Zona.splash2, a.app.zona);
		a.hasta(Zona.selecAplicacion);
		a.enMapa(1);
		assertEquals(Zona.app, a.app.zona);
		assertEquals(1, a.app.idioma);
		assertEquals(0, a.app.iCambioPlanta);
		assertEquals("Aqui", a.app.Aqui.getNombre());
	}
}
