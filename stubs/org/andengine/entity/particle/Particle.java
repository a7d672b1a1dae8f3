// Stand-in for AndEngine: one particle, its entity, its age and its motion.
package org.andengine.entity.particle;

import org.andengine.engine.handler.physics.PhysicsHandler;

public class Particle<T> {
	private final T mEntity;
	private final PhysicsHandler mPhysicsHandler = new PhysicsHandler();
	float mSecondsAlive = 0;

	Particle(T pEntity) {
		mEntity = pEntity;
	}

	public T getEntity() {
		return mEntity;
	}

	public float getSecondsAlive() {
		return mSecondsAlive;
	}

	public PhysicsHandler getPhysicsHandler() {
		return mPhysicsHandler;
	}
}
