// Stand-in for AndEngine: changes an entity's rotation (degrees) from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class RotationModifier extends EntityModifier {
	private final float mFrom, mTo;

	public RotationModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	protected void onSetValue(Entity pEntity, float pPercentage) {
		pEntity.setRotation(mFrom + (mTo - mFrom) * pPercentage);
	}
}
