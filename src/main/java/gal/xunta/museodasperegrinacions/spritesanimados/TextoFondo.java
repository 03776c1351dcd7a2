/*
 * Draws a background sprite with an optional label centred on it and a shadow copy one pixel
 * lower. The label and shadow are re-placed from the sprite's centre whenever the sprite moves or
 * the text changes. Alpha, z-index and memory load and release are forwarded to both, keeping the
 * label two levels and the shadow one level above the background. With a null message no texts
 * exist and every method skips them. outMemory also drops them, so later calls leave the text
 * alone.
 */
package gal.xunta.museodasperegrinacions.spritesanimados;

import gal.xunta.museodasperegrinacions.CreadorImagen;
import gal.xunta.museodasperegrinacions.Tiempo;
import gal.xunta.museodasperegrinacions.Vector2;
import gal.xunta.museodasperegrinacions.main;
import gal.xunta.museodasperegrinacions.spritesanimados.animatedsprite.SpriteAnimado;
import gal.xunta.museodasperegrinacions.texto.Texto;

import org.andengine.opengl.font.Font;

public class TextoFondo extends SpriteAnimado {
	float TextoArriba = 0.35f;
	float TextoAbajo = 0.65f;
	Texto Nombre; //texto mostrado sobre el fondo
	Texto NombreS; //sombra del texto
	Tiempo TiempoPulsado;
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
	
/**
 * setZIndex runs before the texts exist, so the texts get their levels explicitly below. As a
 * centre example, a sprite at x 100 and 200 wide puts the label at x 200.
 */
public TextoFondo(CreadorImagen imagen,String mensaje, Font Fuente,float posicionx, float posiciony, boolean mHud,main context)
	{
		super (imagen, posicionx, posiciony, mHud, context);
		setZIndex(zIndexGeneral);
		if (mensaje!=null){
		int x = (int)(this.getX()+(this.getWidth()/2));
		int y = (int)(this.getY()+(this.getHeight()/2));
		Nombre = new Texto(mensaje, Fuente,x,y,hudActivo,main);
		Nombre.setColor(0f, 0f, 0f, 1f);
		Nombre.Alineado(.5f,.5f);
		Nombre.setZIndex(zIndexGeneral+2);
		
		NombreS = new Texto(mensaje,Fuente,x,y+1,hudActivo,main);
		NombreS.Alineado(.5f,.5f);
		// The shadow goes one level above the background, under the label.
		NombreS.setZIndex(zIndexGeneral+1);
		}
		// Re-sorts the layer the texts were added to, HUD or main scene, so the new z-indexes take
		// effect.
		if (hudActivo)main.getHud().sortChildren();
		else main.mMainScene.sortChildren();
	}

@Override
public  void CambiarPosicion(Vector2 posicion)
{
	super.CambiarPosicion(posicion);
	if (Nombre!=null){
	int x = (int)(this.getX()+(this.getWidth()/2));
	// y is cut to a whole pixel like x, and the shadow is then placed one pixel below it.
	float y = (int)(this.getY()+(this.getHeight()/2));
	Nombre.CambiarPosicion(new Vector2(x,y));
	NombreS.CambiarPosicion(new Vector2(x,y+1));
	}
}

public void setText(int texto)
{
	// The number is shown in decimal; 7 becomes "7".
	setText(texto+"");
}

public void setText(String texto) 
{
	if (Nombre!=null) Nombre.setText(texto);if (NombreS!=null) NombreS.setText(texto);
	if (Nombre!=null) Nombre.CambiarPosicion(this.getX()+(this.getWidth()/2),this.getY()+(this.getHeight()/2));
	if (NombreS!=null) NombreS.CambiarPosicion(this.getX()+(this.getWidth()/2),this.getY()+1+(this.getHeight()/2));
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
	// Once the references are dropped, inMemory cannot bring these texts back.
	Nombre = null; 
	NombreS = null; 	
	super.outMemory();
}

@Override
public void setAlpha(float pAlpha){
	if (this.Nombre!=null) this.Nombre.setAlpha(pAlpha);
	if (this.NombreS!=null) this.NombreS.setAlpha(pAlpha);
	super.setAlpha(pAlpha);
}

@Override
public void setZIndex(int zindex){
	if (Nombre!=null) this.Nombre.setZIndex(zindex+2);
	if (NombreS!=null) this.NombreS.setZIndex(zindex+1);
	super.setZIndex(zindex);
}
}
