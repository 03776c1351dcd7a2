// Stand-in for AndEngine's Engine: updates the scene and HUD, routes touches; no GL thread.
package org.andengine.engine;

import android.view.MotionEvent;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private final EngineOptions engineOptions;
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene scene;

	public Engine(EngineOptions pEngineOptions) {
		engineOptions = pEngineOptions;
	}

	public Camera getCamera() {
		return engineOptions.getCamera();
	}

	public void setScene(Scene pScene) {
		scene = pScene;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public FontManager getFontManager() {
		return fontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return vertexBufferObjectManager;
	}

	private HUD getHUD() {
		Camera camera = getCamera();
		return camera == null ? null : camera.getHUD();
	}

	public void onUpdate(float pSecondsElapsed) {
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
		HUD hud = getHUD();
		if (hud != null) {
			hud.onUpdate(pSecondsElapsed);
		}
	}

	// The HUD sees the touch first; the scene only gets it if the HUD did not consume it.
	public boolean onTouch(MotionEvent pMotionEvent) {
		// The raw MotionEvent x and y are used as they are, while AndEngine's engine first
		// converts surface coordinates to the camera's scene coordinates.
		int index = pMotionEvent.getActionIndex();
		TouchEvent touchEvent = new TouchEvent(pMotionEvent.getX(), pMotionEvent.getY(), pMotionEvent.getActionMasked(),
				pMotionEvent.getPointerId(index), pMotionEvent);
		HUD hud = getHUD();
		if (hud != null && hud.onSceneTouchEvent(touchEvent)) {
			return true;
		}
		if (scene != null) {
			return scene.onSceneTouchEvent(touchEvent);
		}
		return false;
	}
}
