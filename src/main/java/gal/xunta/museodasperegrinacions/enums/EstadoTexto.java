/*
 * Five states; unlike the activation enums, it includes MOVIENDO.
 */
package gal.xunta.museodasperegrinacions.enums;

public enum EstadoTexto
{
	NORMAL,MOVIENDO,PULSANDO,PULSADO,DESACTIVADO
}
