/*
 * Builds an animated sprite through SpriteAnimado and aligns it with Alineado(0.5f, 0.5f); its
 * outMemory adds nothing to the superclass release.
 */
package gal.xunta.museodasperegrinacions.spritesanimados;

import gal.xunta.museodasperegrinacions.CreadorImagen;
import gal.xunta.museodasperegrinacions.main;
import gal.xunta.museodasperegrinacions.spritesanimados.animatedsprite.SpriteAnimado;

public class Splash extends SpriteAnimado {
	
public Splash(CreadorImagen imagen,float posX, float posY, boolean mHud,main context) {
	super(imagen,posX,posY,mHud,context);
	Alineado(0.5f, 0.5f);
}

@Override
public void outMemory() {
	super.outMemory();
}

}
