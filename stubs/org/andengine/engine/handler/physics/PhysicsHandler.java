// Stand-in for AndEngine: moves an entity by a velocity that changes by an acceleration (pixels per second).
package org.andengine.engine.handler.physics;

import org.andengine.entity.Entity;

public class PhysicsHandler {
	private float mVelocityX, mVelocityY, mAccelerationX, mAccelerationY;

	public void setVelocity(float pVelocityX, float pVelocityY) {
		mVelocityX = pVelocityX;
		mVelocityY = pVelocityY;
	}

	public void setAcceleration(float pAccelerationX, float pAccelerationY) {
		mAccelerationX = pAccelerationX;
		mAccelerationY = pAccelerationY;
	}

	public void onUpdate(float pSecondsElapsed, Entity pEntity) {
		mVelocityX += mAccelerationX * pSecondsElapsed;
		mVelocityY += mAccelerationY * pSecondsElapsed;
		pEntity.setPosition(pEntity.getX() + mVelocityX * pSecondsElapsed, pEntity.getY() + mVelocityY * pSecondsElapsed);
	}
}
