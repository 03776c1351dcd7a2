// Stand-in for AndEngine's IFont: only the line height.
package org.andengine.opengl.font;

public interface IFont {
	float getLineHeight();
}
