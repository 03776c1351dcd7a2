// Stand-in for AndEngine's RatioResolutionPolicy: keeps the ratio's width and height.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	private final float width;
	private final float height;

	public RatioResolutionPolicy(float pWidth, float pHeight) {
		width = pWidth;
		height = pHeight;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
