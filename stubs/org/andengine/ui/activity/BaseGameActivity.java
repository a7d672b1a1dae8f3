// Stand-in for AndEngine: an Activity that creates the engine, builds the game through the three callbacks, then runs it.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;

public abstract class BaseGameActivity extends Activity {
	public interface OnCreateResourcesCallback { void onCreateResourcesFinished(); }
	public interface OnCreateSceneCallback { void onCreateSceneFinished(Scene pScene); }
	public interface OnPopulateSceneCallback { void onPopulateSceneFinished(); }

	protected Engine mEngine;
	private boolean mGameCreated = false;
	private boolean mGameLoaded = false;
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();

	public abstract EngineOptions onCreateEngineOptions();
	public abstract void onCreateResources(OnCreateResourcesCallback pCallback) throws Exception;
	public abstract void onCreateScene(OnCreateSceneCallback pCallback) throws Exception;
	public abstract void onPopulateScene(Scene pScene, OnPopulateSceneCallback pCallback) throws Exception;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		onSetContentView();
	}

	/** The engine's view fills the activity; its touches go to the engine. */
	protected void onSetContentView() {
		RenderSurfaceView view = new RenderSurfaceView(this, null);
		view.setOnTouchListener(mEngine);
		setContentView(view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!mGameCreated) {
			// As on a device, the game is built once the activity is up, on the next turn of the looper.
			mGameCreated = true;
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override public void run() { onCreateGame(); }
			});
		} else if (mGameLoaded) {
			mEngine.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	private void onCreateGame() {
		try {
			onCreateResources(new OnCreateResourcesCallback() {
				@Override public void onCreateResourcesFinished() { onResourcesCreated(); }
			});
		} catch (Exception e) {
			// Unlike AndEngine, which logs a failing game-creation callback and carries on, this
			// stub rethrows it, which stops the app.
			throw new RuntimeException(e);
		}
	}

	private void onResourcesCreated() {
		try {
			onCreateScene(new OnCreateSceneCallback() {
				@Override public void onCreateSceneFinished(Scene pScene) { onSceneCreated(pScene); }
			});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void onSceneCreated(Scene pScene) {
		mEngine.setScene(pScene);
		try {
			onPopulateScene(pScene, new OnPopulateSceneCallback() {
				@Override public void onPopulateSceneFinished() {
					mGameLoaded = true;
					mEngine.start();
				}
			});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public boolean isGameLoaded() {
		return mGameLoaded;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}

	/**
	 * pOnlyWhenEngineRunning is ignored in this stub; the runnable always goes to the engine's
	 * runOnUpdateThread.
	 */
	public void runOnUpdateThread(Runnable pRunnable, boolean pOnlyWhenEngineRunning) {
		mEngine.runOnUpdateThread(pRunnable);
	}
}
