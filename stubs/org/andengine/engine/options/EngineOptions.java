// Stand-in for AndEngine's EngineOptions: keeps only the camera.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
	private final Camera camera;

	/**
	 * Unlike AndEngine, only the camera is kept.
	 */
	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, IResolutionPolicy pResolutionPolicy, Camera pCamera) {
		camera = pCamera;
	}

	public Camera getCamera() {
		return camera;
	}
}
