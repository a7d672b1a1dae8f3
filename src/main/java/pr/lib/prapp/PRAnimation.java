/*
 * Drives AndEngine entity modifiers (move, alpha, scale, rotation, delay) on a wrapped PRSprite,
 * registering each modifier on whichever of its mSprite, mTiledSprite and mAniSprite fields are
 * non-null. Each animation method builds a new modifier, stores it in that type's field, records
 * its type in mAnimationType and registers it at once. setListener must come after the animation
 * call, because it attaches a listener only to the modifier of the last recorded type. Listener
 * callbacks are posted to the UI thread; on finish the stored field is cleared, and remove drops
 * the listener and unregisters every modifier still stored.
 */
package pr.lib.prapp;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public class PRAnimation
{
	/**
	 * mAnimationType holds one of these codes, and setListener branches on it to pick which
	 * modifier gets the listener.
	 */
	public static final int TYPE_MOVE		= 1;
	public static final int TYPE_ALPHA		= 2;
	public static final int TYPE_SCALE		= 3;
	public static final int TYPE_ROTATE		= 4;
	public static final int TYPE_ROTATE3D	= 5;
	public static final int TYPE_DELAY		= 6;
	
	/**
	 * Both callbacks are delivered on the activity's UI thread through runOnUiThread.
	 */
	public interface OnAnimationListener {
		public void onStarted ();
		public void onFinished ();
	}
	
	/**
	 * Zero means no animation method has run yet; setListener then matches no branch and only
	 * stores the listener.
	 */
	private int mAnimationType = 0;
	
	BaseGameActivity mContext = null;
	MoveModifier modifier = null;
	OnAnimationListener mListener = null;
	PRSprite mSprite = null;
	
	/**
	 * Newest modifier per type, kept so that setListener can attach to it and remove can
	 * unregister it; a finish callback sets it back to null.
	 */
	private MoveModifier mMoveModifier = null;
	private AlphaModifier mAlphaModifier = null;
	private ScaleModifier mScaleModifier = null;
	private RotationModifier mRotateModifier = null;
	private DelayModifier mDelayModifier = null;
	public PRAnimation(BaseGameActivity context, PRSprite spr) {
		mContext = context;
		mSprite = spr;
	}

	/**
	 * Arguments go to MoveModifier in the order fromX, toX, fromY, toY, widened from int to float,
	 * with linear easing. A repeat call replaces the field, so only the newest move is tracked.
	 */
	public void MoveAnimation(float nDuration, int fromX, int toX, int fromY, int toY) {
		mAnimationType = TYPE_MOVE;
		mMoveModifier = new MoveModifier(nDuration, fromX, toX, fromY, toY, EaseLinear.getInstance());
		
		// set the animated sprite moving using the modifier
		if(mSprite.mSprite != null){
			mSprite.mSprite.registerEntityModifier(mMoveModifier);
		}
		if(mSprite.mTiledSprite != null){
			mSprite.mTiledSprite.registerEntityModifier(mMoveModifier);
		}
		if(mSprite.mAniSprite != null){
			mSprite.mAniSprite.registerEntityModifier(mMoveModifier);
		}
		
	}
	
	/**
	 * Same as the linear move, except the caller chooses the easing function.
	 */
	public void MoveAnimation(float nDuration, int fromX, int toX, int fromY, int toY, IEaseFunction easeFunc) {
		mAnimationType = TYPE_MOVE;
		mMoveModifier = new MoveModifier(nDuration, fromX, toX, fromY, toY, easeFunc);
		
		// set the animated sprite moving using the modifier
		if(mSprite.mSprite != null){
			mSprite.mSprite.registerEntityModifier(mMoveModifier);
		}
		if(mSprite.mTiledSprite != null){
			mSprite.mTiledSprite.registerEntityModifier(mMoveModifier);
		}
		if(mSprite.mAniSprite != null){
			mSprite.mAniSprite.registerEntityModifier(mMoveModifier);
		}
	}
	
	/**
	 * A DelayModifier changes nothing on the entity; it acts as a timer whose end reaches
	 * onFinished once setListener has been called.
	 */
	public void DelayAnimation(float fDelay) {
		mAnimationType = TYPE_DELAY;
		mDelayModifier = new DelayModifier(fDelay);
		
		// register the delay modifier on the sprite
		if(mSprite.mSprite != null){
			mSprite.mSprite.registerEntityModifier(mDelayModifier);
		}
		if(mSprite.mTiledSprite != null){
			mSprite.mTiledSprite.registerEntityModifier(mDelayModifier);
		}
		if(mSprite.mAniSprite != null){
			mSprite.mAniSprite.registerEntityModifier(mDelayModifier);
		}
	}

	/**
	 * Nulling the listener first means a finish runnable that is already posted but not yet run
	 * finds mListener null and skips onFinished. Modifiers that already finished were nulled by
	 * their callback, so they are skipped here.
	 */
	public void remove() {
		mListener = null;
		
		if (mSprite.mSprite != null) {
			if(mMoveModifier != null){
				mSprite.mSprite.unregisterEntityModifier(mMoveModifier);
			}
			
			if(mAlphaModifier != null){
				mSprite.mSprite.unregisterEntityModifier(mAlphaModifier);
			}
			
			if(mScaleModifier != null){
				mSprite.mSprite.unregisterEntityModifier(mScaleModifier);
			}
					
			if(mRotateModifier != null){
				mSprite.mSprite.unregisterEntityModifier(mRotateModifier);
			}
			
			if(mDelayModifier != null){
				mSprite.mSprite.unregisterEntityModifier(mDelayModifier);
			}
		}
		
		if(mSprite.mTiledSprite != null){
			if(mMoveModifier != null){
				mSprite.mTiledSprite.unregisterEntityModifier(mMoveModifier);
			}
			
			if(mAlphaModifier != null){
				mSprite.mTiledSprite.unregisterEntityModifier(mAlphaModifier);
			}
			
			if(mScaleModifier != null){
				mSprite.mTiledSprite.unregisterEntityModifier(mScaleModifier);
			}
					
			if(mRotateModifier != null){
				mSprite.mTiledSprite.unregisterEntityModifier(mRotateModifier);
			}
			
			if(mDelayModifier != null){
				mSprite.mTiledSprite.unregisterEntityModifier(mDelayModifier);
			}
		}
		
		if(mSprite.mAniSprite != null){
			if(mMoveModifier != null){
				mSprite.mAniSprite.unregisterEntityModifier(mMoveModifier);
			}
			
			if(mAlphaModifier != null){
				mSprite.mAniSprite.unregisterEntityModifier(mAlphaModifier);
			}
			
			if(mScaleModifier != null){
				mSprite.mAniSprite.unregisterEntityModifier(mScaleModifier);
			}
					
			if(mRotateModifier != null){
				mSprite.mAniSprite.unregisterEntityModifier(mRotateModifier);
			}
			
			if(mDelayModifier != null){
				mSprite.mAniSprite.unregisterEntityModifier(mDelayModifier);
			}
		}
	}
	
	/**
	 * Alpha runs from fromAlpha to toAlpha over nDuration on every inner sprite that is present.
	 */
	public void AlphaAnimation(float nDuration, float fromAlpha, float toAlpha) {
		mAnimationType = TYPE_ALPHA;
		mAlphaModifier = new AlphaModifier(nDuration, fromAlpha, toAlpha);
		
		// set the animated sprite alpha using the modifier
		if(mSprite.mSprite != null){
			mSprite.mSprite.registerEntityModifier(mAlphaModifier);
		}
		
		if(mSprite.mTiledSprite != null){
			mSprite.mTiledSprite.registerEntityModifier(mAlphaModifier);
		}
		
		if(mSprite.mAniSprite != null){
			mSprite.mAniSprite.registerEntityModifier(mAlphaModifier);
		}
	}
	
	/**
	 * A single value is used for both axes, so the sprite scales evenly from fromScale to toScale.
	 */
	public void ScaleAnimation(float nDuration, float fromScale, float toScale) {
		mAnimationType = TYPE_SCALE;
		mScaleModifier = new ScaleModifier(nDuration, fromScale, toScale);
		
		// set the animated sprite scale using the modifier
		if(mSprite.mSprite != null){
			mSprite.mSprite.registerEntityModifier(mScaleModifier);
		}
		
		if(mSprite.mTiledSprite != null){
			mSprite.mTiledSprite.registerEntityModifier(mScaleModifier);
		}
		
		if(mSprite.mAniSprite != null){
			mSprite.mAniSprite.registerEntityModifier(mScaleModifier);
		}
	}

	/**
	 * Integer angles are widened to float for RotationModifier; setListener has no branch for this
	 * type.
	 */
	public void RotateAnimation(float nDuration, int fromRotate, int toRotate) {
		mAnimationType = TYPE_ROTATE;
		mRotateModifier = new RotationModifier(nDuration, fromRotate, toRotate);
		
		// set the animated sprite Rotation using the modifier
		if(mSprite.mSprite != null){
			mSprite.mSprite.registerEntityModifier(mRotateModifier);
		}
		
		if(mSprite.mTiledSprite != null){
			mSprite.mTiledSprite.registerEntityModifier(mRotateModifier);
		}
		
		if(mSprite.mAniSprite != null){
			mSprite.mAniSprite.registerEntityModifier(mRotateModifier);
		}
	}
	
	public void Rotate3DAnimation(int nDuration, int fromRotate, int toRotate, boolean bRotateX) {
	}
	
	/**
	 * The listener is stored even when no branch matches, for example when the last type was
	 * rotation or zero.
	 */
	public void setListener(OnAnimationListener onListener) {
		mListener = onListener;
		
		if (mAnimationType == TYPE_MOVE)
		{
			// Modifier callbacks come from the engine's update thread; runOnUiThread moves them
			// onto the UI thread before the listener is called.
			mMoveModifier.addModifierListener(new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					mContext.runOnUiThread(new Runnable(){
						
						@Override
						public void run() {
							// mListener is read when the runnable runs, not when it is posted, so
							// a remove or setListener(null) in between suppresses the call.
							if (mListener != null) {
								mListener.onStarted();
							}
						}
					});
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
					mContext.runOnUiThread(new Runnable(){
						public void run() {
							// Clearing the reference stops remove from unregistering a modifier
							// that has already finished; a newer one started since stays.
							if (mMoveModifier == pEntityModifier) {
								mMoveModifier = null;
							}
							if (mListener != null) {
								mListener.onFinished();
							}
						}
					});
				}
			});
			// Auto-unregister removes the finished modifier from the entity, which together with
			// nulling the field leaves remove nothing stale to unregister.
			mMoveModifier.setAutoUnregisterWhenFinished(true);
		}
		else if (mAnimationType == TYPE_ALPHA)
		{
			// Same listener pattern as the move branch, applied to the alpha modifier.
			mAlphaModifier.addModifierListener(new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					mContext.runOnUiThread(new Runnable(){
						
						@Override
						public void run() {
							if (mListener != null) {
								mListener.onStarted();
							}
						}
					});
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
					mContext.runOnUiThread(new Runnable(){
						public void run() {
							// Identity check: if AlphaAnimation ran again before this modifier
							// finished, the field holds the newer modifier and keeps it, so a
							// later remove can still unregister it.
							if (mAlphaModifier == pEntityModifier) {
								mAlphaModifier = null;
							}
							if (mListener != null) {
								mListener.onFinished();
							}
						}
					});
				}
			});
			mAlphaModifier.setAutoUnregisterWhenFinished(true);
		}
		else if (mAnimationType == TYPE_DELAY)
		{
			// Delay branch: onFinished fires once the fDelay seconds have elapsed.
			mDelayModifier.addModifierListener(new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					mContext.runOnUiThread(new Runnable(){
						
						@Override
						public void run() {
							if (mListener != null) {
								mListener.onStarted();
							}
						}
					});
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
					mContext.runOnUiThread(new Runnable(){
						public void run() {
							if (mDelayModifier == pEntityModifier) {
								mDelayModifier = null;
							}
							if (mListener != null) {
								mListener.onFinished();
							}
						}
					});
				}
			});
			mDelayModifier.setAutoUnregisterWhenFinished(true);
		}
		else if (mAnimationType == TYPE_SCALE)
		{
			// Scale branch, following the same start, finish and auto-unregister pattern as the
			// other branches.
			mScaleModifier.addModifierListener(new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					mContext.runOnUiThread(new Runnable(){
						
						@Override
						public void run() {
							if (mListener != null) {
								mListener.onStarted();
							}
						}
					});
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
					mContext.runOnUiThread(new Runnable(){
						public void run() {
							if (mScaleModifier == pEntityModifier) {
								mScaleModifier = null;
							}
							if (mListener != null) {
								mListener.onFinished();
							}
						}
					});
				}
			});
			// This is the last branch; a rotation or zero type leaves its modifier without a
			// listener.
			mScaleModifier.setAutoUnregisterWhenFinished(true);
		}
	}
}
