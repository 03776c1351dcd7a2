// Stand-in for AndEngine's Camera: a rectangle with a rotation and an optional HUD.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
	private final float width;
	private final float height;
	private float rotation;
	private HUD hud;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		width = pWidth;
		height = pHeight;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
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
}
