// Stand-in for AndEngine: the root of what the engine shows; hands touches to its registered touch areas.
package org.andengine.entity.scene;

import android.view.MotionEvent;

import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final CopyOnWriteArrayList<Sprite> mTouchAreas = new CopyOnWriteArrayList<Sprite>();
	private boolean mBindOnActionDown = false;
	private Sprite mBoundArea;

	public Scene() {
		super(0, 0, 0, 0);
	}

	public void registerTouchArea(Sprite pArea) { mTouchAreas.add(pArea); }
	public void unregisterTouchArea(Sprite pArea) { mTouchAreas.remove(pArea); }

	/** With binding on, the area that took an ACTION_DOWN also gets the rest of that gesture. */
	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) { mBindOnActionDown = pEnabled; }

	/** No z-index is kept, so the attach order stays the draw order. */
	public void sortChildren() {
	}

	/** Areas registered last are on top and are asked first; the first that returns true takes the event. */
	public void onSceneTouchEvent(TouchEvent pEvent) {
		if (mBoundArea != null && !pEvent.isActionDown()) {
			Sprite area = mBoundArea;
			if (pEvent.getMotionEvent().getActionMasked() != MotionEvent.ACTION_MOVE) mBoundArea = null;
			float[] p = area.convertSceneToLocalCoordinates(pEvent.getX(), pEvent.getY());
			area.onAreaTouched(pEvent, p[0], p[1]);
			return;
		}
		Sprite[] areas = mTouchAreas.toArray(new Sprite[0]);
		for (int i = areas.length - 1; i >= 0; i--) {
			Sprite area = areas[i];
			float[] p = area.convertSceneToLocalCoordinates(pEvent.getX(), pEvent.getY());
			if (p[0] >= 0 && p[0] < area.getWidth() && p[1] >= 0 && p[1] < area.getHeight() && area.onAreaTouched(pEvent, p[0], p[1])) {
				if (mBindOnActionDown && pEvent.isActionDown()) mBoundArea = area;
				return;
			}
		}
	}
}
