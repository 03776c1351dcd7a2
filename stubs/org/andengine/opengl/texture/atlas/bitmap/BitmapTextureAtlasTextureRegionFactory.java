// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: reads only the PNG size of an asset.
package org.andengine.opengl.texture.atlas.bitmap;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static final byte[] PNG_SIGNATURE = { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' };

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY, int pColumns, int pRows) {
		if (pColumns <= 0 || pRows <= 0) {
			throw new IllegalArgumentException("Columns and rows must be positive for asset " + pAssetPath);
		}
		int[] size = readPngSize(pContext, pAssetPath);
		checkFits(pAtlas, pAssetPath, pX, pY, size);
		return new TiledTextureRegion(pAtlas, pX, pY, (float) size[0] / pColumns, (float) size[1] / pRows, pColumns * pRows);
	}

	private static void checkFits(BitmapTextureAtlas pAtlas, String pAssetPath, int pX, int pY, int[] pSize) {
		if (pX < 0 || pY < 0 || pX + pSize[0] > pAtlas.getWidth() || pY + pSize[1] > pAtlas.getHeight()) {
			throw new IllegalArgumentException("Asset " + pAssetPath + " (" + pSize[0] + "x" + pSize[1] + ") at " + pX + "," + pY
					+ " does not fit in atlas " + pAtlas.getWidth() + "x" + pAtlas.getHeight());
		}
	}

	// Width and height are the big-endian ints at bytes 16..23, after the signature and IHDR header.
	private static int[] readPngSize(Context pContext, String pAssetPath) {
		// The asset path is opened as given, unlike AndEngine, which prefixes the factory's asset
		// base path.
		String path = pAssetPath;
		try (InputStream in = pContext.getAssets().open(path)) {
			DataInputStream data = new DataInputStream(in);
			byte[] header = new byte[16];
			data.readFully(header);
			// Only PNG assets are accepted here, unlike AndEngine, which decodes the asset with
			// BitmapFactory.
			for (int i = 0; i < PNG_SIGNATURE.length; i++) {
				if (header[i] != PNG_SIGNATURE[i]) {
					throw new IllegalArgumentException("Asset is not a PNG: " + path);
				}
			}
			return new int[] { data.readInt(), data.readInt() };
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read asset: " + path, e);
		}
	}
}
