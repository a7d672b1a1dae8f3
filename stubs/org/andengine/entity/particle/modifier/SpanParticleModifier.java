// Stand-in for AndEngine: changes a value of each particle from one value to another between two ages (seconds).
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public abstract class SpanParticleModifier<T extends Entity> {
	private final float mFromTime, mToTime, mFromValue, mToValue;

	protected SpanParticleModifier(float pFromTime, float pToTime, float pFromValue, float pToValue) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	public float getToTime() {
		return mToTime;
	}

	public void onUpdateParticle(Particle<T> pParticle) {
		float p = Math.max(0, Math.min(1, (pParticle.getSecondsAlive() - mFromTime) / (mToTime - mFromTime)));
		onSetValue(pParticle.getEntity(), mFromValue + (mToValue - mFromValue) * p);
	}

	protected abstract void onSetValue(T pEntity, float pValue);
}
