// Stand-in for AndEngine's TextureManager: keeps the set of loaded textures.
package org.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.List;

public class TextureManager {
	private final List<ITexture> loaded = new ArrayList<ITexture>();

	// Returns false when the texture was already loaded.
	public boolean loadTexture(ITexture pTexture) {
		if (loaded.contains(pTexture)) {
			return false;
		}
		loaded.add(pTexture);
		return true;
	}
}
