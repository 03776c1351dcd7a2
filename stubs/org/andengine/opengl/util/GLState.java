// Stand-in for AndEngine's GLState: no GL; enableDither does nothing.
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() {
	}
}
