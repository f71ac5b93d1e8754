/* Stand-in for AndEngine (GLES2): only the members this project calls. */
package org.andengine.engine;

import java.util.ArrayList;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** Runs the update loop on the main looper, one frame every 16 ms. */
public class Engine implements View.OnTouchListener {
	private static final long FRAME_MILLIS = 16;

	private final Camera mCamera;
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastFrameMillis;

	/**
	 * Each frame only runs the queued runnables and then updates the scene, and nothing is ever
	 * drawn, unlike AndEngine, whose engine renders the scene after each update.
	 */
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			if (!Engine.this.mRunning) {
				return;
			}
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - Engine.this.mLastFrameMillis) / 1000f;
			Engine.this.mLastFrameMillis = now;
			final ArrayList<Runnable> runnables;
			synchronized (Engine.this.mUpdateThreadRunnables) {
				runnables = new ArrayList<Runnable>(Engine.this.mUpdateThreadRunnables);
				Engine.this.mUpdateThreadRunnables.clear();
			}
			for (int i = 0; i < runnables.size(); i++) {
				runnables.get(i).run();
			}
			if (Engine.this.mScene != null) {
				Engine.this.mScene.onUpdate(secondsElapsed);
			}
			if (Engine.this.mRunning) {
				Engine.this.mHandler.postDelayed(this, FRAME_MILLIS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (this.mUpdateThreadRunnables) {
			this.mUpdateThreadRunnables.add(pRunnable);
		}
	}

	public void start() {
		if (this.mRunning) {
			return;
		}
		this.mRunning = true;
		this.mLastFrameMillis = SystemClock.uptimeMillis();
		this.mHandler.postDelayed(this.mFrame, FRAME_MILLIS);
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mFrame);
	}

	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final float viewWidth = pView.getWidth() > 0 ? pView.getWidth() : this.mCamera.getWidth();
		final float viewHeight = pView.getHeight() > 0 ? pView.getHeight() : this.mCamera.getHeight();
		final float sceneX = this.mCamera.getXMin() + pMotionEvent.getX() * this.mCamera.getWidth() / viewWidth;
		final float sceneY = this.mCamera.getYMin() + pMotionEvent.getY() * this.mCamera.getHeight() / viewHeight;
		if (this.mScene != null) {
			this.mScene.onSceneTouchEvent(TouchEvent.obtain(sceneX, sceneY, pMotionEvent.getActionMasked()));
		}
		return true;
	}
}
