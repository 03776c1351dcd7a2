/*
 * A touchable sprite that can carry one or two captions. Each caption is drawn twice: the caption
 * itself, and a dark brown copy one pixel lower as its shadow. A release on a visible button in
 * NORMAL state calls setPulsado, which starts a 500 ms Tiempo, sets PULSANDO and halves the
 * opacity. onManagedUpdate advances that timer on every frame, and when it fires the state becomes
 * PULSADO. The button never returns to NORMAL by itself, so the owner reads isPulsando or
 * isPulsado and calls setNormal. Moves, alignment, visibility, z-index and release are passed on
 * to whichever caption texts exist.
 */
package gal.xunta.museodasperegrinacions.spritesanimados;

import gal.xunta.museodasperegrinacions.CreadorImagen;
import gal.xunta.museodasperegrinacions.Tiempo;
import gal.xunta.museodasperegrinacions.Vector2;
import gal.xunta.museodasperegrinacions.enums.EstadoDesactivado;
import gal.xunta.museodasperegrinacions.main;
import gal.xunta.museodasperegrinacions.spritesanimados.animatedsprite.SpriteAnimado;
import gal.xunta.museodasperegrinacions.texto.Texto;

import org.andengine.input.touch.TouchEvent;

public class Boton extends SpriteAnimado {
	/**
	 * Current press state, changed only by setNormal, setPulsado, setDesactivo and the timer
	 * callback.
	 */
	EstadoDesactivado Status = EstadoDesactivado.NORMAL;
	/**
	 * Fractions of the height for the first and second caption rows; a height of 100 at y = 0
	 * gives rows at 40 and 70.
	 */
	float TextoArriba = 0.4f, TextoAbajo = 0.7f;
	int Normal = 0; // Frame de la imagen normal
	int Pulsado = 1;
	int zIndexGeneral = 3;
	/**
	 * Opacity that setNormal restores; it is set through setalpha, while the pressed and disabled
	 * looks use fixed values.
	 */
	float Alpha = 1f; // Transparencia del boton
	/**
	 * Layout flags read by CambiarPosicion: the two one-caption constructors set Sistema2, and the
	 * two-caption constructor that takes main before hud sets Sistema3.
	 */
	boolean Sistema2 = false, Sistema3 = false;
	/**
	 * Cleared when the press timer fires; while it is true, isPulsando reports false even in
	 * PULSANDO.
	 */
	public boolean Sonido = false;

	Tiempo TiempoPulsado;
	Texto Nombre, NombreS, Nombre2, Nombre2S;
	
	// 1 Texto con sombra (fuente H1)
	public Boton(CreadorImagen imagen, String texto, float x, float y, boolean hud, main cn) {
		super(imagen, x, y, hud, cn);

		// This runs before the captions are built, so the overridden setZIndex only changes the
		// sprite here.
		setZIndex(zIndexGeneral);
		Sistema2 = true;
		registerTouchArea();

		TiempoPulsado = new Tiempo(500L);

		if (texto != null) {
			// Caption centre sits at half the width across and 0.47 of the height down; x = 100, y
			// = 50, width 200 and height 60 give (200, 78).
			int tx = (int) (getX() + (getWidth() * 0.5f));
			int ty = (int) (getY() + (getHeight() * 0.47f));
			Nombre = new Texto(texto, main.getEncabezadoH1(), tx, ty, hudActivo, cn);
			Nombre.Alineado(0.5f, 0.5f);
			Nombre.setZIndex(zIndexGeneral + 2);

			NombreS = new Texto(texto, main.getEncabezadoH1(), tx, ty + 1, hudActivo, cn);
			NombreS.Alineado(0.5f, 0.5f);
			NombreS.setColor(0.25f, 0.12f, 0.04f, 1);
			// Lowered by one from the shadow's own current index, while the caption itself is
			// placed at zIndexGeneral + 2.
			NombreS.setZIndex(NombreS.getZIndex() - 1);
		}
		// Re-sorts the layer the sprite was created on, so the z-index values set above take
		// effect.
		if (hudActivo)
			cn.getHud().sortChildren();
		else
			cn.mMainScene.sortChildren();
	}

	// 1 Texto con sombra (fuente H2)
	public Boton(CreadorImagen imagen, String texto, float x, float y, boolean hud, boolean caja, main cn) {
		super(imagen, x, y, hud, cn);

		setZIndex(zIndexGeneral);
		Sistema2 = true;
		registerTouchArea();
		
		TiempoPulsado = new Tiempo(500L); // 1/2 segundo

		if (texto != null) {
			int tx = (int) (getX() + (getWidth() * 0.5f));
			int ty = (int) (getY() + (getHeight() * 0.47f));

			Nombre = new Texto(texto, main.getEncabezadoH2(), tx, ty, hudActivo, cn);
			Nombre.Alineado(0.5f, 0.5f);
			Nombre.setZIndex(zIndexGeneral + 2);

			NombreS = new Texto(texto, main.getEncabezadoH2(), tx, ty + 1, hudActivo, cn);
			NombreS.Alineado(0.5f, 0.5f);
			NombreS.setColor(0.25f, 0.12f, 0.04f, 1);
			NombreS.setZIndex(NombreS.getZIndex() - 1);
		}
		if (hudActivo)
			cn.getHud().sortChildren();
		else
			cn.mMainScene.sortChildren();
	}

	// 2 Textos en el boton (Sistema3)
	public Boton(CreadorImagen imagen, String texto, String texto2, float x, float y, main cn, boolean hud) {
		super(imagen, x, y, hud, cn);

		setZIndex(zIndexGeneral);
		registerTouchArea();
		TiempoPulsado = new Tiempo(500L); // 1/2 segundo
		// Selects the two-caption layout that CambiarPosicion places at 0.35 and 0.63 of the
		// height.
		Sistema3 = true;

		if (texto != null) {
			int tx = (int) (getX() + (getWidth() * 0.5f));
			int ty = (int) (getY() + (getHeight() * TextoArriba));
			// With no second caption the single caption is centred vertically; a height of 60 at y
			// = 0 puts it at 30 instead of 24.
			if (texto2 == null)
				ty = (int) (getY() + (getHeight() * 0.5f));

			Nombre = new Texto(texto, main.getEncabezadoH2(), tx, ty, hudActivo, cn);
			Nombre.Alineado(0.5f, 0.5f);
			Nombre.setZIndex(zIndexGeneral + 2);

			NombreS = new Texto(texto, main.getEncabezadoH2(), tx, ty + 1, hudActivo, cn);
			NombreS.Alineado(0.5f, 0.5f);
			NombreS.setColor(0.25f, 0.12f, 0.04f, 1);
			NombreS.setZIndex(NombreS.getZIndex() - 1);

			if (texto2 != null) {
				ty = (int) (getY() + (getHeight() * TextoAbajo));
				Nombre2 = new Texto(texto2, main.getEncabezadoH2(), tx, ty, hudActivo, cn);
				Nombre2.Alineado(0.5f, 0.5f);
				Nombre2.setZIndex(zIndexGeneral + 2);

				Nombre2S = new Texto(texto2, main.getEncabezadoH2(), tx, ty + 1, hudActivo, cn);
				Nombre2S.Alineado(0.5f, 0.5f);
				Nombre2S.setColor(0.25f, 0.12f, 0.04f, 1);
				Nombre2S.setZIndex(Nombre2S.getZIndex() - 1);
			}
		}

		if (hudActivo)
			cn.getHud().sortChildren();
		else
			cn.mMainScene.sortChildren();
	}

	// 2 Textos en el boton
	public Boton(CreadorImagen imagen, String texto, String texto2, float x, float y, boolean hud, main cn) {
		super(imagen, x, y, hud, cn);

		setZIndex(zIndexGeneral);
		registerTouchArea();
		TiempoPulsado = new Tiempo(500L); // 1/2 segundo

		if (texto != null) {
			int tx = (int) (getX() + (getWidth() * 0.5f));
			int ty = (int) (getY() + (getHeight() * TextoArriba));
			// Without a second caption, this constructor puts the single caption at 0.6 of the
			// height, below centre.
			if (texto2 == null)
				ty = (int) (getY() + (getHeight() * 0.6f));

			Nombre = new Texto(texto, main.getEncabezadoH2(), tx, ty, hudActivo, cn);
			Nombre.Alineado(0.5f, 0.5f);
			Nombre.setZIndex(zIndexGeneral + 2);

			NombreS = new Texto(texto, main.getEncabezadoH2(), tx, ty + 1, hudActivo, cn);
			NombreS.Alineado(0.5f, 0.5f);
			NombreS.setColor(0.25f, 0.12f, 0.04f, 1);
			NombreS.setZIndex(NombreS.getZIndex() - 1);

			if (texto2 != null) {
				ty = (int) (getY() + (getHeight() * TextoAbajo));
				Nombre2 = new Texto(texto2, main.getEncabezadoH2(), tx, ty, hudActivo, cn);
				Nombre2.Alineado(0.5f, 0.5f);
				Nombre2.setZIndex(zIndexGeneral + 2);

				Nombre2S = new Texto(texto2, main.getEncabezadoH2(), tx, ty + 1, hudActivo, cn);
				Nombre2S.Alineado(0.5f, 0.5f);
				Nombre2S.setColor(0.25f, 0.12f, 0.04f, 1);
				Nombre2S.setZIndex(Nombre2S.getZIndex() - 1);
			}
		}

		if (hudActivo)
			cn.getHud().sortChildren();
		else
			cn.mMainScene.sortChildren();

	}

	@Override
	public void Alineado(float x, float y) {
		super.Alineado(x, y);
		// Applies the sprite's own X(), Y() again through CambiarPosicion once the alignment has
		// changed them.
		CambiarPosicion(X(), Y());
	}

	// Cambia la posicion del boton y de sus textos
	@Override
	public void CambiarPosicion(Vector2 posicion) {
		super.CambiarPosicion(posicion);

		// Later checks override earlier ones; with a height of 100 at y = 0 the first row is 40,
		// or 60 without a second caption. Sistema2 then sets it to 47, and Sistema3 sets it to 35,
		// or 50 without a second caption.
		if (Nombre != null) {
			int tx = (int) (getX() + (getWidth() * 0.5f));
			int ty = (int) (getY() + (getHeight() * TextoArriba));
			if (Nombre2 == null)
				ty = (int) (getY() + (getHeight() * 0.6f));
			if (Sistema2) {
				tx = (int) (getX() + (getWidth() * 0.5f));
				ty = (int) (getY() + (getHeight() * 0.47f));
			}

			if (Sistema3) {
				ty = (int) (getY() + (getHeight() * 0.35f));
				if (Nombre2 == null)
					ty = (int) (getY() + (getHeight() * 0.5f));
			}

			Nombre.CambiarPosicion(new Vector2(tx, ty));
			// ++ty puts the shadow one pixel below its caption; the second row recomputes ty, so
			// the increment does not carry over.
			NombreS.CambiarPosicion(new Vector2(tx, ++ty));

			if (Nombre2 != null) {
				ty = (int) (getY() + (getHeight() * TextoAbajo));

				// The second row sits at 0.7 of the height, or at 0.63 under Sistema3.
				if (Sistema3)
					ty = (int) (getY() + (getHeight() * 0.63f));

				Nombre2.CambiarPosicion(new Vector2(tx, ty));
				Nombre2S.CambiarPosicion(new Vector2(tx, ++ty));

			}
		}
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// The timer is advanced before the base update, and its firing turns an ongoing press into
		// PULSADO.
		if (TiempoPulsado != null) {
			TiempoPulsado.Incremento();
			if (TiempoPulsado.isDisparo())
				TiempoPulsadoDisparo();
		}

		super.onManagedUpdate(pSecondsElapsed);
	}

	private void TiempoPulsadoDisparo() {
		// Clearing the flag and disabling the timer makes it fire once per press, until setPulsado
		// enables it again.
		TiempoPulsado.setDisparo(false);
		TiempoPulsado.Enabled(false);
		Status = EstadoDesactivado.PULSADO;
		Sonido = false;
	}

	// Cambia la profundidad de todos los textos del boton
	@Override
	public void setZIndex(int index) {
		// Called after construction, this gives all four texts the sprite's index, replacing the
		// +2 and -1 offsets the constructors set.
		super.setZIndex(index);
		if (Nombre != null)
			Nombre.setZIndex(index);
		if (NombreS != null)
			NombreS.setZIndex(index);
		if (Nombre2 != null)
			Nombre2.setZIndex(index);
		if (Nombre2S != null)
			Nombre2S.setZIndex(index);
	}

	// Modifica la visibilidad del boton y de sus textos
	@Override
	public void setVisible(boolean visible) {
		if (Nombre != null)
			Nombre.setVisible(visible);

		if (NombreS != null)
			NombreS.setVisible(visible);

		if (Nombre2 != null)
			Nombre2.setVisible(visible);

		if (Nombre2S != null)
			Nombre2S.setVisible(visible);

		super.setVisible(visible);
	}

	/**
	 * Stores the value so that later setNormal calls restore it.
	 */
	public void setalpha(float newalpha) {
		Alpha = newalpha;
		setAlpha(Alpha);
	}

	public void setNormal() {
		// The Normal frame is reloaded only on a state change. The stored Alpha is then applied
		// every time, overriding the 1f just set, and the captions return to full opacity.
		if (Status != EstadoDesactivado.NORMAL) {
			Status = EstadoDesactivado.NORMAL;
			setAlpha(1f);
			cargarImagen(Normal);
		}
		setAlpha(Alpha);
		if (Nombre != null)
			Nombre.setAlpha(1f);
		if (NombreS != null)
			NombreS.setAlpha(1f);
		if (Nombre2 != null)
			Nombre2.setAlpha(1f);
		if (Nombre2S != null)
			Nombre2S.setAlpha(1f);
	}

	public void setPulsado() {
		// TiempoPulsado exists here because every constructor creates it; the press timer restarts
		// and the sprite and captions dim to half.
		TiempoPulsado.Enabled(true);
		Status = EstadoDesactivado.PULSANDO;
		setAlpha(0.5f);
		if (Nombre != null)
			Nombre.setAlpha(.5f);
		if (NombreS != null)
			NombreS.setAlpha(.5f);
		if (Nombre2 != null)
			Nombre2.setAlpha(.5f);
		if (Nombre2S != null)
			Nombre2S.setAlpha(.5f);

		// Single-frame images keep frame 0 and show the press only through the dimming.
		if (TotalFrames > 1)
			cargarImagen(Pulsado);
	}

	public void setDesactivo() {
		// Dims to 0.3 without changing the frame or stopping the press timer; isDesactivo reports
		// true until setNormal.
		Status = EstadoDesactivado.DESACTIVADO;
		setAlpha(0.3f);
		if (Nombre != null)
			Nombre.setAlpha(0.3f);
		if (NombreS != null)
			NombreS.setAlpha(0.3f);
		if (Nombre2 != null)
			Nombre2.setAlpha(0.3f);
		if (Nombre2S != null)
			Nombre2S.setAlpha(0.3f);
	}

	public boolean isNormal() {
		return Status == EstadoDesactivado.NORMAL;
	}

	public boolean isPulsado() {
		return Status == EstadoDesactivado.PULSADO;
	}

	public boolean isPulsando() {
		// Needs both PULSANDO and Sonido false, so a caller can set Sonido to stop seeing the
		// ongoing press; the timer resets Sonido.
		return Status == EstadoDesactivado.PULSANDO && !Sonido;
	}

	public boolean isDesactivo() {
		return Status == EstadoDesactivado.DESACTIVADO;
	}

	// Evento del botón
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		// Only the release acts. A visible button consumes it and returns true even when not
		// NORMAL, but starts a press only from NORMAL; hidden buttons and presses return false.
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:	
			break;
		case TouchEvent.ACTION_UP:
			if (isVisible()) {
				if (isNormal())
					setPulsado();
				return true;
			}
			break;
		}
		return false;
	}

	// Nombre del botón
	public void setTexto(String texto) {
		// Requires a button built with a caption, since Nombre and NombreS are null otherwise.
		// The caption goes at 0.47 of the height, its shadow one pixel lower.
		Nombre.Text(texto);
		NombreS.Text(texto);

		int tx = (int) (getX() + (getWidth() * 0.5f));
		int ty = (int) (getY() + (getHeight() * 0.47f));

		// Only the first caption pair is retitled and moved; a second row stays as it was.
		Nombre.CambiarPosicion(tx, ty);
		NombreS.CambiarPosicion(tx, ty + 1);
	}

	@Override
	public void outMemory() {
		if (Nombre != null)
			Nombre.outMemory();
		if (NombreS != null)
			NombreS.outMemory();
		Nombre = null;
		NombreS = null;

		// The second shadow is released only together with the second caption, since the
		// constructors create them as a pair.
		if (Nombre2 != null) {
			Nombre2.outMemory();
			Nombre2S.outMemory();
			Nombre2 = null;
			Nombre2S = null;
		}
		
		super.outMemory();
	}

	public void setColorTexto(float red, float green, float blue, float alpha) {
		// Only the main caption is recoloured; its shadow keeps its dark brown.
		if (Nombre != null)
			Nombre.setColor(red, green, blue, alpha);
	}
}
