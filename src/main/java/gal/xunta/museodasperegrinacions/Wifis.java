/*
 * Holds one access point: its identifiers, its current and limit signal levels, and its grid cell
 * and floor. It also keeps winner and runner-up flags with their counters, a running average and
 * peak, and a drawable marker in Grafico. CambiarPosicion turns the grid cell into screen
 * coordinates over the scaled floor image and moves the marker there. Grafico must be assigned
 * before CambiarPosicion, setVisible or isVisible are called. setMedia relies on NumVeces being
 * set beforehand.
 */
package gal.xunta.museodasperegrinacions;

public class Wifis {
	private String NombreTienda;
	private String BSSID;
	private String SSID;
	private int level;
	private int levelMax;
	private int levelMin;
	private int X;
	private int Y;
	private int piso;
	private boolean wifiLocal;
	private int ValorAlto=0;
	private int VecesGanador=0;
	private int VecesSubGanador=0;
	private int	Media;
	private int wifiscerca=0;
	private boolean edicion=false;
	private boolean enMapa=false;
	private boolean Ganador=false;
	private boolean Trampa=false;
	private boolean SubGanador=false;
	public int sumavalores=0;
	public int NumVeces=0;
	private float Grados=0.0f;
	private int PosicionMapaX;
	private int PosicionMapaY;
	public sprite Grafico;


	/**
	 * @param bSSID
	 * @param sSID
	 * @param level
	 */
	//Constructor dinámico para el objeto Wifis.
	public Wifis(String bSSID, String sSID, int level) {
		// Only identifiers and the current level are set. Position, floor and limits keep their
		// zero defaults, and NombreTienda stays null.
		this.setBSSID(bSSID);
		this.setSSID(sSID);
		this.setLevel(level);
	}
	
	/**
	 * @param bSSID
	 * @param nombreTienda
	 * @param level
	 * @param levelMax
	 * @param levelMin
	 * @param x
	 * @param y
	 * @param piso
	 * @param localwifi
	 */
	public Wifis(String bSSID, String nombreTienda, int level,
			int levelMax, int levelMin, int x, int y, int piso, int localwifi) {
		this.setBSSID(bSSID);
		this.setNombreTienda(nombreTienda);
		this.setLevel(level);
		this.setLevelMax(levelMax);
		this.setLevelMin(levelMin);
		this.setPosicion(x, y, piso);
		// Only the value 1 marks the access point as local; 0, 2 or any other value gives false.
		this.setWifiLocal(localwifi==1);
	}
	
	/**
	 * @param bSSID
	 * @param nombreTienda
	 * @param levelMax
	 * @param levelMin
	 * @param x
	 * @param y
	 * @param piso
	 * @param localwifi
	 */
	public Wifis(String bSSID, String nombreTienda, int levelMax,
			int levelMin, int x, int y, int piso, int localwifi) {
		// Same as the constructor above but without a current level, which stays 0 until setLevel.
		this.setBSSID(bSSID);
		this.setNombreTienda(nombreTienda);
		this.setLevelMax(levelMax);
		this.setLevelMin(levelMin);
		this.setPosicion(x, y, piso);
		this.setWifiLocal(localwifi==1);
	}
	
	//Este metodo actualiza la posicion en el mapa.
	public void CambiarPosicion(Vector2 posicion,int planta,sprite[] Imagen,float Escala){
		Vector2 PosicionPlano = posicion.Clone();
		Vector2  offset = new Vector2(0,0);
		Vector2  posStart = new Vector2(0,0);
		Vector2  desp = new Vector2(0,0);

		float Porcentaje_width = Imagen[planta].getWidth()*Escala/40f;
		float Porcentaje_height = Imagen[planta].getHeight()*Escala/24f;
		// The stored grid cell and floor are truncated to int, but the screen calculation below
		// still uses the unrounded X and Y from PosicionPlano.
		this.setPosicion((int)PosicionPlano.X, (int)PosicionPlano.Y, planta);
		offset.setF((Imagen[planta].width-(Imagen[planta].getWidth()*Escala))/2,(Imagen[planta].height-(Imagen[planta].getHeight()*Escala))/2);
		posStart.setF(((Porcentaje_width/2)-((Grafico.getWidth()*(Escala))/2)), (Porcentaje_height/2)-((Grafico.getHeight()*(Escala))/2));
		desp.setF(Imagen[planta].posicion.X +(offset.X)+posStart.X, Imagen[planta].posicion.Y +offset.Y+posStart.Y);
		PosicionPlano.setF(desp.X+Porcentaje_width*PosicionPlano.X, desp.Y+Porcentaje_height*PosicionPlano.Y);

		this.setPosicionMapa(PosicionPlano.X, PosicionPlano.Y);
		Grafico.CambiarPosicion(PosicionPlano);
	}
	/**
	 * Redraws the marker from the stored cell and floor, for example after the scale changes.
	 * Imagen must hold an entry at index getPiso().
	 */
	public void CambiarPosicion(sprite[] Imagen,float Escala){
		CambiarPosicion(getPosicion(),getPiso(),Imagen,Escala);
	}
	//Fin actualizar posición
	
	//Esta serie de metodos actualizan los parametros del objeto.
	public void setPosicion(int X,int Y,int Piso){
		this.X=X;
		this.Y=Y;
		this.piso=Piso;
	}
	public void setBSSID(String bSSID) {
		this.BSSID = bSSID;
	}
	public void setSSID(String sSID) {
		this.SSID = sSID;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setLevelMax(int levelMax) {
		this.levelMax = levelMax;
	}
	public void setLevelMin(int levelMin) {
		this.levelMin = levelMin;
	}
	public void setNombreTienda(String nombreTienda) {
		this.NombreTienda = nombreTienda;
	}
	public void setEdicion(boolean edicion) {
		this.edicion = edicion;
	}
	/**
	 * Fractions are dropped, so a screen position of 12.9 is stored as 12.
	 */
	public void setPosicionMapa(float X,float Y) {
		this.PosicionMapaX = (int)X;
		this.PosicionMapaY = (int)Y;
	}
	public void setPosicionMapa(int X,int Y) {
		this.PosicionMapaX = X;
		this.PosicionMapaY = Y;
	}
	public void setEnMapa(boolean EnMapa) {
		this.enMapa = EnMapa;
	}
	public void setIncrementoGanador() {
		VecesGanador++;
	}
	public void setResetIncremento() {
		VecesGanador=0;
	}
	public void setIncrementoSubGanador() {
		VecesSubGanador++;
	}
	public void setResetIncrementoSubGanador() {
		VecesSubGanador=0;
	}
	/**
	 * Adds the runner-up count onto the winner count without clearing the runner-up count, so both
	 * counters still hold the runner-up share afterwards.
	 */
	public void setSubGanadoraGanador() {
		VecesGanador = VecesGanador+VecesSubGanador;
	}
	/**
	 * The reverse merge: the winner count is added onto the runner-up count.
	 */
	public void setGanadoraSubGanador() {
		VecesSubGanador = VecesGanador+VecesSubGanador;
	}
	/**
	 * Adds the current level to sumavalores and divides by NumVeces using integer division.
	 * NumVeces must already be above zero, or the division throws ArithmeticException. For
	 * example, levels 10 and 15 with NumVeces 2 give 25/2 = 12.
	 */
	public void setMedia() {
		sumavalores = sumavalores+getLevel();
		Media = sumavalores/NumVeces;
	}
	/**
	 * Keeps the largest value seen. Because the peak starts at 0 and resets to 0, values at or
	 * below zero never replace it.
	 */
	public void setValorAlto(int valor) {
		if(ValorAlto<valor)
			ValorAlto = valor;
	}
	public void resetValorAlto() {
		ValorAlto = 0;
	}
	public int getValorAlto() {
		return ValorAlto ;
	}
	public int getMedia() {
		return Media ;
	}
	public void resetMedia() {
		Media = 0;
	}
	public void setResetGanador() {
		Ganador = false;
	}
	public void setGanador() {
		Ganador = true;
	}
	public void setResetSubGanador() {
		SubGanador = false;
	}
	public void setSubGanador() {
		SubGanador = true;
	}
	public void setWifisCerca(int wificerca) {
		this.wifiscerca = wificerca;
	}
	public void setTrampas(boolean trampa) {
		this.Trampa = trampa;
	}
	public void setWifiLocal(boolean wifiLocal) {
		this.wifiLocal = wifiLocal;
	}
	/**
	 * Delegates to the marker, so the marker's own visible field and its engine visibility change
	 * together.
	 */
	public void setVisible(boolean visible) {
		this.Grafico.setvisible(visible);
	}
	public void setGrados(float Grados) {
		this.Grados = Grados;
	}
	public float getGrados() {
		return this.Grados;
	}
	public boolean isVisible() {
		return Grafico.getvisible();
	}
	//Fin de los metodos que actualizan los parametros del objeto.
	
	//Esta serie de metodos devuelven el estado de parametros especificos del objeto.
	public int getWifisCerca() {
		return this.wifiscerca;
	}
	public boolean getTrampas() {
		return this.Trampa;
	}
	public boolean getGanador() {
		return this.Ganador;
	}
	public boolean getSubGanador() {
		return this.SubGanador;
	}
	public int getVecesGanador() {
		return this.VecesGanador;
	}
	public int getVecesSubGanador() {
		return this.VecesSubGanador;
	}
	public boolean getEnMapa() {
		return this.enMapa;
	}
	/**
	 * Returns a new Vector2 each time, so changing the result does not move the stored screen
	 * position.
	 */
	public Vector2 getPosicionMapa() {
		return new Vector2(this.PosicionMapaX,this.PosicionMapaY);
	}
	public boolean getEdicion() {
		return this.edicion;
	}
	public String getNombreTienda() {
		return this.NombreTienda;
	}
	/**
	 * Also a fresh copy. The grid cell changes only through setPosicion or CambiarPosicion.
	 */
	public Vector2 getPosicion() {
		return new Vector2(this.X,this.Y);
	}
	public int getPiso() {
		return this.piso;
	}
	public boolean getWifiLocal() {
		return this.wifiLocal;
	}
	public int getLevel() {
		return this.level;
	}
	public int getLevelMax() {
		return this.levelMax;
	}
	public int getLevelMin() {
		return this.levelMin;
	}
	public String getBSSID() {
		return this.BSSID;
	}
	public String getSSID() {
		return this.SSID;
	}
	//Fin Esta serie de metodos devuelven el estado de parametros especificos del objeto.
}
