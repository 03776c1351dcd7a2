// Stand-in for AndEngine's EngineOptions: keeps what the engine is started with.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
	private final boolean fullscreen;
	private final ScreenOrientation screenOrientation;
	private final IResolutionPolicy resolutionPolicy;
	private final Camera camera;

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, IResolutionPolicy pResolutionPolicy, Camera pCamera) {
		fullscreen = pFullscreen;
		screenOrientation = pScreenOrientation;
		resolutionPolicy = pResolutionPolicy;
		camera = pCamera;
	}

	public boolean isFullscreen() {
		return fullscreen;
	}

	public ScreenOrientation getScreenOrientation() {
		return screenOrientation;
	}

	public IResolutionPolicy getResolutionPolicy() {
		return resolutionPolicy;
	}

	public Camera getCamera() {
		return camera;
	}
}
