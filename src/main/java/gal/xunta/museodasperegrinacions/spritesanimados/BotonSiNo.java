/*
 * A yes/no toggle sprite with a bold title above it and a value text inside that reads "Si" or
 * "No". A press sets PULSANDO and starts TiempoPulsado. A release while active sets PULSADO, flips
 * the value, stops TiempoPulsado and starts TiempoEspera. onManagedUpdate advances both 500 ms
 * timers: TiempoEspera firing leads to ACTIVADO, while TiempoPulsado firing, after a press with no
 * active release, returns the state to NORMAL.
 */
package gal.xunta.museodasperegrinacions.spritesanimados;

import gal.xunta.museodasperegrinacions.CreadorImagen;
import gal.xunta.museodasperegrinacions.Tiempo;
import gal.xunta.museodasperegrinacions.enums.EstadoActivado;
import gal.xunta.museodasperegrinacions.main;
import gal.xunta.museodasperegrinacions.spritesanimados.animatedsprite.SpriteAnimado;
import gal.xunta.museodasperegrinacions.texto.Texto;

import org.andengine.input.touch.TouchEvent;

public class BotonSiNo extends SpriteAnimado {	
	EstadoActivado Status = EstadoActivado.NORMAL;
	/**
	 * Activo decides whether a release toggles; Si is the current value, also shown as frame 1 for
	 * yes and frame 0 for no.
	 */
	boolean Activo = true, Si = false;
	int Normal = 0;
	int Pulsado = 1;
	int zIndexGeneral = 3;

	Tiempo TiempoPulsado, TiempoEspera;
	Texto Titulo,Valor;

	// 2 Textos
	public BotonSiNo(CreadorImagen imagen, String titulo, float x, float y, boolean hud, main cn) {
		
		super(imagen,x, y, hud,cn);
		registerTouchArea();

		// Se alinea
		Alineado(0.5f, 0);
		
		TiempoPulsado = new Tiempo(500L);
		TiempoEspera = new Tiempo(500L);
		
		Titulo = new Texto(titulo, main.getTextoNegrita(), getX() + (getWidth() / 2), getY(), true, cn);
		Titulo.Alineado(0.5f, -0.3f);
		Titulo.setColor(0, 0, 0, 1);
		Titulo.setZIndex(zIndexGeneral + 1);

		// Starts empty; setValor fills it in and places it at 0.55 of the height.
		Valor = new Texto("", main.getTextoNegrita(), getX() + (getWidth() / 2), getY()+(getHeight()*0.55f), true, cn);
		Valor.Alineado(0.5f, 0);
		Valor.setColor(1, 0, 0, 1);
		Valor.setZIndex(zIndexGeneral + 1);		
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (TiempoPulsado != null) {
			TiempoPulsado.Incremento();
			if (TiempoPulsado.isDisparo())
				TiempoPulsadoDisparo();
		}
		if (TiempoEspera != null) {
			TiempoEspera.Incremento();
			if (TiempoEspera.isDisparo())
				TiempoEsperaDisparo();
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
	public void outMemory() {		
		if (Titulo != null) Titulo.outMemory();
		Titulo = null;
		
		if (Valor != null) Valor.outMemory();
		Valor = null;
		
		super.outMemory();
	}
	
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		switch (pSceneTouchEvent.getAction()) {
		// A press is recorded even when the button is inactive, but the handler returns false, so
		// the touch is not consumed.
		case TouchEvent.ACTION_DOWN:
			setPulsando();
			TiempoPulsado.Enabled(true);
			return false;
		// The release is consumed whether or not it toggles.
		case TouchEvent.ACTION_UP:
			if (isActivo()){
				setPulsado();
			}
			return true;
		default:
			return false;
		}
	}
	
	public void setNormal() {
		// Reloads the frame for the current value only when leaving another state.
		if (Status != EstadoActivado.NORMAL) {
			Status = EstadoActivado.NORMAL;
			cargarImagen(Si ? Pulsado : Normal);
		}
	}
	
	public void setPulsado() {
		TiempoEspera.Enabled(true);
		// Stops the press timer so it cannot reset the state to NORMAL before TiempoEspera moves
		// it to ACTIVADO.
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
		setAlpha(1f);
	}
	
	public void setDesactivo() {
		Activo = false;
		setAlpha(0.3f);
	}

	
	public boolean isNormal() {
		return Status == EstadoActivado.NORMAL;
	}

	public boolean isPulsado() {
		return Status == EstadoActivado.PULSADO;
	}
	
	public boolean isActivo(){
		return Activo;
	}
	
	public boolean isActivado() {
		return Status == EstadoActivado.ACTIVADO;
	}
	
	public void setValor(boolean si) {
		Si = si;	
		if (Si){
			Valor.setText("Si");
			cargarImagen(Pulsado);
		}else{
			Valor.setText("No");
			cargarImagen(Normal);
		}			
		
		// The value is placed again after the text changes; width 200 at x = 0 and height 40 at y
		// = 0 give (100, 22).
		Valor.CambiarPosicion(getX() + (getWidth() / 2), getY()+(getHeight()*0.55f));
	}

	public boolean getValor(){
		return Si;
	}
}
