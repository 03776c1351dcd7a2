/*
 * A wall-clock timer polled through Incremento. Enabling it stamps the start time. Each poll while
 * enabled reads the current time, and once the elapsed milliseconds reach total it latches disparo
 * to true and zeroes both timestamps. disparo stays true until the caller clears it with
 * setDisparo(false).
 */
package gal.xunta.museodasperegrinacions;

public class Tiempo {
	private long total =0;
	private boolean enabled =false;
	private boolean disparo =false;
	private long tiempoGuardado=0;
	private long tiempoActual=0;

	
	public Tiempo(long total){
		this.total= total;
	}
	/**
	 * The elapsed check runs even while disabled. With total 2000 and the timer enabled at t, a
	 * poll at t+2000 fires, and the next poll restarts timing from that moment.
	 */
	public void Incremento(){
		if (enabled){
			tiempoActual = System.currentTimeMillis();
			 if(tiempoGuardado==0){
				 tiempoGuardado = System.currentTimeMillis();
			 }
		}
		 if(tiempoActual - tiempoGuardado >= total){
			disparo =true;
			Reset(); 
		}
	}
	/**
	 * Only a change from disabled to enabled restamps the start. Calling Enabled(true) twice does
	 * not restart the count.
	 */
	public void Enabled(boolean valor){
		if (enabled !=valor){
			enabled=valor;
			if(enabled){
				tiempoGuardado = System.currentTimeMillis();
			}
		}
	}
	public boolean Enabled(){
		return enabled;
	}
	
	public void Reset(){
		tiempoGuardado = 0;
		tiempoActual = 0;
	}
	public boolean  isDisparo(){
		return disparo;
	}
	/**
	 * @param disparo the disparo to set
	 */
	public void setDisparo(boolean disparo) {
		this.disparo = disparo;
	}
}
