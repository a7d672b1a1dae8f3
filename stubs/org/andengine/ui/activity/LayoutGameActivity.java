// Stand-in for AndEngine: a game activity whose content is a layout holding the engine's view.
package org.andengine.ui.activity;

import org.andengine.opengl.view.RenderSurfaceView;

public abstract class LayoutGameActivity extends BaseGameActivity {
	protected abstract int getLayoutID();
	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onSetContentView() {
		setContentView(getLayoutID());
		RenderSurfaceView view = (RenderSurfaceView) findViewById(getRenderSurfaceViewID());
		// AndEngine also sets the engine as the view's renderer here; this stub only attaches a
		// touch listener.
		view.setOnTouchListener(mEngine);
	}
}
