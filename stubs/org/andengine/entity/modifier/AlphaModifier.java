// Stand-in for AndEngine: changes an entity's alpha from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class AlphaModifier extends EntityModifier {
	private final float mFrom, mTo;

	public AlphaModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	protected void onSetValue(Entity pEntity, float pPercentage) {
		pEntity.setAlpha(mFrom + (mTo - mFrom) * pPercentage);
	}
}
