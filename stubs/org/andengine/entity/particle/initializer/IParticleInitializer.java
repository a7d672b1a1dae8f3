// Stand-in for AndEngine: sets up each new particle.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;

public interface IParticleInitializer<T> {
	void onInitializeParticle(Particle<T> pParticle);
}
