package gal.xunta.museodasperegrinacions.beans;

import java.util.List;

/**
 * Every text field starts as an empty string, so getters return "" rather than null unless a
 * setter was given null.
 */
public class ObraArte 
{

	private String foto = "";
	private String tituloEsp = "";
	private String tituloGal = "";
	private String tituloIng = "";
	private String descripcionCortaEsp = "";
	private String descripcionCortaGal = "";
	private String descripcionCortaIng = "";
	/**
	 * This field has no default and stays null until setFotoGrande is called.
	 */
	private List<String> fotosGrandes;
	private String videoEsp = "";
	private String videoGal = "";
	private String videoIng = "";
	private String audioEsp = "";
	private String audioGal = "";
	private String audioIng = "";
	private String signosGal = "";
	private String signosEsp = "";
	private String signosIng = "";
	private String descripcionLargaEsp = "";
	private String descripcionLargaGal = "";
	private String descripcionLargaIng = "";
	

	/**
	 * These list titles are kept separately from the tituloEsp, tituloGal and tituloIng fields,
	 * and setting one set never fills the other.
	 */
	private String tituloListaEsp = "";
	private String tituloListaGal = "";
	private String tituloListaIng = "";
	
	/**
	 * @return the foto
	 */
	public String getFoto()
	{
		return foto;
	}
	/**
	 * @param foto the foto to set
	 */
	public void setFoto(String foto)
	{
		this.foto = foto;
	}
	/**
	 * @return the tituloEsp
	 */
	public String getTituloEsp()
	{
		return tituloEsp;
	}
	/**
	 * @param tituloEsp the tituloEsp to set
	 */
	public void setTituloEsp(String tituloEsp)
	{
		this.tituloEsp = tituloEsp;
	}
	/**
	 * @return the tituloGal
	 */
	public String getTituloGal()
	{
		return tituloGal;
	}
	/**
	 * @param tituloGal the tituloGal to set
	 */
	public void setTituloGal(String tituloGal)
	{
		this.tituloGal = tituloGal;
	}
	/**
	 * @return the tituloIng
	 */
	public String getTituloIng()
	{
		return tituloIng;
	}
	/**
	 * @param tituloIng the tituloIng to set
	 */
	public void setTituloIng(String tituloIng)
	{
		this.tituloIng = tituloIng;
	}
	

	/**
	 * @return the descripcionCortaEsp
	 */
	public String getDescripcionCortaEsp()
	{
		return descripcionCortaEsp;
	}
	/**
	 * @param descripcionCortaEsp the descripcionCortaEsp to set
	 */
	public void setDescripcionCortaEsp(String descripcionCortaEsp)
	{
		this.descripcionCortaEsp = descripcionCortaEsp;
	}
	/**
	 * @return the descripcionCortaGal
	 */
	public String getDescripcionCortaGal()
	{
		return descripcionCortaGal;
	}
	/**
	 * @param descripcionCortaGal the descripcionCortaGal to set
	 */
	public void setDescripcionCortaGal(String descripcionCortaGal)
	{
		this.descripcionCortaGal = descripcionCortaGal;
	}
	/**
	 * @return the descripcionCortaIng
	 */
	public String getDescripcionCortaIng()
	{
		return descripcionCortaIng;
	}
	/**
	 * @param descripcionCortaIng the descripcionCortaIng to set
	 */
	public void setDescripcionCortaIng(String descripcionCortaIng)
	{
		this.descripcionCortaIng = descripcionCortaIng;
	}
	/**
	 * @return the fotosGrandes
	 */
	public List<String> getFotoGrande()
	{
		return fotosGrandes;
	}
	/**
	 * @param fotosGrandes the fotosGrandes to set
	 */
	public void setFotoGrande(List<String> fotosGrandes)
	{
		this.fotosGrandes = fotosGrandes;
	}
	/**
	 * @return the videoEsp
	 */
	public String getVideoEsp()
	{
		return videoEsp;
	}
	/**
	 * @param videoEsp the videoEsp to set
	 */
	public void setVideoEsp(String videoEsp)
	{
		this.videoEsp = videoEsp;
	}
	/**
	 * @return the videoGal
	 */
	public String getVideoGal()
	{
		return videoGal;
	}
	/**
	 * @param videoGal the videoGal to set
	 */
	public void setVideoGal(String videoGal)
	{
		this.videoGal = videoGal;
	}
	/**
	 * @return the videoIng
	 */
	public String getVideoIng()
	{
		return videoIng;
	}
	/**
	 * @param videoIng the videoIng to set
	 */
	public void setVideoIng(String videoIng)
	{
		this.videoIng = videoIng;
	}
	/**
	 * @return the audioEsp
	 */
	public String getAudioEsp()
	{
		return audioEsp;
	}
	/**
	 * @param audioEsp the audioEsp to set
	 */
	public void setAudioEsp(String audioEsp)
	{
		this.audioEsp = audioEsp;
	}
	/**
	 * @return the audioGal
	 */
	public String getAudioGal()
	{
		return audioGal;
	}
	/**
	 * @param audioGal the audioGal to set
	 */
	public void setAudioGal(String audioGal)
	{
		this.audioGal = audioGal;
	}
	/**
	 * @return the audioIng
	 */
	public String getAudioIng()
	{
		return audioIng;
	}
	/**
	 * @param audioIng the audioIng to set
	 */
	public void setAudioIng(String audioIng)
	{
		this.audioIng = audioIng;
	}
	/**
	 * @return the signosGal
	 */
	public String getSignosGal()
	{
		return signosGal;
	}
	/**
	 * @param signosGal the signosGal to set
	 */
	public void setSignosGal(String signosGal)
	{
		this.signosGal = signosGal;
	}
	/**
	 * @return the signosEsp
	 */
	public String getSignosEsp()
	{
		return signosEsp;
	}
	/**
	 * @param signosEsp the signosEsp to set
	 */
	public void setSignosEsp(String signosEsp)
	{
		this.signosEsp = signosEsp;
	}
	/**
	 * @return the signosIng
	 */
	public String getSignosIng()
	{
		return signosIng;
	}
	/**
	 * @param signosIng the signosIng to set
	 */
	public void setSignosIng(String signosIng)
	{
		this.signosIng = signosIng;
	}
	/**
	 * @return the descripcionLargaEsp
	 */
	public String getDescripcionLargaEsp()
	{
		return descripcionLargaEsp;
	}
	/**
	 * @param descripcionLargaEsp the descripcionLargaEsp to set
	 */
	public void setDescripcionLargaEsp(String descripcionLargaEsp)
	{
		this.descripcionLargaEsp = descripcionLargaEsp;
	}
	/**
	 * @return the descripcionLargaGal
	 */
	public String getDescripcionLargaGal()
	{
		return descripcionLargaGal;
	}
	/**
	 * @param descripcionLargaGal the descripcionLargaGal to set
	 */
	public void setDescripcionLargaGal(String descripcionLargaGal)
	{
		this.descripcionLargaGal = descripcionLargaGal;
	}
	/**
	 * @return the descripcionLargaIng
	 */
	public String getDescripcionLargaIng()
	{
		return descripcionLargaIng;
	}
	/**
	 * @param descripcionLargaIng the descripcionLargaIng to set
	 */
	public void setDescripcionLargaIng(String descripcionLargaIng)
	{
		this.descripcionLargaIng = descripcionLargaIng;
	}
	
	
	/**
	 * @return the tituloListaEsp
	 */
	public String getTituloListaEsp()
	{
		return tituloListaEsp;
	}
	/**
	 * @param tituloListaEsp the tituloListaEsp to set
	 */
	public void setTituloListaEsp(String tituloListaEsp)
	{
		this.tituloListaEsp = tituloListaEsp;
	}
	/**
	 * @return the tituloListaGal
	 */
	public String getTituloListaGal()
	{
		return tituloListaGal;
	}
	/**
	 * @param tituloListaGal the tituloListaGal to set
	 */
	public void setTituloListaGal(String tituloListaGal)
	{
		this.tituloListaGal = tituloListaGal;
	}
	/**
	 * @return the tituloListaIng
	 */
	public String getTituloListaIng()
	{
		return tituloListaIng;
	}
	/**
	 * @param tituloListaIng the tituloListaIng to set
	 */
	public void setTituloListaIng(String tituloListaIng)
	{
		this.tituloListaIng = tituloListaIng;
	}
	
	
}
