// Stand-in for AndEngine's AnimatedSprite: a sprite showing one tile of a tiled region.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Keeps the shown tile's index and throws IllegalArgumentException for any index outside 0 to tile
 * count minus one.
 */
public class AnimatedSprite extends Sprite {
	private final ITiledTextureRegion tiledTextureRegion;
	private int currentTileIndex;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		tiledTextureRegion = pTiledTextureRegion;
	}

	public void setCurrentTileIndex(int pIndex) {
		if (pIndex < 0 || pIndex >= getTileCount()) {
			throw new IllegalArgumentException("Tile index " + pIndex + " outside 0.." + (getTileCount() - 1));
		}
		currentTileIndex = pIndex;
	}

	public int getCurrentTileIndex() {
		return currentTileIndex;
	}

	public int getTileCount() {
		return tiledTextureRegion.getTileCount();
	}
}
