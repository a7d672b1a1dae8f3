// Stand-in for AndEngine: a modifier that runs for a duration, then stays at its end value; listeners hear its
// start and its end once per run.
package org.andengine.entity.modifier;

import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier implements IEntityModifier {
	private final CopyOnWriteArrayList<IEntityModifierListener> mListeners = new CopyOnWriteArrayList<IEntityModifierListener>();
	private final float mDuration;
	private final IEaseFunction mEase;
	private float mElapsed = 0;
	private boolean mStarted = false, mFinished = false, mAutoUnregister = true;

	protected EntityModifier(float pDuration, IEaseFunction pEase) {
		mDuration = pDuration;
		mEase = pEase;
	}

	protected EntityModifier(float pDuration) {
		this(pDuration, EaseLinear.getInstance());
	}

	public void addModifierListener(IEntityModifierListener pListener) {
		mListeners.add(pListener);
	}

	public void setAutoUnregisterWhenFinished(boolean pAutoUnregister) {
		mAutoUnregister = pAutoUnregister;
	}

	@Override
	public boolean isAutoUnregisterWhenFinished() {
		return mAutoUnregister;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mElapsed = 0;
		mStarted = false;
		mFinished = false;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, Entity pEntity) {
		if (mFinished) return 0;
		if (!mStarted) {
			mStarted = true;
			for (IEntityModifierListener l : mListeners) l.onModifierStarted(this, pEntity);
		}
		float used = onStep(pSecondsElapsed, pEntity);
		if (isDone()) {
			mFinished = true;
			for (IEntityModifierListener l : mListeners) l.onModifierFinished(this, pEntity);
		}
		return used;
	}

	/** Advances the time and sets the value; returns the seconds used. */
	protected float onStep(float pSecondsElapsed, Entity pEntity) {
		float used = Math.min(pSecondsElapsed, mDuration - mElapsed);
		mElapsed = pSecondsElapsed >= mDuration - mElapsed ? mDuration : mElapsed + pSecondsElapsed;
		onSetValue(pEntity, mDuration > 0 ? mEase.getPercentage(mElapsed, mDuration) : 1);
		return used;
	}

	protected boolean isDone() {
		return mElapsed >= mDuration;
	}

	/** Sets the modified value at pPercentage (0..1, eased) of the way. */
	protected abstract void onSetValue(Entity pEntity, float pPercentage);
}
