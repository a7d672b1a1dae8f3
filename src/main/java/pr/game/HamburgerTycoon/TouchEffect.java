/*
 * Produces a short star burst at a touch point using an AndEngine particle system. The constructor
 * loads the star texture once. Each create call builds a new system at the given position,
 * attaches it to the scene and registers a timer that detaches it after mTimePart seconds. The
 * speed counter mSpdParticle is shared instance state: create resets it, and the particle
 * initializer lowers it for each particle it spawns.
 */
package pr.game.HamburgerTycoon;

import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

class TouchEffect {

	private int mNumPart = 5;

	private float mTimePart = 0.5f;
	private float mSpdInitial = 250.0f;
	private float mSpdParticle = mSpdInitial;	
	/**
	 * Per-particle speed step: 250 / 5 = 50, so particles get speeds 200, 150, 100, 50 and 0; this
	 * relies on mSpdInitial being declared first.
	 */
	private float mSpdIncr = mSpdInitial/mNumPart;

	private TextureRegion mPartReg;
	private BaseGameActivity mContext = null;
	private Scene mScene = null;
			
	public TouchEffect ( BaseGameActivity context, Scene scene) {
		mContext = context;
		mScene = scene;

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");		
		// A 38x38 atlas holds p_star.png at 0,0; it is loaded once and reused by every burst.
		BitmapTextureAtlas splashTextureAtlas = new BitmapTextureAtlas(context.getTextureManager(), 38, 38, TextureOptions.DEFAULT);						
		mPartReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, context, "p_star.png", 0, 0);
		splashTextureAtlas.load();			
	}
	
	public void create(float posX, float posY) {

		PointParticleEmitter particleEmitter = new PointParticleEmitter(posX, posY);

	    // Emission rate of 50 per second, with at most 5 particles alive.
	    final SpriteParticleSystem particleSystem = new SpriteParticleSystem(particleEmitter, mNumPart*10, mNumPart*10, mNumPart, mPartReg, mContext.getVertexBufferObjectManager());

		// Over the first 0.5 s each particle shrinks from scale 1.5 to 0 and fades from alpha 0.8
		// to 0, matching the 0.5 s the system stays attached.
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 0.5f, 1.5f, 0));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 0.5f, .8f, 0));
		
		final Random generator = new Random();
		particleSystem.addParticleInitializer(new IParticleInitializer<Sprite>() {
			@Override
			public void onInitializeParticle(final Particle<Sprite> pParticle) {
				// Angles run from 225 to 314 degrees, a 90-degree arc; for example, 270 with speed
				// 200 gives a velocity of about (0, -200).
				int ang = generator.nextInt(90) + 225;
				mSpdParticle -= mSpdIncr;
				
				float fVelocityX = (float) (mSpdParticle * Math.cos(Math.toRadians(ang)));
				float fVelocityY = (float) (mSpdParticle * Math.sin(Math.toRadians(ang)));			 
				pParticle.getPhysicsHandler().setVelocity(fVelocityX, fVelocityY);
				
				float fVelXopposite = fVelocityX * -1f;
				float fVelYopposite = fVelocityY * -1f;
				// Acceleration opposes velocity at 1.3888888 times its size, so a particle would
				// stop after about 0.72 s, later than the 0.5 s it is visible.
				pParticle.getPhysicsHandler().setAcceleration(fVelXopposite * 1.3888888f, fVelYopposite * 1.3888888f);			
			}
		});
		
		// The reset runs before the system emits, since initializers fire on later engine updates.
		mSpdParticle = mSpdInitial;				
		mScene.attachChild(particleSystem);			
		mScene.sortChildren();

		mScene.registerUpdateHandler(new TimerHandler(mTimePart, new ITimerCallback () {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mScene.detachChild(particleSystem);
				mScene.sortChildren();				
				// The timer unregisters itself so it fires only once.
				mScene.unregisterUpdateHandler(pTimerHandler);					
			}
		
		}));		
	}

}
