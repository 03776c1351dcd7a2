package gal.xunta.museodasperegrinacions;

import static org.junit.Assert.*;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** Robolectric fakes System.currentTimeMillis inside the app's package, so the clock is advanced by hand. */
@RunWith(RobolectricTestRunner.class)
public class TiempoTest {

	private static boolean tras(Tiempo t, long ms) {
		ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
		t.Incremento();
		return t.isDisparo();
	}

	@Test
	public void disparaAlCumplirseElTotalTrasActivarse() {
		Tiempo t = new Tiempo(1000);
		assertFalse(tras(t, 5000));          // disabled: time does not count
		t.Enabled(true);
		assertFalse(tras(t, 999));
		assertTrue(tras(t, 1));
		assertTrue(tras(t, 10));             // stays fired until cleared
		t.setDisparo(false);
		assertFalse(tras(t, 999));           // counting restarted at the next Incremento after firing
	}

	@Test
	public void reactivarYResetReinicianLaCuenta() {
		Tiempo t = new Tiempo(1000);
		t.Enabled(true);
		ShadowSystemClock.advanceBy(Duration.ofMillis(600));
		t.Enabled(true);                     // already enabled: no restart
		assertTrue(tras(t, 400));

		t = new Tiempo(1000);
		t.Enabled(true);
		ShadowSystemClock.advanceBy(Duration.ofMillis(600));
		t.Enabled(false);
		t.Enabled(true);
		assertFalse(tras(t, 600));
		assertTrue(tras(t, 400));

		t = new Tiempo(1000);
		t.Enabled(true);
		assertFalse(tras(t, 600));
		t.Reset();
		assertFalse(tras(t, 600));           // the count starts again here
		assertFalse(tras(t, 999));
		assertTrue(tras(t, 1));
	}
}
