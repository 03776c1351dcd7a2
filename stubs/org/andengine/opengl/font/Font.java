// Stand-in for AndEngine's Font: keeps only the size, renders no glyphs.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font implements IFont {
	private final FontManager fontManager;
	private final float size;

	public Font(FontManager pFontManager, Typeface pTypeface, float pSize, int pColor) {
		fontManager = pFontManager;
		size = pSize;
	}

	// Hands the font to its manager, like AndEngine's load().
	public void load() {
		if (fontManager != null) {
			fontManager.loadFont(this);
		}
	}

	@Override
	public float getLineHeight() {
		return size;
	}
}
