/*
 * Holds the position and range data for one beacon, keyed by its major and minor numbers. It also
 * finds the entry that matches a detected Estimote beacon. Both the lookup and equals use only the
 * major/minor pair. The X and Y setters store mirrored values, not the values passed in.
 */
package gal.xunta.museodasperegrinacions.beans;

import com.estimote.sdk.Beacon;

import java.util.List;
import java.util.Objects;

public class Ibeacon {

	
    private String identifier;
    private Integer major;
    private Integer minor;
    private Integer coordenadaX;
    private Integer coordenadaY;
    private Integer planta;
    private Float rango;
 

 
    /**
     * Scans the list in order and returns the first entry whose major and minor match. It returns
     * null when nothing matches, including for an empty list. If two entries share a pair, the
     * later one is never returned.
     */
    public static Ibeacon getIbeaconByBeacon(List<Ibeacon> listaIbeacons, Beacon beacon)   
    {   
    	
    	Ibeacon ibeacon = null;
        for (Ibeacon i : listaIbeacons)
        {
            if (i.major == beacon.getMajor() && i.minor == beacon.getMinor())
            {
            	ibeacon = i;
                break;
            }
        }
        return ibeacon;
    } 
 
   
    
    public String getIdentifier() {
		return identifier;
	}



	public Integer getMajor() {
		return major;
	}



	public Integer getMinor() {
		return minor;
	}



	public Integer getCoordenadaX() {
		return coordenadaX;
	}



	public Integer getCoordenadaY() {
		return coordenadaY;
	}



	public Float getRango() {
		return rango;
	}
  
	
	
    public Integer getPlanta() {
		return planta;
	}



	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}



	public void setMajor(Integer major) {
		this.major = major;
	}



	public void setMinor(Integer minor) {
		this.minor = minor;
	}
	


	public void setCoordenadaX(Integer coordenadaX) {
		// The value is stored mirrored against 39, so setCoordenadaX(5) makes getCoordenadaX()
		// return 34.
		this.coordenadaX = 39-coordenadaX;
	}



	public void setCoordenadaY(Integer coordenadaY) {
		// The value is stored mirrored against 23, so an input of 3 is stored and returned as 20.
		this.coordenadaY = 23-coordenadaY;
	}



	public void setRango(Float rango) {
		this.rango = rango;
	}


	
	public void setPlanta(Integer planta) {
		 this.planta = planta;
	}



	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof Ibeacon))
			return false;
		Ibeacon i = (Ibeacon)o;
		// Objects.equals accepts null fields on either side, and every other field is ignored.
		if(Objects.equals(this.major, i.getMajor()) && Objects.equals(this.minor, i.getMinor()))
			return true;
		return false;
	}
}
