// Stand-in for AndEngine's Camera: keeps a rotation and an optional HUD.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
	private float rotation;
	private HUD hud;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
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
