// Stand-in for AndEngine's TextureRegion: a rectangle inside a texture, no pixels.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
	private final ITexture texture;
	private final float textureX;
	private final float textureY;
	private final float width;
	private final float height;

	public TextureRegion(ITexture pTexture, float pTextureX, float pTextureY, float pWidth, float pHeight) {
		texture = pTexture;
		textureX = pTextureX;
		textureY = pTextureY;
		width = pWidth;
		height = pHeight;
	}

	@Override
	public float getWidth() {
		return width;
	}

	@Override
	public float getHeight() {
		return height;
	}

	@Override
	public ITexture getTexture() {
		return texture;
	}

	@Override
	public float getTextureX() {
		return textureX;
	}

	@Override
	public float getTextureY() {
		return textureY;
	}
}
