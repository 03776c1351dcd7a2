/*
 * Tests LowPassFilter.filter, which moves each previous value 20% of the way toward the input, in
 * place.
 */
package gal.xunta.museodasperegrinacions;

import static org.junit.Assert.*;

import gal.xunta.museodasperegrinacions.utils.LowPassFilter;

import org.junit.Test;

public class LowPassFilterTest {

	@Test
	public void suavizaUnVeintePorCientoSobreElAnterior() {
		float[] previo = {0f, 10f, -5f};
		assertSame(previo, LowPassFilter.filter(new float[] {10f, 10f, 5f}, previo));
		// 0 + 0.2*(10-0) = 2, 10 stays 10, and -5 + 0.2*(5+5) = -3.
		assertArrayEquals(new float[] {2f, 10f, -3f}, previo, 1e-5f);
		LowPassFilter.filter(new float[] {10f, 0f, 5f}, previo);
		// 2 + 0.2*8 = 3.6, 10 - 0.2*10 = 8, and -3 + 0.2*8 = -1.4.
		assertArrayEquals(new float[] {3.6f, 8f, -1.4f}, previo, 1e-5f);
	}

	private static void falla(Class<? extends Exception> tipo, float[] entrada, float[] previo) {
		// fail() throws AssertionError, which is an Error, so catch(Exception) does not swallow
		// it.
		try {
			LowPassFilter.filter(entrada, previo);
			fail();
		} catch (Exception e) {
			assertEquals(tipo, e.getClass());
		}
	}

	@Test
	public void rechazaNulosYLongitudesDistintas() {
		float[] previo = {1f, 2f};
		falla(NullPointerException.class, null, previo);
		falla(NullPointerException.class, previo, null);
		falla(IllegalArgumentException.class, new float[] {5f}, previo);
		// A rejected call leaves previo unchanged.
		assertArrayEquals(new float[] {1f, 2f}, previo, 0f);
	}
}
