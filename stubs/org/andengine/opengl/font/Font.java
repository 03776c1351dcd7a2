// Stand-in for AndEngine's Font: keeps typeface, size and colour, renders no glyphs.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font implements IFont {
	private final FontManager fontManager;
	private final Typeface typeface;
	private final float size;
	private final int color;
	private boolean loaded;

	public Font(FontManager pFontManager, Typeface pTypeface, float pSize, int pColor) {
		fontManager = pFontManager;
		typeface = pTypeface;
		size = pSize;
		color = pColor;
	}

	public Typeface getTypeface() {
		return typeface;
	}

	public float getSize() {
		return size;
	}

	public int getColor() {
		return color;
	}

	// Hands the font to its manager, like AndEngine's load().
	public void load() {
		if (fontManager != null) {
			fontManager.loadFont(this);
		}
		loaded = true;
	}

	public void unload() {
		loaded = false;
	}

	public boolean isLoaded() {
		return loaded;
	}

	@Override
	public float getLineHeight() {
		return size;
	}
}
