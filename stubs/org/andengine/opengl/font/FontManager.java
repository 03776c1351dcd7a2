// Stand-in for AndEngine's FontManager: holds nothing; loadFont does nothing.
package org.andengine.opengl.font;

public class FontManager {
	public void loadFont(Font pFont) {
	}
}
