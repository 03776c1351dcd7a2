// Stand-in for AndEngine's TextOptions: keeps the alignment.
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {
	private final HorizontalAlign horizontalAlign;

	public TextOptions(HorizontalAlign pHorizontalAlign) {
		horizontalAlign = pHorizontalAlign;
	}

	public HorizontalAlign getHorizontalAlign() {
		return horizontalAlign;
	}
}
