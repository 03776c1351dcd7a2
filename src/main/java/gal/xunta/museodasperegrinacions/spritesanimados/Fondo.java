/*
 * Tracks drag gestures over a background and turns them into a movement value on each enabled axis
 * (AccionX, AccionY), read through getMovimientoX and getMovimientoY. A touch down stores the
 * start point and sets PULSADO. Moves compute a clamped offset from that point and, past a small
 * threshold, switch to MOVIENDO. Release starts a per-frame deceleration of the offsets to zero,
 * and the two timers return the state to NORMAL.
 */
package gal.xunta.museodasperegrinacions.spritesanimados;

import gal.xunta.museodasperegrinacions.CreadorImagen;
import gal.xunta.museodasperegrinacions.Tiempo;
import gal.xunta.museodasperegrinacions.enums.EstadoTouch;
import gal.xunta.museodasperegrinacions.main;
import gal.xunta.museodasperegrinacions.spritesanimados.animatedsprite.SpriteAnimado;

import org.andengine.input.touch.TouchEvent;

public class Fondo extends SpriteAnimado {

	public Fondo(CreadorImagen CI, float X, float Y, boolean HUD, main Padre) {
		super(CI, X, Y, HUD, Padre);

	}
	
	EstadoTouch estadoTouch		= EstadoTouch.NORMAL;
	
	private int PosicionMovimientoX	= 0;
	private int PosicionMovimientoY	= 0;
	private int BufferX				= 0;
	private int BufferY				= 0;
	private boolean DesacelerarX	= false;
	private boolean DesacelerarY	= false;
	
	public boolean AccionX			= false;
	public boolean AccionY			= false;	
	public	boolean	Movimiento		= false;

	Tiempo	TiempoEspera	= new Tiempo(100);
	Tiempo	TiempoPulsado	= new Tiempo(500);
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		
		
		// Deceleration moves the offset one unit per frame toward zero, so an offset of 20 needs
		// 20 frames; after that the flag clears itself.
		if (AccionX) {
			if (DesacelerarX) {  
				//Desacelerar Eje X
				if (PosicionMovimientoX == 0) { setDesacelerarX(false); }
				else {
					if (PosicionMovimientoX < 0) { PosicionMovimientoX += 1; }
					else {
						if (PosicionMovimientoX > 0) { PosicionMovimientoX -= 1; }
					}
									
				}
			}			
		}
		
		if (AccionY) {
			if (DesacelerarY) {  
				//Desacelerar Eje Y
				if (PosicionMovimientoY == 0) { setDesacelerarY(false); }
				else {
					if (PosicionMovimientoY < 0) { PosicionMovimientoY += 1; }
					else {
						if (PosicionMovimientoY > 0) { PosicionMovimientoY -= 1; }
					}
									
				}
			}
		}
		
		if (TiempoEspera != null) {
			TiempoEspera.Incremento();
			if (TiempoEspera.isDisparo()) {	TiempoEsperaDisparo();	}
		}
		
		if (TiempoPulsado != null) {
			TiempoPulsado.Incremento();
			if (TiempoPulsado.isDisparo()) {	TiempoPulsadoDisparo();	}
		}		

		super.onManagedUpdate(pSecondsElapsed);
	}
	
	/**
	 * Fires after the last counted move and puts the state back to NORMAL, so later moves are
	 * ignored until a new touch down.
	 */
	private void TiempoPulsadoDisparo() {
		TiempoPulsado.setDisparo(false);
		TiempoPulsado.Enabled(false);
		setNormal();
	}	
	
	/**
	 * Fires after a release and puts the state back to NORMAL.
	 */
	private void TiempoEsperaDisparo() {
		TiempoEspera.setDisparo(false);
		TiempoEspera.Enabled(false);
		setNormal();
	}		
	
	@Override
	public boolean onAreaTouched(TouchEvent pTouchEvent, float pAreaTouchX, float pAreaTouchY) {
		if (isVisible()) {
			int TouchX =0;				
			int TouchY =0;	
			switch (pTouchEvent.getAction()) { 
			case TouchEvent.ACTION_DOWN: 
				if (AccionX) { BufferX = (int) pTouchEvent.getX(); }
				if (AccionY) { BufferY = (int) pTouchEvent.getY(); }
				// A new touch cancels the release timer of the previous one.
				TiempoEspera.Enabled(false);
				setPulsado();
				Movimiento = false;
				break; 
			case TouchEvent.ACTION_UP:
				setActionUp();
				break;
			case TouchEvent.ACTION_MOVE:			
				// Only moves that follow a touch down and come before a timer fires are tracked.
				if (isPulsado() || isMoviendo()) {
					
					TouchX = (int) pTouchEvent.getX(); TouchY = (int) pTouchEvent.getY();

			
					if (AccionX) {	
						// The offset is the touch minus the stored point, clamped to ±20. For
						// example, stored 100 and touch 130 give 100-130 = -30, clamped to -20,
						// then negated to 20.
						PosicionMovimientoX = BufferX - TouchX; 
						if (PosicionMovimientoX > 20) {	PosicionMovimientoX = 20;	} 
						if (PosicionMovimientoX < -20) {	PosicionMovimientoX = -20;	} 
						PosicionMovimientoX *= -1;	
						// More than 5 units in either direction counts as a drag; Movimiento then
						// stays true until the next touch down.
						if (PosicionMovimientoX > 5 || PosicionMovimientoX < -5) { Movimiento = true; }
					}
					if (AccionY) {
						PosicionMovimientoY = BufferY - TouchY;
						// The y offset uses the same steps with a ±30 clamp.
						if (PosicionMovimientoY > 30) {	PosicionMovimientoY = 30;	} 
						if (PosicionMovimientoY < -30) {	PosicionMovimientoY = -30;	} 
						PosicionMovimientoY *= -1;	
						if (PosicionMovimientoY > 5 || PosicionMovimientoY < -5) { Movimiento = true; }
					}

					if (Movimiento) {	
						setMoviendo(); 
						TiempoPulsado.Enabled(false);
						TiempoPulsado.Enabled(true);
						// Moving the stored point to the current touch makes each offset relative
						// to the previous counted move rather than to the touch down.
						if (AccionX) { BufferX = TouchX; }
						if (AccionY) { BufferY = TouchY; }
					}
					
				
					
				}
				break;}
			}
		// Always returns false, so the touch is never reported as consumed.
		return false;
		

	}
	

	/**
	 * Called on release: enables TiempoEspera and starts deceleration on both axes; each flag has
	 * effect only on an axis whose Accion flag is set.
	 */
	public void setActionUp() {
		TiempoEspera.Enabled(true);
		setDesacelerarX(true);
		setDesacelerarY(true);
	}

	public int getMovimientoX() {
		return PosicionMovimientoX;
	}


	public int getMovimientoY() {
		return PosicionMovimientoY;
	}
	
	public void setMovimientoX(int m) {
		PosicionMovimientoX = m;
	}	
	

	public void setMovimientoY(int m) {
		PosicionMovimientoY = m;
	}

	public boolean isDesacelerarX() {
		return DesacelerarX;
	}

	public boolean isDesacelerarY() {
		return DesacelerarY;
	}
	
	public void setDesacelerarX(boolean d) {
		DesacelerarX = d;
	}

	public void setDesacelerarY(boolean d) {
		DesacelerarY = d;
	}

	public boolean isNormal() {
		if (EstadoTouch.NORMAL.equals(estadoTouch)) { return true; }
		return false;
	}
	
	public boolean isPulsado() {
		if (EstadoTouch.PULSADO.equals(estadoTouch)) { return true; }
		return false;
	}	
	
	public boolean isMoviendo() {
		if (EstadoTouch.MOVIENDO.equals(estadoTouch)) { return true; }
		return false;
	}	
	
	public void setNormal() {
		estadoTouch = EstadoTouch.NORMAL;
	}

	public void setPulsado() {
		estadoTouch = EstadoTouch.PULSADO;
	}
	
	public void setMoviendo() {
		estadoTouch = EstadoTouch.MOVIENDO;
	}		
	
}
