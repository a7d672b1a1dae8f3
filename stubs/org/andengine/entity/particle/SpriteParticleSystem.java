// Stand-in for AndEngine: spawns sprites at an emitter's point, at most pMaxParticles alive, moves them by their
// physics and runs the particle modifiers; a particle expires when the last modifier's time span is over.
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.SpanParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteParticleSystem extends Entity {
	private final PointParticleEmitter mEmitter;
	private final float mRateMin, mRateMax;
	private final int mMaxParticles;
	private final ITextureRegion mRegion;
	private final VertexBufferObjectManager mVbom;
	private final ArrayList<IParticleInitializer<Sprite>> mInitializers = new ArrayList<IParticleInitializer<Sprite>>();
	private final ArrayList<SpanParticleModifier<Sprite>> mModifiers = new ArrayList<SpanParticleModifier<Sprite>>();
	private final ArrayList<Particle<Sprite>> mParticles = new ArrayList<Particle<Sprite>>();
	private final Random mRandom = new Random();
	private float mToSpawn = 0;
	private float mLifetime = 0;

	/** pRateMin..pRateMax particles per second. */
	public SpriteParticleSystem(PointParticleEmitter pEmitter, float pRateMin, float pRateMax, int pMaxParticles,
			ITextureRegion pRegion, VertexBufferObjectManager pVbom) {
		super(0, 0, 0, 0);
		mEmitter = pEmitter;
		mRateMin = pRateMin;
		mRateMax = pRateMax;
		mMaxParticles = pMaxParticles;
		mRegion = pRegion;
		mVbom = pVbom;
	}

	public void addParticleModifier(SpanParticleModifier<Sprite> pModifier) {
		mModifiers.add(pModifier);
		// A particle is removed once its age reaches the latest to-time of the modifiers added
		// here, where AndEngine expires particles through an ExpireParticleInitializer instead;
		// with no modifier added, the limit stays 0 and each particle is removed in the same tick
		// that spawns it.
		mLifetime = Math.max(mLifetime, pModifier.getToTime());
	}

	public void addParticleInitializer(IParticleInitializer<Sprite> pInitializer) {
		mInitializers.add(pInitializer);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		for (mToSpawn += pSecondsElapsed * (mRateMin + mRandom.nextFloat() * (mRateMax - mRateMin)); mToSpawn >= 1; mToSpawn--) {
			if (mParticles.size() < mMaxParticles) spawn();
		}
		for (Particle<Sprite> p : new ArrayList<Particle<Sprite>>(mParticles)) {
			p.mSecondsAlive += pSecondsElapsed;
			p.getPhysicsHandler().onUpdate(pSecondsElapsed, p.getEntity());
			for (SpanParticleModifier<Sprite> m : mModifiers) m.onUpdateParticle(p);
			if (p.mSecondsAlive >= mLifetime) {
				mParticles.remove(p);
				p.getEntity().detachSelf();
			}
		}
	}

	private void spawn() {
		Sprite sprite = new Sprite(mEmitter.getX() - mRegion.getWidth() / 2, mEmitter.getY() - mRegion.getHeight() / 2, mRegion, mVbom);
		Particle<Sprite> particle = new Particle<Sprite>(sprite);
		for (IParticleInitializer<Sprite> i : mInitializers) i.onInitializeParticle(particle);
		mParticles.add(particle);
		attachChild(sprite);
	}
}
