// Stand-in for AndEngine's Camera: a rectangle with a rotation and an optional HUD.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
	private final float x;
	private final float y;
	private final float width;
	private final float height;
	private float rotation;
	private HUD hud;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		x = pX;
		y = pY;
		width = pWidth;
		height = pHeight;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getCenterX() {
		return x + width / 2;
	}

	public float getCenterY() {
		return y + height / 2;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float pRotation) {
		rotation = pRotation;
	}

	public HUD getHUD() {
		return hud;
	}

	public void setHUD(HUD pHUD) {
		hud = pHUD;
	}

	public boolean hasHUD() {
		return hud != null;
	}
}
