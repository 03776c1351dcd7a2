/*
 * Implements an on/off toggle icon whose value is held in Si and shown as frame Pulsado when on
 * and frame Normal when off. A touch down accepted in NORMAL sets PULSANDO and enables
 * TiempoPulsado. A release while PULSANDO on an active icon flips the value, sets PULSADO and
 * enables TiempoEspera, whose firing sets ACTIVADO. If TiempoPulsado fires first, the press drops
 * back to NORMAL.
 */
package gal.xunta.museodasperegrinacions.spritesanimados;

import gal.xunta.museodasperegrinacions.CreadorImagen;
import gal.xunta.museodasperegrinacions.Tiempo;
import gal.xunta.museodasperegrinacions.enums.EstadoActivado;
import gal.xunta.museodasperegrinacions.main;
import gal.xunta.museodasperegrinacions.spritesanimados.animatedsprite.SpriteAnimado;

import org.andengine.input.touch.TouchEvent;

public class IconoOnOff extends SpriteAnimado {

	EstadoActivado Status = EstadoActivado.NORMAL;
	boolean Activo = true;
	boolean Si = false;
	int Normal		= 0;
	int Pulsado		= 1;
	int	zIndexGeneral = 3;
	Tiempo	TiempoPulsado;
	Tiempo	TiempoEspera;
	
	public IconoOnOff(CreadorImagen CI, float X, float Y, boolean HUD, main Padre) {
		super(CI, X, Y, HUD, Padre);
		registerTouchArea();
		TiempoPulsado = new Tiempo(250);
		TiempoEspera = new Tiempo(250);

	}
	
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
		if (isVisible()) {
			switch (pTouchEvent.getAction()) { 
			case TouchEvent.ACTION_DOWN:
				// Presses are ignored while main.isPermisodesplazar() is true and in any state
				// other than NORMAL. After a toggle reaches ACTIVADO, the icon therefore ignores
				// presses until setNormal is called.
				if (!main.isPermisodesplazar() && isNormal()) { setPulsando(); TiempoPulsado.Enabled(true); }
				break;
			case TouchEvent.ACTION_UP:
				// A release is reported as handled whenever the icon is visible, even when nothing
				// toggles.
				if (isActivo() && isPulsando()) { setPulsado(); }
				return true;
			default:
				return false;
			} 
		}	
		return false;
	}		
	public void setNormal() {
		if (Status != EstadoActivado.NORMAL) {
			Status = EstadoActivado.NORMAL;
		}
		
	}

	public void setPulsado() {
		TiempoEspera.Enabled(true);
		// TiempoPulsado is stopped so it cannot return the state to NORMAL after the toggle.
		TiempoPulsado.Enabled(false);
		Status = EstadoActivado.PULSADO;
		setValor(!Si);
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
	public void setDesactivo() {
		Activo = false;
		setAlpha(0.3f);
	}	
	
	public boolean isNormal() {
		if (Status == EstadoActivado.NORMAL) { return true; }	
		return false;
		
	}
	
	public boolean isPulsando() {
		if (Status == EstadoActivado.PULSANDO) { return true; }	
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
		if (Status == EstadoActivado.ACTIVADO) { return true; }	
		return false;
		
	}	

	public void setValor(boolean Valor) {
		Si = Valor;
		// Loads the frame matching the new value; with the default indices, on shows frame 1 and
		// off shows frame 0.
		if (Si) { cargarImagen(Pulsado); } else { cargarImagen(Normal); } 
	}
	
	public boolean getValor() {
		return (Si);
	}	
	
	/**
	 * Swaps the frame indices so on shows frame 0; the displayed frame changes only at the next
	 * setValor.
	 */
	public void setReverse() {
		Normal = 1;
		Pulsado = 0;
	}
	
}
