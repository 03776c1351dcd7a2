/*
 * Wraps an AndEngine animated sprite that adds itself to the activity's HUD or main scene when
 * built, and sends detaching and touch registration to whichever parent hudActivo picks. Positions
 * are anchor points: CambiarPosicion subtracts the alineacion fractions of the size, and X() and
 * Y() add them back, so Mover and PosicionInicial work in anchor coordinates.
 */
package gal.xunta.museodasperegrinacions.spritesanimados.animatedsprite;

import gal.xunta.museodasperegrinacions.CreadorImagen;
import gal.xunta.museodasperegrinacions.Vector2;
import gal.xunta.museodasperegrinacions.main;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.util.GLState;

public class SpriteAnimado extends AnimatedSprite {

	protected int TotalFrames;
	int Frame;
	/**
	 * Fractions of width and height from the top-left corner to the anchor point; 0 and 0 put the
	 * anchor at the top-left corner.
	 */
	float alineacionX = 0f;
	float alineacionY = 0f;
	boolean Voltear = false;
	protected boolean hudActivo = false;
	protected String NombreImagen = "";

	Vector2 velocidad;
	Vector2 posicionInicial;
	Vector2 PosicionAnterior3, PosicionAnterior2, PosicionAnterior1;
	protected main main;
	Vector2 PosicionFinal;

	@Override
	protected void preDraw(GLState pGLState, Camera pCamera) {
		super.preDraw(pGLState, pCamera);
		pGLState.enableDither();
	}

	public SpriteAnimado(CreadorImagen imagen, float x, float y,
			main activity) {
		super((int) x, (int) y, imagen.getImagen(),
				activity.getVertexBufferObjectManager());
		main = activity;
		TotalFrames = imagen.TotalFrames;
		NombreImagen = imagen.NombreImagen;
		velocidad = new Vector2(0f, 0f);
		posicionInicial = new Vector2(x, y);
		PosicionAnterior3 = new Vector2(0f, 0f);
		PosicionAnterior2 = new Vector2(0f, 0f);
		PosicionAnterior1 = new Vector2(0f, 0f);
		inMemory();
	}
	
	/**
	 * hudActivo has to be set before inMemory runs, because inMemory reads it to pick the parent.
	 * The other constructor leaves it false, so it attaches to the main scene.
	 */
	public SpriteAnimado(CreadorImagen imagen, float x, float y,boolean HUD,
			main activity) {
		super((int) x, (int) y, imagen.getImagen(),
				activity.getVertexBufferObjectManager());
		main = activity;
		TotalFrames = imagen.TotalFrames;
		NombreImagen = imagen.NombreImagen;
		velocidad = new Vector2(0f, 0f);
		posicionInicial = new Vector2(x, y);
		PosicionAnterior3 = new Vector2(0f, 0f);
		PosicionAnterior2 = new Vector2(0f, 0f);
		PosicionAnterior1 = new Vector2(0f, 0f);
		hudActivo  = HUD;
		inMemory();
	}

	public void cargarImagen(int total)
	{
		Frame = total;
		setCurrentTileIndex(Frame);

	}
	public void inMemory() {
		if (hudActivo)
		{
			main.getHud().attachChild(this);
		}
		else
		{
			main.mMainScene.attachChild(this);
		}
	}

	public void outMemory() {

		// The sprite is also dropped from that parent's touch areas, so no separate
		// unregisterTouchArea call is needed.
		if (hudActivo)
		{
			main.getHud().detachChild(this);
			main.getHud().unregisterTouchArea(this);
		}
		else
		{
			main.mMainScene.detachChild(this);
			main.mMainScene.unregisterTouchArea(this);
		}
	}
	
	public void registerTouchArea()
	{

			if (hudActivo)
			{
				main.getHud().registerTouchArea(this);
			}
			else
			{
				main.mMainScene.registerTouchArea(this);
			}
	}
	
	public void unregisterTouchArea()
	{

		if (hudActivo)
		{
			main.getHud().unregisterTouchArea(this);
		}
		else
		{
			main.mMainScene.unregisterTouchArea(this);
		}
	}

	/**
	 * The current top-left corner is reused as the anchor, so the sprite shifts by the new
	 * fractions. For example, width 100 at x 200 with x 0.5 ends at 150.
	 */
	public void Alineado(float x, float y) {
		alineacionX = x;
		alineacionY = y;
		CambiarPosicion(getX(), getY());
	}

	public void CambiarPosicion(Vector2 NuevaPosicion) {
		// The result is truncated to whole pixels. For example, anchor X 200, width 100 and
		// alineacionX 0.5 give setX(150).
		int x = ((int) NuevaPosicion.X)  - (int) (getWidth() * alineacionX);
		int y = ((int) NuevaPosicion.Y) - (int) (getHeight() * alineacionY);
		this.setX(x);
		this.setY(y);
	}

	public void CambiarPosicion(float x, float y) {
		this.CambiarPosicion(new Vector2(x, y));
	}

	public void CambiarPosicionInicial(Vector2 Nuevaposicion) {
		posicionInicial = new Vector2(Nuevaposicion.X, Nuevaposicion.Y);
	}

	public void PosicionInicial() {
		CambiarPosicion(posicionInicial);
	}

	public void Mover() {
		CambiarPosicion(new Vector2(X() + velocidad.X, Y() + velocidad.Y));
	}

	public void setEscala(float scale) {
		this.setScale(scale);
		this.setScaleCenter(this.getWidth()/2, this.getHeight()/2);

	}

	public void setVelocidad(float x, float y) {
		velocidad = new Vector2(x, y);
	}

	public void setVoltear(boolean Voltear) {
		this.Voltear = Voltear;
		setFlippedHorizontal(this.Voltear);
	}

	/**
	 * This undoes CambiarPosicion: top-left 150 plus (int)(100*0.5) returns 200. The round trip is
	 * exact for whole-pixel anchors.
	 */
	public float X() {
		return getX() + (int) (getWidth() * alineacionX);
	}

	public float Y() {
		return getY() + (int) (getHeight() * alineacionY);
	}

}
