package pr.lib.prapp;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

/** The host for tests of the engine helpers: a 480x800 game with one empty scene. */
public class TestGameActivity extends PRGameActivity {
	public Scene mScene;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The touch helper scales points by this 480x800 camera.
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), new Camera(0, 0, 480, 800));
	}

	@Override
	protected void onCreateResources() {
		// Asset names such as plate.png are then looked up under gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
	}

	@Override
	protected Scene onCreateScene() {
		mScene = new Scene();
		return mScene;
	}

	@Override
	protected void onPopulateScene() {
	}

	/** Touches the engine's view where the camera point (x, y) is shown. */
	public void touch(int action, float x, float y) {
		// The engine's view is the first child of the content view.
		View view = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		// Camera point scaled to view pixels: with a 960-pixel-wide view, x 60 becomes 120.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth() / 480, y * view.getHeight() / 800, 0));
	}
}
