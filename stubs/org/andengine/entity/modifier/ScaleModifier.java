// Stand-in for AndEngine: changes an entity's scale from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ScaleModifier extends EntityModifier {
	private final float mFrom, mTo;

	public ScaleModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	protected void onSetValue(Entity pEntity, float pPercentage) {
		pEntity.setScale(mFrom + (mTo - mFrom) * pPercentage);
	}
}
