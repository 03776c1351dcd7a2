// Stand-in for AndEngine's ITextureRegion: a rectangle inside a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
	float getWidth();

	float getHeight();

	ITexture getTexture();

	float getTextureX();

	float getTextureY();
}
