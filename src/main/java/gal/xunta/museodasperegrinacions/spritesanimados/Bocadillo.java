/*
 * A map speech-bubble sprite that fades itself in when it is built and stores the content for its
 * poster. On a finger lift while fully open, it asks main to show the list for its zone. Its life
 * is a state machine that goes Cerrado, Abriendo, Abierto, Cerrando and back to Cerrado.
 * onManagedUpdate advances it once per frame in alpha steps of 0.1. Callers set content through
 * the setCartel overloads or the single setters, place the bubble with setPosicionMapa, and start
 * the fade out with setCerrando.
 */
package gal.xunta.museodasperegrinacions.spritesanimados;

import gal.xunta.museodasperegrinacions.CreadorImagen;
import gal.xunta.museodasperegrinacions.Vector2;
import gal.xunta.museodasperegrinacions.main;
import gal.xunta.museodasperegrinacions.spritesanimados.animatedsprite.SpriteAnimado;

import org.andengine.input.touch.TouchEvent;

public class Bocadillo extends SpriteAnimado {

	String LinkTexto,LinkELink,VideoTexto,Audio,DescripcionCartel;
	private String DireccionDestino = "";
	private int PosicionMapaX,PosicionMapaY;
	int VideoTextoELink,VideoImagenELink;
	/**
	 * Each flag is set only to true, never cleared, so flags set by an earlier setter call remain
	 * after later ones.
	 */
	boolean bLink,bVideoTexto,bVideoImagen,bImagen,bAudio;
	
	CreadorImagen IcoCartel,FotoImagen;
	private final int PosicionMovimientoX = 0;
	private final int PosicionMovimientoY = 0;
	private final int BufferX = 0;
	private final int BufferY = 0;
	enum tipo{Texto,Link};
	enum estado{Abierto,Abriendo,Cerrando,Cerrado};
	int zIndexGeneral = 3;
	private final float AlphaMedio = 1.0f;
	/**
	 * setAlphaActual(true) picks 0.7 and false picks 1.0; the fade in onManagedUpdate works from
	 * getAlpha() instead.
	 */
	private final float AlphaMax = 0.7f;
	private float AlphaActual = 0.6f;
	tipo Tipo = tipo.Texto;
	estado Status = estado.Cerrado;
	String Zona = "";
	boolean mover = false;
	
	public Bocadillo(CreadorImagen CImagen,float X,float Y, boolean hud, main pMain)
	{
		super(CImagen, X, Y, hud, pMain);
		bLink = false;
		bVideoTexto = false;
		bVideoImagen = false;
		bImagen = false;
		bAudio = false;
		LinkTexto = "";
		LinkELink = "";
		VideoTexto = "";
		DescripcionCartel = "";
		main = pMain;
		// The layer is re-sorted after setting the z-index (the HUD or the main scene, per
		// hudActivo) so the new order takes effect. setAbriendo then starts the fade from alpha 0,
		// which its guard allows because Status begins as Cerrado.
		setZIndex(zIndexGeneral);
		registerTouchArea();
		if (hudActivo) main.getHud().sortChildren();
		else main.mMainScene.sortChildren();
		setAbriendo();
	}
	public void setCartel(CreadorImagen pIcoCartel, String pTexto, String pLinkTexto, String pLinkELink, String pVideoTexto, int pVideoTextoELink, int pVideoImagenELink)
	{
		IcoCartel = pIcoCartel;
		DescripcionCartel = pTexto;
		// The link is kept only when both strings are non-empty. Video text needs non-empty text
		// and a positive id, and the video image needs a positive id.
		if(pLinkTexto.compareTo("")!= 0 && pLinkELink.compareTo("")!= 0)
		{
			bLink = true;
			LinkTexto = pLinkTexto;
			LinkELink = pLinkELink;
		}
		if(pVideoTexto.compareTo("")!= 0 && pVideoTextoELink > 0)
		{
			bVideoTexto = true;
			VideoTexto = pVideoTexto;
			VideoTextoELink = pVideoTextoELink;
		}
		if( pVideoImagenELink > 0)
		{
			bVideoImagen = true;
			VideoImagenELink = pVideoImagenELink;
		}
	}	
	public void setCartel(CreadorImagen pIcoCartel, String pTexto,CreadorImagen pFotoImagen)
	{
		IcoCartel = pIcoCartel;
		DescripcionCartel = pTexto;
		if(pFotoImagen!= null)
		{
			bImagen = true;
			FotoImagen = pFotoImagen;
		}
	}
	public void setCartel(CreadorImagen pIcoCartel, String pTexto,String pAudio)
	{
		IcoCartel = pIcoCartel;
		DescripcionCartel = pTexto;
		// Any non-null audio string counts, including an empty one.
		if(pAudio!= null)
		{
			bAudio = true;
			Audio = pAudio;
		}
	}
	
	public void setCartel(CreadorImagen pIcoCartel, String pTexto, int pVideoImagenELink )
	{
		IcoCartel = pIcoCartel;
		DescripcionCartel = pTexto;
		
		// Unlike the first overload, this sets the video image without checking that the id is
		// positive.
		bVideoImagen = true;
		VideoImagenELink = pVideoImagenELink;
	}
	public void setZona(String pZona)
	{
		// The key passed to main.MostrarLista when an open bubble is tapped.
		Zona = pZona;
	}

	@Override
	public void outMemory() {
		super.outMemory();
	}

	@Override
	public void setVisible(boolean pValue) {
		super.setVisible(pValue);
		
	}
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

	float Alpha = getAlpha();
		
		// Fade in while opening, fade out while closing
		switch(Status)
		{
		case Abriendo:
			// The step is fixed per frame and ignores pSecondsElapsed, so a full fade takes about
			// ten updates. For example, 0.95 + 0.1 = 1.05 is clamped to 1 and switches to Abierto.
			Alpha += 0.1f;
			if(Alpha >= 1f)
			{
				Alpha = 1f;
				setAbierto();
			}
			setAlphaAll(Alpha);
			break;
		case Cerrando:
			Alpha -= 0.1f;
			if(Alpha <= 0f)
			{
				// Reaching zero hides the sprite through setCerrado.
				setCerrado();
				Alpha = 0f;
			}
			setAlphaAll(Alpha);
			break;
		default:
			break;
		}
		
		super.onManagedUpdate(pSecondsElapsed);

	}
	@Override
	public void CambiarPosicion(Vector2 pPunto) {
		super.CambiarPosicion(pPunto);
		
	}


	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float X, final float Y) {
		// Touches are ignored during either fade and while hidden.
		if(isVisible() && Status==estado.Abierto)
		{
			// Taps are also blocked while main reports scrolling, an open list or a pinch zoom.
			if(!main.bDesplazamiento && !main.isBlistaabierta() && !main.isbPichZoomEdgar())
			{
				switch (pSceneTouchEvent.getAction())
		        {
		            case TouchEvent.ACTION_UP:
		            	main.MostrarLista(Zona, main);
		        }
			}
		}
		// Returning false leaves the event unconsumed, so other touch areas still receive it.
		return false;
		
	}
	
	public void setCerrando()
	{	
		// No guard applies here: on an already closed bubble, the next update takes alpha from 0
		// to -0.1, then setCerrado runs and alpha is reset to 0.
		this.Status = estado.Cerrando;
	}
	void setCerrado()
	{	
		setVisible(false);
		this.Status = estado.Cerrado;
	}
	public void setAbriendo()
	{	
		// Calls during opening or when already open are ignored. From Cerrando, the fade restarts
		// at alpha 0 instead of reversing.
		if(Status != estado.Abriendo && Status != estado.Abierto)
		{
			this.Status = estado.Abriendo;
			setVisible(true);
			this.setAlpha(0f);
		}
	}
	
	void setAbierto()
	{
		this.Status = estado.Abierto;
	}
	public boolean isCerrado()
	{
		return this.Status == estado.Cerrado;
	}
	
	void setAlphaAll(float pAlpha)
	{
		setAlpha(pAlpha);
	}
	public void setAlphaActual(boolean pValue)
	{
		if(pValue)
			AlphaActual = AlphaMax;
		else
			AlphaActual = AlphaMedio;
	}
	public void setPosicionMapa(float pX, float pY) {
		// The casts truncate, so 10.7 becomes 10.
		GenerarPosicionMapa(new Vector2((int)pX,(int)pY));
	}
	
	public void setPosicionMapa(int pX, int pY)
	{
		GenerarPosicionMapa(new Vector2(pX,pY)); 
	}
	// Anchors the bubble so its tip points at the given map position
	private void GenerarPosicionMapa(Vector2 pPunto)
	{
		// The top-left is offset so the bubble sits up and left of the point. With width 100,
		// height 80 and point (500,300), X = 500 - 55 = 445 and Y = 300 - 72 = 228.
		PosicionMapaX = (int) (pPunto.X - getWidth() * 0.55f);
		PosicionMapaY = (int) (pPunto.Y - getHeight() * 0.9f);
		CambiarPosicion(new Vector2(PosicionMapaX , PosicionMapaY));
	}
	public Vector2 getPosicionMapa() {
		// Returns the offset position from GenerarPosicionMapa, not the point originally passed
		// in.
		return new Vector2(PosicionMapaX, PosicionMapaY);
	}	
	public void setTipoLink(String pDestino) {
		DireccionDestino = pDestino;
		// There is no setter here that switches Tipo back to Texto.
		Tipo = tipo.Link;
	}
	public String getDestino() {
		return DireccionDestino;
	}
	public boolean getTipoLink() {
		return Tipo == tipo.Link;
	}
	public void setIcoCartel(CreadorImagen pIcoCartel) {
		IcoCartel = pIcoCartel;
	}
	public void setLink(String pLinkTexto, String pLinkELink) {
		// Unlike setCartel, these setters raise their flag without checking the values.
		bLink = true;
		LinkTexto = pLinkTexto;
		LinkELink = pLinkELink;
	}
	public void setVideoTexto(String pVideoTexto, int pVideoTextoELink) {
		bVideoTexto = true;
		VideoTexto = pVideoTexto;
		VideoTextoELink = pVideoTextoELink;
	}
	public void setVideoImagen(int pVideoImagenELink) {
		bVideoImagen = true;
		VideoImagenELink = pVideoImagenELink;
	}
}
