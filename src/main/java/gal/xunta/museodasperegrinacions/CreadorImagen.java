package gal.xunta.museodasperegrinacions;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Loads one asset into its own atlas and cuts it into a grid of animation frames.
 */
public class CreadorImagen {

	private final TiledTextureRegion imagen;
		
	public int TotalFrames;
	public String NombreImagen;
	
	/**
	 * Ancho and Largo set the atlas size in pixels. The asset is placed at 0,0, so it must fit
	 * inside them. For example, 4 columns by 2 rows gives 8 frames.
	 */
	public CreadorImagen(String Nombre, int Ancho, int Largo, int Columnas, int Filas, main Acceso){
	
		 //Constructor del objeto:
	          //Clase para cargar imagenes en el motor
		
		//&& ACCESO DEL ATLAS DE LA IMAGEN
			final BitmapTextureAtlas Atlas = new BitmapTextureAtlas(Acceso.getTextureManager(), Ancho, Largo, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
			//&&!! Normalmente las imagenes a cargar deben tener medidas mayores al sprite real 
			// Cargamos las imagenes deseadas en AssetsTextura y las disponemos en el Atlas

		//&& CREACION DE UNA REGION DE TEXTURA A PARTIR DE UN RECURSO
			imagen = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(Atlas, Acceso, Nombre, 0, 0, Columnas, Filas);
						
			// The region cannot be drawn until its atlas is loaded into the texture manager.
			Acceso.getTextureManager().loadTexture(Atlas);
		
		//&& CONTADOR DE FRAMES
			TotalFrames = Columnas*Filas;
			//&& El número total de sprites es el número de columnas por el numero de filas de la plantilla del atlas 
		
		//&& EL NOMBRE DE LA IMAGEN QUE SE HA CARGADO
			NombreImagen = Nombre;
	}
	
	public TiledTextureRegion getImagen(){
		return imagen;
	}
}
