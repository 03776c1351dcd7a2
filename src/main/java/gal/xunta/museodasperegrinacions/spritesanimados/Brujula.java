/*
 * A sprite at z-index 2 holding a one-second Tiempo that advances only when its owner calls
 * update(), not through the frame update. When the timer fires, TiempoEsperaDisparo clears and
 * disables it, so it stays idle until it is enabled again. Touches are never consumed, because
 * onAreaTouched returns false for every action.
 */
package gal.xunta.museodasperegrinacions.spritesanimados;

import gal.xunta.museodasperegrinacions.CreadorImagen;
import gal.xunta.museodasperegrinacions.Tiempo;
import gal.xunta.museodasperegrinacions.main;
import gal.xunta.museodasperegrinacions.spritesanimados.animatedsprite.SpriteAnimado;

import org.andengine.input.touch.TouchEvent;

public class Brujula extends SpriteAnimado {
	boolean Aumenta = false;
	int posicionseleccionado = 0;
	Tiempo TiempoEspera = new Tiempo(1000L); // 1 segundo

	public Brujula(CreadorImagen imagen,float x, float y, boolean hud, main cn) {		
		super(imagen, x, y, hud,cn);
		setZIndex(2);		
	}
	
	public void update() {	
		if (TiempoEspera != null) {
			TiempoEspera.Incremento();
			if (TiempoEspera.isDisparo())
				TiempoEsperaDisparo();
		}
	}
	
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			
			break;
		case TouchEvent.ACTION_UP:
		
		}
		return false;
	}

	public void TiempoEsperaDisparo() {
		TiempoEspera.setDisparo(false);
		TiempoEspera.Enabled(false);
		
	}
}
