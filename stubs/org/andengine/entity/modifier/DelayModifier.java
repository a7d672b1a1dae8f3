// Stand-in for AndEngine: changes nothing, only takes its time.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class DelayModifier extends EntityModifier {
	public DelayModifier(float pDuration) {
		super(pDuration);
	}

	@Override
	protected void onSetValue(Entity pEntity, float pPercentage) {
	}
}
