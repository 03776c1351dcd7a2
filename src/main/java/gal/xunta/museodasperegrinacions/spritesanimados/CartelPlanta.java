/*
 * Draws a touchable sign with an optional white name label, plus a second copy of that label used
 * as a shadow. A release touch that passes the global checks moves Status from NORMAL to PULSANDO,
 * dims the sign and labels to half alpha and enables TiempoPulsado. When that timer fires on a
 * frame update, Status becomes PULSADO. Callers poll the is methods and call setNormal to restore
 * the sign.
 */
package gal.xunta.museodasperegrinacions.spritesanimados;

import gal.xunta.museodasperegrinacions.CreadorImagen;
import gal.xunta.museodasperegrinacions.Tiempo;
import gal.xunta.museodasperegrinacions.Vector2;
import gal.xunta.museodasperegrinacions.enums.EstadoDesactivado;
import gal.xunta.museodasperegrinacions.main;
import gal.xunta.museodasperegrinacions.spritesanimados.animatedsprite.SpriteAnimado;
import gal.xunta.museodasperegrinacions.texto.Texto;

import org.andengine.input.touch.TouchEvent;

public class CartelPlanta extends SpriteAnimado  {

	EstadoDesactivado Status = EstadoDesactivado.NORMAL;	
	int zIndexGeneral = 3;
	float Alpha = 1;
	
	Tiempo		TiempoPulsado;

	Texto	Nombre;
	Texto	NombreS;
	/**
	 * While true, isPulsando reports false even in the PULSANDO state; it is cleared each time the
	 * timer ends a press.
	 */
	public boolean Sonido = false;
	
	public CartelPlanta(CreadorImagen CI, String Name, float X, float Y, boolean HUD, main Padre) {
		super(CI, X, Y, HUD, Padre);
		setZIndex(zIndexGeneral);	
		registerTouchArea();
		TiempoPulsado = new Tiempo(500);

		if (Name!=null) {	
			// The label sits at the horizontal centre and 80% down the sprite: a sprite at (100,
			// 200) sized 80x40 gives (140, 232).
			int sX = (int) (getX() + (getWidth()*0.5f));
			int sY = (int) (getY() + (getHeight()*0.8f));	
			Nombre = new Texto(Name,  main.getEncabezadoH2Negrita(), sX, sY, hudActivo, Padre);
			Nombre.Alineado(0.5f, 0.5f); Nombre.setColor(1, 1, 1);	
			Nombre.setZIndex(zIndexGeneral + 2);	
			NombreS = new Texto(Name,  main.getEncabezadoH2Negrita(), sX, sY, hudActivo, Padre);
			NombreS.Alineado(0.5f, 0.5f); NombreS.setColor(1, 1, 1, 1); 
			// The shadow goes one level below its own default z-index, but any later setZIndex
			// call puts the sign and both labels on one shared value.
			NombreS.setZIndex(NombreS.getZIndex() - 1);			
		}		

		if (hudActivo) { Padre.getHud().sortChildren(); } else { main.mMainScene.sortChildren(); }
		
	}

	@Override
	public void Alineado(float X, float Y) {
		super.Alineado(X, Y);
		CambiarPosicion(X(), Y());
		
	}
		
	@Override
	public void CambiarPosicion(Vector2 Posicion) {
		super.CambiarPosicion(Posicion);
		if (Nombre!=null) {
			int sX = (int) (getX() + (getWidth()*0.5f));
			int sY = (int) (getY() + (getHeight()*0.8f ));
			Nombre.CambiarPosicion(new Vector2(sX,sY)); 
			// The shadow is offset (+2, -2) from the label, so (140, 232) becomes (142, 230).
			NombreS.CambiarPosicion(new Vector2(sX + 2,sY - 2)); 
		}


	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		
		if (TiempoPulsado != null) {
			TiempoPulsado.Incremento();
			if (TiempoPulsado.isDisparo()) {	TiempoPulsadoDisparo();	}
		}

		super.onManagedUpdate(pSecondsElapsed);

	}

	/**
	 * Ends the press cycle: the timer is stopped so it fires once per setPulsado, Status becomes
	 * PULSADO and Sonido is cleared for the next press.
	 */
	private void TiempoPulsadoDisparo() {
		TiempoPulsado.setDisparo(false);
		TiempoPulsado.Enabled(false);
		Status = EstadoDesactivado.PULSADO;
		Sonido = false;
		
	}	
	
	@Override
	public void setZIndex(int zIndex) {
		super.setZIndex(zIndex);
	
		if(Nombre != null) { Nombre.setZIndex(zIndex); }
		if(NombreS != null) { NombreS.setZIndex(zIndex); }
	
	}
	
	@Override
	public void setVisible(boolean pVisible) {
		if(Nombre != null) { Nombre.setVisible(pVisible); }	
		if(NombreS != null) { NombreS.setVisible(pVisible); }
		super.setVisible(pVisible);
	}
	
	
	public void setalpha(float A) {
		Alpha = A;
		setAlpha(Alpha);
	}	
	
	/**
	 * Status returns to NORMAL; the sprite ends at the alpha last stored by setalpha (1 by
	 * default) and both labels go back to full alpha.
	 */
	public void setNormal() {
		if (Status != EstadoDesactivado.NORMAL) {
			Status = EstadoDesactivado.NORMAL;
			setAlpha(1);
		}
		
		setAlpha(Alpha);
		if (Nombre!=null) { Nombre.setAlpha(1); }
		if (NombreS!=null) { NombreS.setAlpha(1); }

	}
	public void setPulsado() {
		TiempoPulsado.Enabled(true);
		Status = EstadoDesactivado.PULSANDO;
		setAlpha(0.5f);
		if (Nombre!=null) { Nombre.setAlpha(0.5f); }
		if (NombreS!=null) { NombreS.setAlpha(0.5f); }
	}	
	public void setDesactivo() {
		Status = EstadoDesactivado.DESACTIVADO;
		setAlpha(0.3f);	
		if (Nombre!=null) { Nombre.setAlpha(0.3f); }
		if (NombreS!=null) { NombreS.setAlpha(0.3f); }
	}	
	
	public boolean isNormal() {
		if (Status == EstadoDesactivado.NORMAL) { return true; }	
		return false;
		
	}	
	public boolean isPulsado() {
		if (Status == EstadoDesactivado.PULSADO) { return true; }	
		return false;
		
	}		
	public boolean isPulsando() {
		if (Status == EstadoDesactivado.PULSANDO) { 
			if (!Sonido) { return true; } 
		}	
		return false;
		
	}	
	
	public boolean isDesactivo() {
		if (Status == EstadoDesactivado.DESACTIVADO) { return true; }	
		return false;
		
	}		
	
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// ACTION_UP returns true only when the sign is visible, no scroll is in progress, and
		// neither the list nor the pinch zoom is open. If any check fails, it falls through to
		// default and returns false. A press starts only from NORMAL.
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_UP:
			if (isVisible()) {
				if (!main.bDesplazamiento) {
					if (!main.isBlistaabierta() && !main.isbPichZoomEdgar()) {
						if(isNormal()) { setPulsado(); }
						
						return true;
					}
				}
			}
		default:
			return false;
		}

	}	

	@Override
	public void outMemory() {
		if (Nombre != null) { Nombre.outMemory(); } 
		if (NombreS!= null) { NombreS.outMemory(); }
		Nombre = null;
		NombreS = null;
		super.outMemory();
	}
	
}
