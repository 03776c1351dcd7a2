/*
 * Shared zero, one and empty-string values; the private constructor prevents instances.
 */
package gal.xunta.museodasperegrinacions.utils;

public final class Constantes {
	public static final float CERO_FLOAT = 0.0f;
	public static final float UNO_FLOAT = 1.0f;
	public static final int CERO = 0;
	public static final int UNO = 1;
	public static final String EMPTY_STRING = "";
	
	private Constantes() {}
}
