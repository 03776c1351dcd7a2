// Stand-in for AndEngine's TextOptions: takes the alignment, keeps nothing.
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {
	public TextOptions(HorizontalAlign pHorizontalAlign) {
	}
}
