/*
 * Runs a press cycle for a tappable icon. Touch down sets PULSANDO and enables TiempoPulsado; a
 * release on an active icon sets PULSADO and enables TiempoEspera, whose firing sets ACTIVADO for
 * callers to poll. If TiempoPulsado fires first, as when an inactive icon never reaches PULSADO,
 * the state returns to NORMAL. Icons with exactly two frames show frame Normal or Pulsado to
 * match.
 */
package gal.xunta.museodasperegrinacions.spritesanimados;

import gal.xunta.museodasperegrinacions.CreadorImagen;
import gal.xunta.museodasperegrinacions.Tiempo;
import gal.xunta.museodasperegrinacions.enums.EstadoActivado;
import gal.xunta.museodasperegrinacions.main;
import gal.xunta.museodasperegrinacions.spritesanimados.animatedsprite.SpriteAnimado;

import org.andengine.input.touch.TouchEvent;

public class Icono extends SpriteAnimado {

	public Icono(CreadorImagen CI, float X, float Y, boolean HUD, main Padre) {
		super(CI, X, Y, HUD, Padre);
		registerTouchArea();
	}
	
	EstadoActivado Status = EstadoActivado.NORMAL;
	boolean Activo = true;

	/**
	 * Frame indices, used only when the image has exactly two frames.
	 */
	int Normal		= 0;
	int Pulsado		= 1;
	
	String eLink = "";
	int 	  eLinkVideo = 0;
	
	Tiempo	TiempoPulsado	= new Tiempo(500);
	Tiempo	TiempoEspera	= new Tiempo(250);	
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (TiempoPulsado != null) {
			TiempoPulsado.Incremento();
			if (TiempoPulsado.isDisparo()) {	TiempoPulsadoDisparo();	}
		}

		if (TiempoEspera != null) {
			TiempoEspera.Incremento();
			if (TiempoEspera.isDisparo()) {	TiempoEsperaDisparo();	}
		}		


		super.onManagedUpdate(pSecondsElapsed);
	}
	
	private void TiempoPulsadoDisparo() {
		TiempoPulsado.setDisparo(false);
		TiempoPulsado.Enabled(false);
		setNormal();
	}	
	
	private void TiempoEsperaDisparo() {
		TiempoEspera.setDisparo(false);
		TiempoEspera.Enabled(false);
		setActivado();
	}	

	
	@Override
	public boolean onAreaTouched(TouchEvent pTouchEvent, float pAreaTouchX, float pAreaTouchY) {
		switch (pTouchEvent.getAction()) { 
		case TouchEvent.ACTION_DOWN:
			if (isVisible()) {
				setPulsando();
				TiempoPulsado.Enabled(true);
			}
			break;
		case TouchEvent.ACTION_UP:
			if (isVisible()) { 
				if (isActivo()) {
					setPulsado(); 
				}
				// A release on a visible icon is reported as handled even when the icon is
				// inactive.
				return true;
			}
			break;
		default:
			return false;
		}
		return false;
	}
	public void setNormal() {
		// Guarded so the frame is reloaded only on a real change of state.
		if (Status != EstadoActivado.NORMAL) {
			Status = EstadoActivado.NORMAL;
			if (TotalFrames == 2) { cargarImagen(Normal); }
		}
		
	}
	public void setPulsado() {
		TiempoEspera.Enabled(true);
		// Stopping TiempoPulsado here keeps it from resetting the state to NORMAL before
		// TiempoEspera fires.
		TiempoPulsado.Enabled(false);
		Status = EstadoActivado.PULSADO;
		if (TotalFrames == 2) { cargarImagen(Pulsado); }
		
		
	}	
	public void setPulsando() {
		Status = EstadoActivado.PULSANDO;
	}	
	public void setActivado() {
		Status = EstadoActivado.ACTIVADO;
	}	
	
	public void setActivo() {
		Activo = true;
		setAlpha(1);
	}	
	/**
	 * An inactive icon is drawn at 0.3 alpha and ignores releases, though touch downs still set
	 * PULSANDO.
	 */
	public void setDesactivo() {
		Activo = false;
		setAlpha(0.3f);
	}	
	
	public boolean isNormal() {
		if (Status == EstadoActivado.NORMAL) { return true; }	
		return false;
		
	}	
	public boolean isPulsado() {
		if (Status == EstadoActivado.PULSADO) { return true; }	
		return false;
		
	}


	public boolean isActivo() {
		if (Activo) { return true; }	
		return false;
		
	}	

	public boolean isActivado() {
		if (Status == EstadoActivado.ACTIVADO) { 
			return true;
		}	
		return false;
		
	}	
	
	
	@Override
	public void setVisible(boolean pVisible) {
		// Touch handling follows visibility by registering or removing the touch area.
		if (pVisible) { registerTouchArea(); }
		else { unregisterTouchArea(); }
		super.setVisible(pVisible);
	}
	
}
