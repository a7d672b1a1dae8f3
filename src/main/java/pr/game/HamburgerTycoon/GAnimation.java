package pr.game.HamburgerTycoon;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

import pr.lib.prapp.PRSprite;

///////////////////////////////////////////////////////////////////////////////////////////////////
// Game Animation
///////////////////////////////////////////////////////////////////////////////////////////////////
class GAnimation 
{
	Scene mScene = null;
	
	boolean mbAni = false;
	int		mTickCnt = 0;
	
	PRSprite mPRSpr = null;
	Sprite mSpr = null;
	int mTick = 0;
	
	OnGAnimationListener mOnGAnimationListener = null;
	IUpdateHandler mHandler = null;

	float mSrcScale = 0;
	float mDstScale = 0;
	float mTickScale = 0;
	
	float mSrcAlpha = 0;
	float mDstAlpha = 0;
	float mTickAlpha = 0;
	
	int mSrcX = 0, mSrcY = 0, mTickX = 0;
	int mDstX = 0, mDstY = 0, mTickY = 0;

	boolean mbPos = false;
	boolean mbAlpha = false;
	boolean mbScale = false;
	
	public interface OnGAnimationListener{
		public void onEnd();
	}
	
	public GAnimation( Scene scene, PRSprite prspr, Sprite spr, int tick, OnGAnimationListener lsn) {
		mScene = scene;
		mPRSpr = prspr;
		mSpr = spr;
		mTick = tick;
		mOnGAnimationListener = lsn;
	}
	
	/**
	 * Each start() registers a new handler; calling start() twice without stop() leaves the first
	 * one registered.
	 */
	private void createUpdateHandler()
	{
		mHandler = new IUpdateHandler()
		{
			@Override public void onUpdate(float pSecondsElapsed) {
				if ( mbAni == true ) __startAnimation();
			}
			@Override public void reset() {}
		};
		mScene.registerUpdateHandler(mHandler);
	}
	//---------------------------------------------------------------------------------------------------------------
	public void start() {
		mbAni = true;
		createUpdateHandler();
	}
	//---------------------------------------------------------------------------------------------------------------
	public void stop() {
		mbAni = false;
		mScene.unregisterUpdateHandler(mHandler);
	}
	//---------------------------------------------------------------------------------------------------------------
	public void setPos( int srcX, int srcY, int dstX, int dstY ) {
		mSrcX = srcX;
		mSrcY = srcY;
		mDstX = dstX;
		mDstY = dstY;
		// Integer division drops the remainder, e.g. 100 px over 30 ticks moves 3 per tick; the
		// last tick places the sprite on the destination. mTick must not be 0.
		mTickX = (dstX-srcX)/mTick;
		mTickY = (dstY-srcY)/mTick;
		mbPos = true;
	}
	//---------------------------------------------------------------------------------------------------------------
	public void setScale( float srcS, float dstS ) {
		mSrcScale = srcS;
		mDstScale = dstS;
		// Float steps end near dstS with rounding error; the last tick applies dstS itself.
		mTickScale = (dstS-srcS)/mTick;
		mbScale = true;
	}
	//---------------------------------------------------------------------------------------------------------------
	public void setAlpha( float srcA, float dstA ) {
		mSrcAlpha = srcA;
		mDstAlpha = dstA;
		mTickAlpha = (dstA-srcA)/mTick;
		mbAlpha = true;
	}
	//---------------------------------------------------------------------------------------------------------------
	private void __startAnimation() 
	{
		mTickCnt++;
		// The first update only places the source values; with mTick ticks, steps run on counts
		// 2..mTick, and the update after them sets the destination values and ends.
		if ( mTickCnt == 1 ) {
			// 최초 설정
			if ( mbPos ) mPRSpr.setPos(mSrcX, mSrcY);
			if ( mbScale ) mSpr.setScale(mSrcScale);
			if ( mbAlpha ) mSpr.setAlpha(mSrcAlpha);
		}
		else if ( mTickCnt > mTick ) {
			// Animation 종료 (끝에 있어야 함).....
			if ( mbPos ) mPRSpr.setPos(mDstX, mDstY);
			if ( mbScale ) mSpr.setScale(mDstScale);
			if ( mbAlpha ) mSpr.setAlpha(mDstAlpha);
			mbPos = false;
			mbAlpha = false;
			mbScale = false;
			mTickCnt = 0;
			stop();
			if ( mOnGAnimationListener != null ) mOnGAnimationListener.onEnd();
			mOnGAnimationListener = null;
		}
		else {
			// 값 수정
			if ( mbPos ) mPRSpr.setPos(mPRSpr.mX+mTickX, mPRSpr.mY+mTickY);	
			if ( mbScale ) { mSrcScale += mTickScale; mSpr.setScale( mSrcScale );}	
			if ( mbAlpha ) { mSrcAlpha += mTickAlpha; mSpr.setAlpha( mSrcAlpha );}	
		}
	} 
	//---------------------------------------------------------------------------------------------------------------
}
