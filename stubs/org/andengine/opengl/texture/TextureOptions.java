// Stand-in for AndEngine's TextureOptions: named presets only.
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions NEAREST = new TextureOptions("NEAREST");
	public static final TextureOptions BILINEAR = new TextureOptions("BILINEAR");
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions("BILINEAR_PREMULTIPLYALPHA");
	public static final TextureOptions DEFAULT = NEAREST;

	private final String name;

	private TextureOptions(String pName) {
		name = pName;
	}

	@Override
	public String toString() {
		return name;
	}
}
