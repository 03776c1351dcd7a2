package gal.xunta.museodasperegrinacions.utils;

public final class LowPassFilter {

	private static final float ALPHA = 0.2f;

	private LowPassFilter() {
	}

	/**
	 * Function to filter the values of the sensors
	 * 
	 * @param input
	 * @param prev
	 * @return prev, updated with the filtered values
	 */
	public static float[] filter(float[] input, float[] prev) {
		if (input == null || prev == null) {
			throw new NullPointerException(
					"Input and prev float arrays must be non-NULL");
		}
		if (input.length != prev.length) {
			throw new IllegalArgumentException(
					"Input and prev must be the same length");
		}
		for (int i = 0; i < input.length; i++) {
			// Exponential smoothing: each call moves prev 20% toward input. Example: prev 0, input
			// 10 gives 2, then 3.6. prev is modified in place and returned.
			prev[i] = prev[i] + ALPHA * (input[i] - prev[i]);
		}
		return prev;
	}

}
