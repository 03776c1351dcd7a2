// Stand-in for AndEngine's Background: keeps the colour, draws nothing.
package org.andengine.entity.scene.background;

public class Background {
	private final float red;
	private final float green;
	private final float blue;

	public Background(float pRed, float pGreen, float pBlue) {
		red = pRed;
		green = pGreen;
		blue = pBlue;
	}

	public float getRed() {
		return red;
	}

	public float getGreen() {
		return green;
	}

	public float getBlue() {
		return blue;
	}
}
