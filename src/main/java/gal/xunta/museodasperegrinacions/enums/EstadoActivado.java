/*
 * Four states; PULSADO comes before PULSANDO here, so the ordinals differ from EstadoDesactivado.
 */
package gal.xunta.museodasperegrinacions.enums;

public enum EstadoActivado
{
	NORMAL,PULSADO,PULSANDO,ACTIVADO
}
