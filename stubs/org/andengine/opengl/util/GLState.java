// Stand-in for AndEngine's GLState: no GL, only remembers the dither flag.
package org.andengine.opengl.util;

public class GLState {
	private boolean dither;

	public void enableDither() {
		dither = true;
	}

	public boolean isDitherEnabled() {
		return dither;
	}
}
