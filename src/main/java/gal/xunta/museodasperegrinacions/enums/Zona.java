/*
 * Ten values, mostly an Init value followed by its plain counterpart.
 */
package gal.xunta.museodasperegrinacions.enums;

public enum Zona {
	splashInit,
	splash,
	splash2Init,
	splash2,
	selecAplicacionInit,
	selecAplicacion,
	appInit,
	app,
	salir,
	salirFin
}
