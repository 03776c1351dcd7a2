/*
 * Four states; PULSANDO precedes PULSADO, the reverse of EstadoActivado's ordinals.
 */
package gal.xunta.museodasperegrinacions.enums;

public enum EstadoDesactivado
{
	NORMAL,PULSANDO,PULSADO,DESACTIVADO
}
