// Stand-in for AndEngine's BitmapTextureAtlas: a sized texture with no pixels.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

public class BitmapTextureAtlas implements ITexture {
	private final TextureManager textureManager;
	private final int width;
	private final int height;

	/**
	 * The format and options are ignored and no pixels are held, unlike AndEngine, which uses them
	 * when uploading the texture.
	 */
	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, BitmapTextureFormat pFormat, TextureOptions pOptions) {
		textureManager = pTextureManager;
		width = pWidth;
		height = pHeight;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	public void load() {
		textureManager.loadTexture(this);
	}
}
