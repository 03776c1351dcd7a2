// Stand-in for AndEngine's TextureOptions: named presets only.
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions("BILINEAR");
	private final String name;

	private TextureOptions(String pName) {
		name = pName;
	}

	@Override
	public String toString() {
		return name;
	}
}
