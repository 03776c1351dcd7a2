// Stand-in for AndEngine's TiledTextureRegion: a region cut into columns x rows equal tiles.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITexture texture;
	private final float textureX;
	private final float textureY;
	private final float tileWidth;
	private final float tileHeight;
	private final int tileCount;

	public TiledTextureRegion(ITexture pTexture, float pTextureX, float pTextureY, float pTileWidth, float pTileHeight, int pTileCount) {
		texture = pTexture;
		textureX = pTextureX;
		textureY = pTextureY;
		tileWidth = pTileWidth;
		tileHeight = pTileHeight;
		tileCount = pTileCount;
	}

	@Override
	public int getTileCount() {
		return tileCount;
	}

	@Override
	public float getWidth(int pTileIndex) {
		return tileWidth;
	}

	@Override
	public float getHeight(int pTileIndex) {
		return tileHeight;
	}

	@Override
	public float getWidth() {
		return tileWidth;
	}

	@Override
	public float getHeight() {
		return tileHeight;
	}

	@Override
	public ITexture getTexture() {
		return texture;
	}

	/**
	 * These return the region's origin, unlike AndEngine, where they give the current tile's
	 * position in the texture.
	 */
	@Override
	public float getTextureX() {
		return textureX;
	}

	@Override
	public float getTextureY() {
		return textureY;
	}
}
