// Stand-in for AndEngine: the update loop on the main looper (about 60 ticks per second of its clock) and touch input.
package org.andengine.engine;

import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class Engine implements View.OnTouchListener {
	private static final long TICK_MS = 1000 / 60;

	private final Camera mCamera;
	private final SoundPool mSoundPool;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final CopyOnWriteArrayList<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateRunnables = new ArrayList<Runnable>();
	private Scene mScene;
	private boolean mRunning = false;
	private long mLastTick;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			mHandler.postDelayed(this, TICK_MS);
			long now = SystemClock.uptimeMillis();
			onTick((now - mLastTick) / 1000f);
			mLastTick = now;
		}
	};

	public Engine(EngineOptions pOptions) {
		mCamera = pOptions.getCamera();
		mSoundPool = pOptions.getAudioOptions().needsSound() ? new SoundPool.Builder().setMaxStreams(8).build() : null;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, TICK_MS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	private void onTick(float pSecondsElapsed) {
		ArrayList<Runnable> runnables;
		synchronized (mUpdateRunnables) {
			runnables = new ArrayList<Runnable>(mUpdateRunnables);
			mUpdateRunnables.clear();
		}
		for (Runnable r : runnables) r.run();
		for (IUpdateHandler h : mUpdateHandlers) h.onUpdate(pSecondsElapsed);
		if (mScene != null) mScene.onUpdate(pSecondsElapsed);
	}

	/** Runs the runnable at the start of the next tick. */
	public void runOnUpdateThread(Runnable pRunnable) {
		synchronized (mUpdateRunnables) {
			mUpdateRunnables.add(pRunnable);
		}
	}

	public void registerUpdateHandler(IUpdateHandler pHandler) {
		mUpdateHandlers.add(pHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pHandler) {
		mUpdateHandlers.remove(pHandler);
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	/** Android's SoundPool, when the options asked for sound. */
	public SoundPool getSoundManager() {
		return mSoundPool;
	}

	/** The view's pixels are stretched onto the camera (FillResolutionPolicy). */
	@Override
	public boolean onTouch(View pView, MotionEvent pEvent) {
		if (mScene == null) return false;
		float x = mCamera.getX() + pEvent.getX() * mCamera.getWidth() / pView.getWidth();
		float y = mCamera.getY() + pEvent.getY() * mCamera.getHeight() / pView.getHeight();
		mScene.onSceneTouchEvent(new TouchEvent(x, y, pEvent));
		return true;
	}
}
