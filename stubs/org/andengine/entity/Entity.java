// Stand-in for AndEngine: a node of the scene graph. (x, y) is the top-left corner, y grows down, children are
// placed relative to their parent, and scale and rotation (degrees, clockwise) turn about the centre.
package org.andengine.entity;

import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	protected float mX, mY, mWidth, mHeight;
	private float mScale = 1, mRotation = 0, mAlpha = 1;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate = false;
	private Entity mParent;
	private final CopyOnWriteArrayList<Entity> mChildren = new CopyOnWriteArrayList<Entity>();
	private final CopyOnWriteArrayList<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final CopyOnWriteArrayList<IEntityModifier> mModifiers = new CopyOnWriteArrayList<IEntityModifier>();

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }

	public void setX(float pX) { mX = pX; }

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public void setScale(float pScale) { mScale = pScale; }
	public void setRotation(float pRotation) { mRotation = pRotation; }
	public void setAlpha(float pAlpha) { mAlpha = pAlpha; }
	public void setVisible(boolean pVisible) { mVisible = pVisible; }

	/** An ignored entity updates neither its handlers, its modifiers nor its children. */
	public void setIgnoreUpdate(boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }

	/** Children draw over their parent, in the order they were attached. */
	public void attachChild(Entity pChild) {
		pChild.mParent = this;
		mChildren.add(pChild);
	}

	public void detachChild(Entity pChild) {
		if (mChildren.remove(pChild)) pChild.mParent = null;
	}

	public void detachSelf() {
		if (mParent != null) mParent.detachChild(this);
	}

	public void registerUpdateHandler(IUpdateHandler pHandler) { mUpdateHandlers.add(pHandler); }
	public void unregisterUpdateHandler(IUpdateHandler pHandler) { mUpdateHandlers.remove(pHandler); }
	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }

	public void registerEntityModifier(IEntityModifier pModifier) { mModifiers.add(pModifier); }
	public void unregisterEntityModifier(IEntityModifier pModifier) { mModifiers.remove(pModifier); }
	public void clearEntityModifiers() { mModifiers.clear(); }

	/** Nothing is held on a GPU. */
	public void dispose() {
	}

	public void onUpdate(float pSecondsElapsed) {
		if (mIgnoreUpdate) return;
		for (IUpdateHandler h : mUpdateHandlers) h.onUpdate(pSecondsElapsed);
		for (IEntityModifier m : mModifiers) {
			m.onUpdate(pSecondsElapsed, this);
			if (m.isFinished() && m.isAutoUnregisterWhenFinished()) mModifiers.remove(m);
		}
		onManagedUpdate(pSecondsElapsed);
		for (Entity c : mChildren) c.onUpdate(pSecondsElapsed);
	}

	/** Per-tick work of the kind of entity (animation, particles). */
	protected void onManagedUpdate(float pSecondsElapsed) {
	}

	/** The scene point in this entity's own unscaled, unrotated frame. */
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		if (mParent != null) {
			float[] p = mParent.convertSceneToLocalCoordinates(pX, pY);
			pX = p[0];
			pY = p[1];
		}
		float dx = pX - mX - mWidth / 2, dy = pY - mY - mHeight / 2;
		double r = Math.toRadians(-mRotation);
		float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
		return new float[] { (dx * cos - dy * sin) / mScale + mWidth / 2, (dx * sin + dy * cos) / mScale + mHeight / 2 };
	}
}
