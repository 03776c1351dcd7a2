// Stand-in for AndEngine's FontUtils: a plain width estimate, no glyph metrics.
package org.andengine.opengl.font;

public class FontUtils {
	// Longest line's character count * line height * 0.6.
	public static float measureText(IFont pFont, CharSequence pText) {
		int longest = 0;
		int current = 0;
		for (int i = 0; i < pText.length(); i++) {
			if (pText.charAt(i) == '\n') {
				current = 0;
			} else {
				current++;
				longest = Math.max(longest, current);
			}
		}
		return longest * pFont.getLineHeight() * 0.6f;
	}
}
