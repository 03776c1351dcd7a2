// Stand-in for AndEngine's ITexture: only the size.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();
}
