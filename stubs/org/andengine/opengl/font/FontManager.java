// Stand-in for AndEngine's FontManager: keeps the fonts it is given.
package org.andengine.opengl.font;

import java.util.ArrayList;
import java.util.List;

public class FontManager {
	private final List<Font> fonts = new ArrayList<Font>();

	public void loadFont(Font pFont) {
		if (!fonts.contains(pFont)) {
			fonts.add(pFont);
		}
	}

	public List<Font> getFonts() {
		return fonts;
	}
}
