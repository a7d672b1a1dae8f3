// Stand-in for AndEngine: runs its modifiers one after another.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mIndex = 0;

	public SequenceEntityModifier(IEntityModifier... pModifiers) {
		super(0);
		mModifiers = pModifiers;
	}

	@Override
	protected float onStep(float pSecondsElapsed, Entity pEntity) {
		float left = pSecondsElapsed;
		while (mIndex < mModifiers.length) {
			left -= mModifiers[mIndex].onUpdate(left, pEntity);
			if (!mModifiers[mIndex].isFinished()) break;
			mIndex++;
		}
		return pSecondsElapsed - left;
	}

	@Override
	protected boolean isDone() {
		return mIndex == mModifiers.length;
	}

	@Override
	public void reset() {
		super.reset();
		mIndex = 0;
		for (IEntityModifier m : mModifiers) m.reset();
	}

	@Override
	protected void onSetValue(Entity pEntity, float pPercentage) {
	}
}
