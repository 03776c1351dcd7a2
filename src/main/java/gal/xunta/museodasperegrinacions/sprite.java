package gal.xunta.museodasperegrinacions;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/*Clase que representara a los sprite, es decir los graficos
 * que vamos a usar en el juego.
*Dentro de esta clase encontraremos el concpeto de
sprite que es la imagen con la que vamos a interactuar
dentro del juego. Cada uno de los elementos que aparezcan en
la app con los que podamos interactuar seran considerados 
sprite.*/
public class sprite extends Sprite{
	public Vector2 posicion;
	public Vector2 velocidad;
	public Vector2 posicionInicial;
	public Vector2 tamanocamara;
	public boolean visible=true;
	public int Frame;
	public int Columnas;
	public int Filas;
	public float width;
	public float height;
	public float Porcentaje;

	public sprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager vte) {
		super(pX, pY, pTextureRegion, vte);
		posicion = new Vector2(pX,pY);
		// Captures the scaled size at construction. Later changes to the scale do not update these
		// fields.
		width= this.getWidthScaled();
		height=this.getHeightScaled();
		velocidad= new Vector2(0,0);
		posicionInicial = new Vector2(posicion.X,posicion.Y);
	}

	@Override
    protected void preDraw(GLState pGLState, Camera pCamera) {
	  super.preDraw(pGLState, pCamera);
         // Dithering is switched on after the base setup, for every draw of this sprite.
         pGLState.enableDither();
                 
	}
	/*Método que cambia la posición del sprite*/
	public void CambiarPosicion(Vector2 posicionF) {
		// Copies the vector, so later changes to the caller's vector do not move the sprite.
		posicion = new Vector2(posicionF.X,posicionF.Y);
						this.setPosition(posicion.X,posicion.Y);
	}
	public void CambiarPosicionInicial(Vector2 nuevaposicion) {
		posicion = new Vector2(nuevaposicion.X,nuevaposicion.Y);
		posicionInicial = new Vector2(posicion.X,posicion.Y);
		this.setPosition(posicion.X,posicion.Y);
	}
	/*Método que cambia la posición de un sprite
	 * dependiendo de la velocidad calculada.*/
	public void Mover() {
		CambiarPosicion(new Vector2(posicion.X+velocidad.X,posicion.Y+velocidad.Y));

}
	public void setVelocidad(float X,float Y){
		velocidad = new Vector2(X,Y);
	}
	/**
	 * Keeps the field and the engine's visibility in step.
	 */
	public void setvisible(boolean visibilidad){
		visible = visibilidad;
		this.setVisible(visible);
	}
	public boolean getvisible(){
		return visible;
	}
}
