// Stand-in for AndEngine: particles start at one point of the scene.
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter {
	private final float mX, mY;

	public PointParticleEmitter(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
}
