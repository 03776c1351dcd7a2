/*
 * Runs a touch button: a background sprite with a left-aligned label and shadow that start a tenth
 * of the sprite's width in from its left edge. A touch-down marks it Pulsando and starts
 * TiempoPulsado. Lifting the finger while Activo switches to Pulsado, loads image 1 and starts
 * TiempoEspera. When onManagedUpdate sees that timer fire, the state becomes Activado. Callers
 * poll isPulsado or isActivado and call setNormal to return to image 0. setDesactivo dims
 * everything to 0.3 alpha.
 */
package gal.xunta.museodasperegrinacions.spritesanimados;

import gal.xunta.museodasperegrinacions.CreadorImagen;
import gal.xunta.museodasperegrinacions.Tiempo;
import gal.xunta.museodasperegrinacions.Vector2;
import gal.xunta.museodasperegrinacions.main;
import gal.xunta.museodasperegrinacions.spritesanimados.animatedsprite.SpriteAnimado;
import gal.xunta.museodasperegrinacions.texto.Texto;

import org.andengine.input.touch.TouchEvent;

public class TextoFondoTouch extends SpriteAnimado {
	Texto Nombre; //texto mostrado sobre el fondo
	Texto NombreS; //sombra del texto
	Texto Nombre2; //segundo texto
	Texto Nombre2S; //sombra del segundo texto
	//estado de pulsacion
	estado Status;
	/**
	 * Set to false by setDesactivo, which makes ACTION_UP ignore the press.
	 */
	boolean Activo = true;
	enum estado { Normal,  Pulsado, Pulsando, Activado }
	Tiempo TiempoPulsado;
	Tiempo TiempoEspera;
	//____________________________
	//Imagenes iniciales del sprite
	//____________________________
	int Normal = 0;
	int Pulsado = 1;
	//____________________________
	//Valores iniciales del sprite
	//____________________________
	float Alpha = 1f;
	//____________________________
	//Primer plano en el sprite
	//____________________________
	int zIndexGeneral = 3;
	
public TextoFondoTouch(CreadorImagen imagen,float posx, float posy,boolean mhud,main context)
	{
		super (imagen, posx, posy, mhud,context);
		Status = estado.Normal;
		registerTouchArea();
		Alineado(.5f,.5f);
		setZIndex(zIndexGeneral);
		// The label sits 10% into the sprite, measured after alignment: a sprite at x 50 and 300
		// wide puts it at x 80.
		int x = (int)(this.getX()+(this.getWidth()*0.1f));
		int y = (int)(this.getY()+(this.getHeight()/2));
		Nombre = new Texto("", main.getTextoMini(),x,y,hudActivo,main);
		Nombre.setColor(0f, 0f, 0f, 1f);
		Nombre.Alineado(0f,.5f);
		Nombre.setZIndex(zIndexGeneral+2);
		
		NombreS = new Texto( "", main.getTextoMini(),x,y+1,hudActivo,main);
		NombreS.Alineado(0f,.5f);
		NombreS.setZIndex(zIndexGeneral+1);
		
		// Both timers are created with 500L; onManagedUpdate advances them each frame and acts
		// when one fires.
		TiempoPulsado = new Tiempo(500L);
		TiempoEspera = new Tiempo(500L);
		if (hudActivo)main.getHud().sortChildren();
		else main.mMainScene.sortChildren();
	}


public void setText(String texto)
{
	// Only the strings change; positions stay as last set by the constructor or setY.
	if (Nombre!=null) Nombre.setText(texto); if (NombreS!=null) NombreS.setText(texto);
}

@Override
protected void onManagedUpdate(float pSecondsElapsed) {
	if (TiempoPulsado != null){
		TiempoPulsado.Incremento();
		if (TiempoPulsado.isDisparo()) {
			TiempoPulsadoDisparo();
		}
	}
	if (TiempoEspera != null){
		TiempoEspera.Incremento();
		if (TiempoEspera.isDisparo()) {
			TiempoEsperaDisparo();
		}
	}

	super.onManagedUpdate(pSecondsElapsed);
}
/**
 * TiempoPulsado only stops itself when it fires; the press state is left as it is.
 */
private void TiempoPulsadoDisparo() {
	TiempoPulsado.setDisparo(false);
	TiempoPulsado.Enabled(false);
}

/**
 * Ends the wait that setPulsado started by moving the press to Activado.
 */
private void TiempoEsperaDisparo() {
	TiempoEspera.setDisparo(false);
	TiempoEspera.Enabled(false);
	setActivado();
}

@Override
public  void setY(float posicion)
{
	super.setY(posicion);
	if (Nombre!=null){
	int x = (int)(this.getX()+(this.getWidth()*0.1f));
	int y = (int)(this.getY()+(this.getHeight()/2));
	Nombre.CambiarPosicion(new Vector2(x,y));
	NombreS.CambiarPosicion(new Vector2(x,y+1));
	}
}

/**
 * Hiding also unregisters the touch area, so a hidden button receives no touches. Showing
 * registers it once, however often it is called.
 */
@Override
public void setVisible(final boolean pVisible) {
	if(pVisible) {
		unregisterTouchArea();
		registerTouchArea();
	} else {
		unregisterTouchArea();
	}
	if (Nombre!=null) Nombre.setVisible(pVisible);
	if (NombreS!=null) NombreS.setVisible(pVisible);
	super.setVisible(pVisible);
}

@Override
public void inMemory() {
	if (Nombre!=null) this.Nombre.inMemory();
	if (NombreS!=null) this.NombreS.inMemory();
	super.inMemory();
}

@Override
public void outMemory() {
	if (Nombre!=null) Nombre.outMemory(); 
	if (NombreS!=null) NombreS.outMemory();
	Nombre = null; 
	NombreS = null; 
	super.outMemory();
}

/**
 * Reloads image 0 only when the state actually changes, so repeated calls do not reload it.
 */
public void setNormal() {
	if (Status != estado.Normal){
		Status = estado.Normal;
		cargarImagen(Normal);
	}
}


/**
 * Stops TiempoPulsado so only the wait timer keeps running for this press.
 */
public void setPulsado() {
	TiempoEspera.Enabled(true);
	TiempoPulsado.Enabled(false);
	Status = estado.Pulsado;
	cargarImagen(Pulsado);
}

public void setPulsando() {
	Status = estado.Pulsando;
}

public void setActivado() {
	Status = estado.Activado;
}

public void setActivo() {
	Activo = true;
	this.setAlpha(1);
	if (Nombre!=null)Nombre.setAlpha(1);
	if (NombreS!=null)NombreS.setAlpha(1);
	if (Nombre2!=null)Nombre2.setAlpha(1);
	if (Nombre2S!=null)Nombre2S.setAlpha(1);
}

/**
 * While inactive, ACTION_UP no longer calls setPulsado, though ACTION_DOWN still sets Pulsando and
 * starts TiempoPulsado.
 */
public void setDesactivo() {
	Activo = false;
	this.setAlpha(0.3f);
	if (Nombre!=null)Nombre.setAlpha(0.3f);
	if (NombreS!=null)NombreS.setAlpha(0.3f);
	if (Nombre2!=null)Nombre2.setAlpha(0.3f);
	if (Nombre2S!=null)Nombre2S.setAlpha(0.3f);
}

public boolean isNormal() {
	return (Status == estado.Normal);
}

public boolean isPulsado() {
	return (Status == estado.Pulsado);
}

public boolean isActivo() {
	return Activo;
}

public boolean isActivado() {
	return (Status == estado.Activado);
}

/**
 * ACTION_DOWN has no break, so after starting the press it falls into default and returns false.
 * Only ACTION_UP returns true, and it presses the button only while Activo.
 */
@Override
public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
		float pTouchAreaLocalY) {
	boolean bOk = true;
	switch (pSceneTouchEvent.getAction())
	{
	case TouchEvent.ACTION_DOWN:
		setPulsando();
		TiempoPulsado.Enabled(true);
	default: bOk = false; break;
	case TouchEvent.ACTION_UP:
			if (isActivo()){
				setPulsado();
			}

		break;
	}
	return bOk;
}

}
