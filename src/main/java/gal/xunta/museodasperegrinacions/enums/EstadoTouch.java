/*
 * Three states, with ordinals 0 to 2 in declaration order.
 */
package gal.xunta.museodasperegrinacions.enums;

public enum EstadoTouch {
	NORMAL,MOVIENDO,PULSADO
}
