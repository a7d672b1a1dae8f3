// Stand-in for AndEngine: runs its modifier again and again, forever.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class LoopEntityModifier extends EntityModifier {
	private final IEntityModifier mModifier;

	public LoopEntityModifier(IEntityModifier pModifier) {
		super(0);
		mModifier = pModifier;
	}

	@Override
	protected float onStep(float pSecondsElapsed, Entity pEntity) {
		float left = pSecondsElapsed;
		while (left > 0) {
			left -= mModifier.onUpdate(left, pEntity);
			if (!mModifier.isFinished()) break;
			mModifier.reset();
		}
		return pSecondsElapsed;
	}

	@Override
	protected boolean isDone() {
		return false;
	}

	@Override
	public void reset() {
		super.reset();
		mModifier.reset();
	}

	@Override
	protected void onSetValue(Entity pEntity, float pPercentage) {
	}
}
