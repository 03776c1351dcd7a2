/*
 * Animated sprite that keeps its own copies of its position (posicion) and scaled size (width,
 * height). Those copies drive velocity movement, edge-exit checks and rectangle collision tests.
 * Moves go through CambiarPosicion so the copy matches the engine position. MoverBolaEnergia also
 * records a short trail of centre points and adds a downward pull to the vertical speed.
 */
package gal.xunta.museodasperegrinacions.spritesanimados.animatedsprite;

import gal.xunta.museodasperegrinacions.Vector2;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteAnimadoOld extends AnimatedSprite {
	public boolean Activo = false;
	public boolean Activado = false;
	public boolean Derecha = false;
	public boolean Reserva = true;
	public boolean NuevaBolaSolicitada = false;
	public int Tipo = 0;
	public int Filas;
	public int Columnas;
	public int Frame;
	public int Animacion = 0;
	public int AnimacionTotal = 0;
	public int AnimacionExplosion = 0;
	public int IncrementoPuntos = 0;
	public int Puntos = 0;
	public int TiempoAnimacion = 0;
	public int TiempoAnimacionTotal = 0;
	public float Porcentaje;
	public boolean visible = true;
	public boolean Voltear = false;

	/**
	 * The collision and wall methods read only this field. Moving the sprite with setPosition
	 * directly would make them test a stale spot.
	 */
	public Vector2 posicion;
	/**
	 * Set in the constructor and refreshed only by setEscala, so calling setScale directly leaves
	 * the collision size at its old value.
	 */
	public float width;
	public float height;
	public Vector2 tamanocamara;
	public Vector2 velocidad;
	public Vector2 posicionInicial;
	public Vector2 PosicionAnterior3, PosicionAnterior2, PosicionAnterior1,
			PosicionFinal;

	public SpriteAnimadoOld(float pX, float pY, TiledTextureRegion pTextureRegion,
						 VertexBufferObjectManager pVertexBufferObjectManager) {

		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		posicion = new Vector2(pX, pY);
		width = this.getWidthScaled();
		height = this.getHeightScaled();
		velocidad = new Vector2(0f, 0f);
		posicionInicial = new Vector2(posicion.X, posicion.Y);
		PosicionAnterior3 = new Vector2(0f, 0f);
		PosicionAnterior2 = new Vector2(0f, 0f);
		PosicionAnterior1 = new Vector2(0f, 0f);
	}

	public void cargarImagen(int total)
	{
		Frame = total;
		setCurrentTileIndex(Frame);

	}

	/**
	 * Stores a new vector, so later changes to the caller's vector leave the recorded position
	 * alone.
	 */
	public void CambiarPosicion(Vector2 NuevaPosicion) {
		posicion = new Vector2(NuevaPosicion.X, NuevaPosicion.Y);
		this.setPosition(posicion.X, posicion.Y);
	}

	public void CambiarPosicionInicial(Vector2 NuevaPosicion) {
		posicion = new Vector2(NuevaPosicion.X, NuevaPosicion.Y);
		posicionInicial = new Vector2(posicion.X, posicion.Y);
		this.setPosition(posicion.X, posicion.Y);
	}

	public void PosicionInicial() {
		CambiarPosicion(posicionInicial);
	}

	public void Mover() {
		CambiarPosicion(new Vector2(posicion.X + velocidad.X, posicion.Y
				+ velocidad.Y));
	}
	public void setEscala(float scale) {
		this.setScale(scale);
		width = this.getWidthScaled();
		height = this.getHeightScaled();
		// The centre is in local, unscaled coordinates, so the sprite scales about its middle.
		this.setScaleCenter(getWidth()/2, getHeight()/2);
	}
	
	public void setVelocidad(float x, float y) { velocidad = new Vector2(x, y);	}
	public void setvisible(boolean Estado) { visible = Estado; this.setVisible(visible); }

	public boolean getvisible() {return visible;}
	public void setVoltear (boolean Voltear) { this.Voltear = Voltear;
		this.setFlippedHorizontal(this.Voltear);
	}
	
	/**
	 * True once the sprite is wholly past an edge in the direction it moves. For example, with
	 * width 50 moving left, that is when posicion.X drops below -50. The top edge waits for twice
	 * the height, and the right and bottom tests allow one extra size beyond tamaño.
	 */
	public boolean ColisionPared(Vector2 tamaño) {

		return (velocidad.X < 0 && posicion.X < 0 - width)
				|| (velocidad.X > 0 && posicion.X > tamaño.X + width)
				|| (velocidad.Y < 0 && posicion.Y < 0 - height * 2)
				|| (velocidad.Y > 0 && posicion.Y > tamaño.Y + height);
	}

	/**
	 * True when the shrunk boxes overlap on both axes, edges included. For example, with both
	 * sprites 100 wide on one row, this box spans 10 to 90 and one at X 80 spans 94 to 166. That
	 * is no hit, though the full sprites overlap by 20 pixels.
	 */
	public boolean Colision(SpriteAnimadoOld otroobjeto) {

		boolean colisionnavertical = false;
		boolean colisionnahorizontal = false;
		// Hit boxes are shrunk by 10% on this sprite and by 14% on the other one
		Vector2[] P1 = new Vector2[1];
		Vector2[] P2 = new Vector2[1];
		P1[0] = new Vector2(posicion.X + width * 0.1f, posicion.Y + height
				* 0.1f);
		P2[0] = new Vector2(posicion.X + width - width * 0.1f, posicion.Y
				+ height - height * 0.1f);
		Vector2 P3 = new Vector2(otroobjeto.posicion.X + otroobjeto.width
				* 0.14f, otroobjeto.posicion.Y + otroobjeto.height * 0.14f);
		Vector2 P4 = new Vector2(otroobjeto.posicion.X + otroobjeto.width
				- otroobjeto.width * 0.14f, otroobjeto.posicion.Y
				+ otroobjeto.height - otroobjeto.height * 0.14f);

		boolean Colision = false;
		// P1 and P2 hold one corner each, so the loop runs once. The vertical test only asks
		// whether this box's edges lie inside the other box, so it misses the case where this box
		// encloses the other. The swapped second test covers that case.
		for (int x = 0; x < P1.length; x++) {
			colisionnahorizontal = (((P1[x].X >= P3.X && P1[x].X <= P4.X)
					|| (P2[x].X >= P3.X && P2[x].X <= P4.X)
					|| (P1[x].X <= P3.X && P2[x].X >= P3.X) || (P1[x].X <= P4.X && P2[x].X >= P4.X)));
			colisionnavertical = (((P1[x].Y >= P3.Y && P1[x].Y <= P4.Y)
					|| (P2[x].Y >= P3.Y && P2[x].Y <= P4.Y)));
			if (colisionnahorizontal && colisionnavertical)
				Colision = true;

			colisionnahorizontal = (((P3.X >= P1[x].X && P3.X <= P2[x].X)
					|| (P4.X >= P1[x].X && P4.X <= P2[x].X)
					|| (P3.X <= P1[x].X && P4.X >= P1[x].X) || (P3.X <= P2[x].X && P4.X >= P2[x].X)));
			colisionnavertical = (((P3.Y >= P1[x].Y && P3.Y <= P2[x].Y)
					|| (P4.Y >= P1[x].Y && P4.Y <= P2[x].Y)));

			if (colisionnahorizontal && colisionnavertical)
				Colision = true;

		}
		return Colision;
	}

	/**
	 * Same overlap test as Colision, but on the full rectangles, so sprites that only touch still
	 * count as a hit.
	 */
	public boolean ColisionExplosion(SpriteAnimadoOld otroobjeto) {

		boolean colisionnavertical = false;
		boolean colisionnahorizontal = false;
		Vector2[] P1 = new Vector2[1];
		Vector2[] P2 = new Vector2[1];
		P1[0] = new Vector2(posicion.X, posicion.Y);
		P2[0] = new Vector2(posicion.X + width, posicion.Y + height);
		Vector2 P3 = new Vector2(otroobjeto.posicion.X, otroobjeto.posicion.Y);
		Vector2 P4 = new Vector2(otroobjeto.posicion.X + otroobjeto.width,
				otroobjeto.posicion.Y + otroobjeto.height);

		boolean Colision = false;
		for (int x = 0; x < P1.length; x++) {
			colisionnahorizontal = (((P1[x].X >= P3.X && P1[x].X <= P4.X)
					|| (P2[x].X >= P3.X && P2[x].X <= P4.X)
					|| (P1[x].X <= P3.X && P2[x].X >= P3.X) || (P1[x].X <= P4.X && P2[x].X >= P4.X)));
			colisionnavertical = (((P1[x].Y >= P3.Y && P1[x].Y <= P4.Y)
					|| (P2[x].Y >= P3.Y && P2[x].Y <= P4.Y)));
			if (colisionnahorizontal && colisionnavertical)
				Colision = true;

			colisionnahorizontal = (((P3.X >= P1[x].X && P3.X <= P2[x].X)
					|| (P4.X >= P1[x].X && P4.X <= P2[x].X)
					|| (P3.X <= P1[x].X && P4.X >= P1[x].X) || (P3.X <= P2[x].X && P4.X >= P2[x].X)));
			colisionnavertical = (((P3.Y >= P1[x].Y && P3.Y <= P2[x].Y)
					|| (P4.Y >= P1[x].Y && P4.Y <= P2[x].Y)));

			if (colisionnahorizontal && colisionnavertical)
				Colision = true;

		}
		return Colision;
	}

	/**
	 * The trail shifts before the move: PosicionAnterior3 takes the old PosicionAnterior2,
	 * PosicionAnterior2 becomes the current centre, and PosicionAnterior1 the centre half a step
	 * ahead.
	 */
	public void MoverBolaEnergia() {
		PosicionAnterior3 = new Vector2(PosicionAnterior2.X, PosicionAnterior2.Y);
		PosicionAnterior2 = new Vector2(posicion.X + width / 2, posicion.Y
				+ height / 2);
		PosicionAnterior1 = new Vector2(posicion.X + velocidad.X / 2 + width
				/ 2, posicion.Y + velocidad.Y / 2 + height / 2);
		CambiarPosicion(new Vector2(posicion.X + velocidad.X, posicion.Y
				+ velocidad.Y));
		// Adds 0.4 to velocidad in place while the speed is below 15, so one step can overshoot.
		// For example, 14.8 becomes 15.2 and then stops growing.
		if (velocidad.Y < 15)
			velocidad.Y += 0.4f;
	}
}
