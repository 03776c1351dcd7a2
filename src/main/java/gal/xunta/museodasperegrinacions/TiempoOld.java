/*
 * Counts Incremento calls while Enabled. When Contador reaches Total it returns to 0 and Disparo
 * latches true.
 */
package gal.xunta.museodasperegrinacions;

public class TiempoOld {
	public int Total=0;
	public int Contador=0;
	public boolean Enabled=false;
	public boolean Disparo=false;
	public TiempoOld(int  total){
			Total = total;
	}
	public void Incremento(){
		if (Enabled){
			Contador++;
		}

		if(Contador	>=Total){
			Contador=0;
			Disparo=true;
		}
	}
}
