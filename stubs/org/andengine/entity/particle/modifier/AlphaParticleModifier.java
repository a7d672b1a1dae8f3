// Stand-in for AndEngine: changes each particle's alpha between two ages.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;

public class AlphaParticleModifier<T extends Entity> extends SpanParticleModifier<T> {
	public AlphaParticleModifier(float pFromTime, float pToTime, float pFromAlpha, float pToAlpha) {
		super(pFromTime, pToTime, pFromAlpha, pToAlpha);
	}

	@Override
	protected void onSetValue(T pEntity, float pValue) {
		pEntity.setAlpha(pValue);
	}
}
