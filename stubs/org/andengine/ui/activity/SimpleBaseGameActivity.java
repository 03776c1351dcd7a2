// Stand-in for AndEngine's SimpleBaseGameActivity: builds the engine, feeds it touches and frame ticks.
package org.andengine.ui.activity;

import java.io.IOException;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class SimpleBaseGameActivity extends Activity {
	private static final long FRAME_MILLIS = 16;

	protected Engine mEngine;
	private final Handler frameHandler = new Handler(Looper.getMainLooper());
	private long lastFrameMillis;
	/**
	 * Frames tick on the main thread about every 16 ms, unlike AndEngine, whose engine runs
	 * updates on its own update thread.
	 */
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float seconds = (now - lastFrameMillis) / 1000f;
			lastFrameMillis = now;
			mEngine.onUpdate(seconds);
			frameHandler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public abstract EngineOptions onCreateEngineOptions();

	public abstract void onCreateResources() throws IOException;

	public abstract Scene onCreateScene();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// The engine, resources and scene are built directly in onCreate, unlike AndEngine, which
		// builds them once the GL surface exists.
		mEngine = new Engine(onCreateEngineOptions());
		try {
			onCreateResources();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		mEngine.setScene(onCreateScene());
		View view = new View(this);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View pView, MotionEvent pEvent) {
				mEngine.onTouch(pEvent);
				return true;
			}
		});
		setContentView(view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		frameHandler.removeCallbacks(frame);
		lastFrameMillis = SystemClock.uptimeMillis();
		frameHandler.postDelayed(frame, FRAME_MILLIS);
	}

	@Override
	protected void onPause() {
		frameHandler.removeCallbacks(frame);
		super.onPause();
	}

	public Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}
}
