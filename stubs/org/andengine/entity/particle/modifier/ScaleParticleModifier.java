// Stand-in for AndEngine: changes each particle's scale between two ages.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;

public class ScaleParticleModifier<T extends Entity> extends SpanParticleModifier<T> {
	public ScaleParticleModifier(float pFromTime, float pToTime, float pFromScale, float pToScale) {
		super(pFromTime, pToTime, pFromScale, pToScale);
	}

	@Override
	protected void onSetValue(T pEntity, float pValue) {
		pEntity.setScale(pValue);
	}
}
