package gal.xunta.museodasperegrinacions.beans;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * The boolean flags are stored apart from the matching text fields, and nothing here keeps them in
 * step. For example, setsAudio never sets audio.
 */
public class SearchResults 
{
	/**
	 * The Drawable fields and the image list are null until their setters are called. The text
	 * fields start empty.
	 */
	private Drawable foto;
	private Drawable fotoGrande;
	private List<Integer> ifotosGrandes;
	private String titulo = "";
	private String descripcion = "";
	private boolean video = false;
	private boolean audio = false;
	private final boolean fotos = false;
	private boolean texto = false;
	private boolean signos = false;
	private String sDescripcionLarga = "";
	private String sAudio = "";
	private String sVideo = "";
	private String sSignos = "";
	/**
	 * @param foto the foto to set
	 */
	public void setFoto(Drawable foto)
	{
		this.foto = foto;
	}
	/**
	 * @return the foto
	 */
	public Drawable getFoto()
	{
		return foto;
	}
	/**
	 * @param fotoGrande the fotoGrande to set
	 */
	public void setFotoGrande(Drawable fotoGrande)
	{
		this.fotoGrande = fotoGrande;
	}
	/**
	 * @return the fotoGrande
	 */
	public Drawable getFotoGrande()
	{
		return fotoGrande;
	}
	/**
	 * @param ifototosGrandes the ifotosGrandes to set
	 */
	public void setFotosGrandes(List<Integer> ifototosGrandes)
	{
		// The caller's list is kept by reference, not copied.
		this.ifotosGrandes = ifototosGrandes;
	}
	/**
	 * @return the ifotosGrandes
	 */
	public List<Integer> getFotosGrandes()
	{
		return ifotosGrandes;
	}
	/**
	 * @param video the video to set
	 */
	public void setVideo(boolean video)
	{
		this.video = video;
	}
	/**
	 * @return the video
	 */
	public boolean getVideo()
	{
		return video;
	}
	/**
	 * @param audio the audio to set
	 */
	public void setAudio(boolean audio)
	{
		this.audio = audio;
	}
	/**
	 * @return the audio
	 */
	public boolean getAudio()
	{
		return audio;
	}
   
	/**
	 * @param texto the texto to set
	 */
	public void setTexto(boolean texto)
	{
		this.texto = texto;
	}
	/**
	 * @return the texto
	 */
	public boolean getTexto()
	{
		return texto;
	}
	/**
	 * @param signos the signos to set
	 */
	public void setSignos(boolean signos)
	{
		this.signos = signos;
	}
	/**
	 * @return the signos
	 */
	public boolean getSignos()
	{
		return signos;
	}
	/**
	 * @param titulo the titulo to set
	 */
	public void setTitulo(String titulo)
	{
		this.titulo = titulo;
	}
	/**
	 * @return the titulo
	 */
	public String getTitulo()
	{
		return titulo;
	}
	/**
	 * @param descripcion the descripcion to set
	 */
	public void setDescripcion(String descripcion)
	{
		this.descripcion = descripcion;
	}
	/**
	 * @return the descripcion
	 */
	public String getDescripcion()
	{
		return descripcion;
	}
	
	
	/**
	 * @param sAudio the sAudio to set
	 */
	public void setsAudio(String sAudio)
	{
		this.sAudio = sAudio;
	}
	/**
	 * @return the sAudio
	 */
	public String getsAudio()
	{
		return sAudio;
	}
	/**
	 * @param sVideo the sVideo to set
	 */
	public void setsVideo(String sVideo)
	{
		this.sVideo = sVideo;
	}
	/**
	 * @return the sVideo
	 */
	public String getsVideo()
	{
		return sVideo;
	}
	/**
	 * @param sSignos the sSignos to set
	 */
	public void setsSignos(String sSignos)
	{
		this.sSignos = sSignos;
	}
	/**
	 * @return the sSignos
	 */
	public String getsSignos()
	{
		return sSignos;
	}
	/**
	 * @param sDescripcionLarga the sDescripcionLarga to set
	 */
	public void setsDescripcionLarga(String sDescripcionLarga)
	{
		this.sDescripcionLarga = sDescripcionLarga;
	}
	/**
	 * @return the sDescripcionLarga
	 */
	public String getsDescripcionLarga()
	{
		return sDescripcionLarga;
	}
	
}
