// Stand-in for AndEngine's Text: keeps the characters and an estimated size, draws nothing.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.FontUtils;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
	private final IFont font;
	private final int maxChars;
	private CharSequence text;

	/**
	 * The text options and vertex buffer manager are ignored, so alignment has no effect, unlike
	 * AndEngine, which lays out each line by it.
	 */
	public Text(float pX, float pY, IFont pFont, CharSequence pText, int pMaxCharacters, TextOptions pTextOptions, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		font = pFont;
		maxChars = pMaxCharacters;
		setText(pText);
		setScaleCenter(getWidth() / 2, getHeight() / 2);
		setRotationCenter(getWidth() / 2, getHeight() / 2);
	}

	public CharSequence getText() {
		return text;
	}

	// Past the capacity fixed at construction, like AndEngine's OutOfCharacterException.
	public void setText(CharSequence pText) {
		if (pText.length() > maxChars) {
			throw new IllegalArgumentException("Text of " + pText.length() + " characters exceeds the maximum of " + maxChars);
		}
		text = pText;
		int lines = 1;
		for (int i = 0; i < pText.length(); i++) {
			if (pText.charAt(i) == '\n') {
				lines++;
			}
		}
		setSize(FontUtils.measureText(font, pText), font.getLineHeight() * lines);
	}
}
