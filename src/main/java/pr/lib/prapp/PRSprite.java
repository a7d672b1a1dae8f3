/*
 * Wraps one AndEngine entity for a game scene: a plain Sprite, a TiledSprite or an AnimatedSprite,
 * chosen by whichever load method succeeds first. mLoadEnd makes loading one-shot, and plain loads
 * accept only non-tiled images while the tiled and animated loads accept only tiled ones. A
 * listener passed at load time receives every touch through an overridden onAreaTouched. attach
 * adds the entity to a scene once and registers its touch area. mbResiserTouch tracks that
 * registration so register, unregister, detach and remove never repeat it. remove disposes the
 * entity and nulls the field.
 */
package pr.lib.prapp;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.BaseGameActivity;

public class PRSprite {

	/**
	 * Supplies the vertex buffer object manager that each entity needs when it is built.
	 */
	private BaseGameActivity 	mContext		= null;
	public Sprite mSprite 		= null;
	public TiledSprite mTiledSprite 		= null;
	public AnimatedSprite mAniSprite 		= null;

	public int mX				= 0;
	public int mY				= 0;
	
	/**
	 * Once true, every load method returns at once, so at most one entity field is ever created.
	 * remove does not reset it.
	 */
	private boolean		 		mLoadEnd 		= false;
	public OnGameTouchListener mbTouchListener = null;
	
	private PRImage				mImg			= null;
	
	/**
	 * Never cleared by detach or remove, so attach adds the entity to a scene only on its first
	 * call.
	 */
	private boolean mbAttached = false;
	public PRSprite( BaseGameActivity context,  int x,int y)
	{
		mContext = context;
		
		mX = x;
		mY = y;
	}
	
	/**
	 * True while the entity's touch area is registered with a scene.
	 */
	boolean mbResiserTouch = false;
	public void load( PRImage img)
	{
		// mImg is kept even when the checks below return early.
		mImg = img;
		if( mLoadEnd == true || mImg==null || mImg.isTiled())
			return;

		
		mSprite = new Sprite( mX, mY, mImg.mTextureRegion,mContext.getVertexBufferObjectManager());
		// One and one-minus-source-alpha is the blend for textures whose colors are premultiplied
		// by alpha.
		mSprite.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The entity skips its per-frame update, so entity modifiers and update handlers added to
		// it do not run.
		mSprite.setIgnoreUpdate(true);
		mLoadEnd = true;
	}
	
	public void load( PRImage img  , OnGameTouchListener onTouchListener)
	{
		mImg = img;
		if( mLoadEnd==true||  mImg==null || mImg.isTiled())
			return;
		
		mbTouchListener = onTouchListener;
		
		mSprite = new Sprite( mX, mY, mImg.mTextureRegion,mContext.getVertexBufferObjectManager()) 
		{
			@Override
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// Returning true marks the touch as handled for the scene.
				mbTouchListener.onTouch( pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				return true;
			}
		};
		mSprite.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mSprite.setIgnoreUpdate(true);
		mLoadEnd = true;
	}
	
	public void loadTiledSprite( PRImage img)
	{
		mImg = img;
		if( mLoadEnd ==true|| mImg==null ||  !mImg.isTiled())
			return;
		
		// The size comes from the image's mWidth and mHeight, not from the tiled region.
		mTiledSprite = new TiledSprite(mX, mY, mImg.mWidth,mImg.mHeight,
				mImg.mTiledTextureRegion, mContext.getVertexBufferObjectManager());
		mTiledSprite.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mTiledSprite.setIgnoreUpdate(true);
		mTiledSprite.setCurrentTileIndex(0);
		mLoadEnd = true;
	}
	
	public void loadTiledSprite( PRImage img ,OnGameTouchListener onTouchListener)
	{
		mImg = img;
		if( mLoadEnd ==true||  mImg==null || !mImg.isTiled())
			return;
		
		mbTouchListener = onTouchListener;
		mTiledSprite = new TiledSprite(mX, mY, mImg.mWidth,mImg.mHeight,
				mImg.mTiledTextureRegion, mContext.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				mbTouchListener.onTouch( pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				return true;
			}
		};
		mTiledSprite.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mTiledSprite.setIgnoreUpdate(true);
		mTiledSprite.setCurrentTileIndex(0);
		mLoadEnd = true;
	}	
	
	public void loadAnimatedSprite( PRImage img )
	{
		mImg = img;
		if( mLoadEnd ==true|| mImg==null  || !mImg.isTiled())
			return;
		
		// setIgnoreUpdate is not called here because AnimatedSprite advances its frames during
		// updates.
		mAniSprite = new AnimatedSprite(mX, mY,  mImg.mTiledTextureRegion, mContext.getVertexBufferObjectManager());
		mAniSprite.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mLoadEnd = true;
	}
	
	public void loadAnimatedSprite( PRImage img ,OnGameTouchListener onTouchListener)
	{
		mImg = img;
		if( mLoadEnd ==true ||  mImg==null || !mImg.isTiled())
			return;
		
		mbTouchListener = onTouchListener;
		mAniSprite = new AnimatedSprite(mX, mY,  mImg.mTiledTextureRegion, mContext.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				mbTouchListener.onTouch( pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				return true;
			}
		};
		mAniSprite.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mLoadEnd = true;
	}		
	
	/**
	 * Attaches the child's first non-null entity (Sprite, then Tiled, then Animated) to each of
	 * this object's non-null entities. If the child has none loaded, null is passed.
	 */
	public void attachChild(PRSprite spr)
	{
		if( mTiledSprite!=null) 
		{
			if( spr.mSprite !=null)
				mTiledSprite.attachChild( spr.mSprite);
			else if( spr.mTiledSprite!=null)
				mTiledSprite.attachChild( spr.mTiledSprite);
			else
				mTiledSprite.attachChild( spr.mAniSprite);
		}
		if(mSprite!=null)
		{
			if( spr.mSprite !=null)
				mSprite.attachChild( spr.mSprite);
			else if( spr.mTiledSprite!=null)
				mSprite.attachChild( spr.mTiledSprite);
			else
				mSprite.attachChild( spr.mAniSprite);			
		}
		
		if(mAniSprite!=null)
		{
			if( spr.mSprite !=null)
				mAniSprite.attachChild( spr.mSprite);
			else if( spr.mTiledSprite!=null)
				mAniSprite.attachChild( spr.mTiledSprite);
			else
				mAniSprite.attachChild( spr.mAniSprite);		
		}	
	}
	
	public void setVisible(boolean bVisible)
	{	
		if( mTiledSprite!=null)
			mTiledSprite.setVisible(bVisible);	
		if(mSprite!=null)
			mSprite.setVisible(bVisible);	
		if( mAniSprite!=null)
			mAniSprite.setVisible(bVisible);	
	}

	public void attach( Scene scene)
	{
		if( !mbAttached)
		{
			mbAttached = true;
			if( mTiledSprite!=null) 
				scene.attachChild( mTiledSprite);	
			if(mSprite!=null)
				scene.attachChild( mSprite);	
			if( mAniSprite!=null)
				scene.attachChild( mAniSprite);	
			
			// Touch is registered only when a listener was given at load.
			if( !mbResiserTouch && mbTouchListener!=null)
			{
				if( mTiledSprite!=null) 
					scene.registerTouchArea( mTiledSprite);	
				if(mSprite!=null)
					scene.registerTouchArea( mSprite);	
				if( mAniSprite!=null)
					scene.registerTouchArea( mAniSprite);	
				mbResiserTouch = true;
			}			
		}

	}	
	
	/**
	 * Together with registerTouch, this turns touch off and on while the entity stays in the
	 * scene.
	 */
	public void unRegisterTouch( Scene scene)
	{
		if( mbResiserTouch && mbTouchListener!=null)
		{
			if( mTiledSprite!=null) 
				scene.unregisterTouchArea( mTiledSprite);	
			if(mSprite!=null)
				scene.unregisterTouchArea( mSprite);	
			if( mAniSprite!=null)
				scene.unregisterTouchArea( mAniSprite);	
			mbResiserTouch = false;
		}
	}
	
	public void registerTouch( Scene scene)
	{
		if( !mbResiserTouch && mbTouchListener!=null)
		{
			if( mTiledSprite!=null) 
				scene.registerTouchArea( mTiledSprite);	
			if(mSprite!=null)
				scene.registerTouchArea( mSprite);	
			if( mAniSprite!=null)
				scene.registerTouchArea( mAniSprite);	
			mbResiserTouch = true;
		}
	}
	
	/**
	 * Leaves mbAttached true, so a later attach call will not add the entity back.
	 */
	public void detach( Scene scene)
	{
		if( mTiledSprite!=null) 
			scene.detachChild( mTiledSprite);	
		if(mSprite!=null)
			scene.detachChild( mSprite);	
		if( mAniSprite!=null)
			scene.detachChild( mAniSprite);	
		
		if( mbResiserTouch && mbTouchListener!=null)
		{
			if( mTiledSprite!=null) 
				scene.unregisterTouchArea( mTiledSprite);	
			if(mSprite!=null)
				scene.unregisterTouchArea( mSprite);	
			if( mAniSprite!=null)
				scene.unregisterTouchArea( mAniSprite);	
			mbResiserTouch = false;
		}
		
	}
	
	/**
	 * Unregisters touch, stops updates, clears modifiers and handlers, detaches, disposes and
	 * nulls each entity. Afterwards getSpr returns null and the setters do nothing.
	 */
	public void remove( Scene scene)
	{
		if( mbResiserTouch && mbTouchListener!=null)
		{
			if( mTiledSprite!=null) 
				scene.unregisterTouchArea( mTiledSprite);	
			if(mSprite!=null)
				scene.unregisterTouchArea( mSprite);	
			if( mAniSprite!=null)
				scene.unregisterTouchArea( mAniSprite);	
			mbResiserTouch = false;
		}
			
		if( mTiledSprite!=null) 
		{
			mTiledSprite.setIgnoreUpdate(true);
			mTiledSprite.clearEntityModifiers();
			mTiledSprite.clearUpdateHandlers();
			mTiledSprite.detachSelf();
			mTiledSprite.dispose();
			mTiledSprite = null;
		}
		if(mSprite!=null)
		{
			mSprite.setIgnoreUpdate(true);
			mSprite.clearEntityModifiers();
			mSprite.clearUpdateHandlers();
			mSprite.detachSelf();
			mSprite.dispose();
			mSprite = null;
		}
		if( mAniSprite!=null)
		{
			mAniSprite.setIgnoreUpdate(true);
			mAniSprite.clearEntityModifiers();
			mAniSprite.clearUpdateHandlers();
			mAniSprite.detachSelf();
			mAniSprite.dispose();
			mAniSprite = null;
 
		}
	}	
	
	/**
	 * Detaches from whatever parent holds the entity, including another PRSprite's entity joined
	 * through attachChild. detach only removes it from the scene.
	 */
	public void detachSelf( Scene scene)
	{
		if( mTiledSprite!=null) 
			mTiledSprite.detachSelf();	
		if(mSprite!=null)
			mSprite.detachSelf();	
		if( mAniSprite!=null)
			mAniSprite.detachSelf();	
		
		if( mbResiserTouch && mbTouchListener!=null)
		{
			if( mTiledSprite!=null) 
				scene.unregisterTouchArea( mTiledSprite);	
			if(mSprite!=null)
				scene.unregisterTouchArea( mSprite);	
			if( mAniSprite!=null)
				scene.unregisterTouchArea( mAniSprite);	
			mbResiserTouch = false;
		}

		
	}
	
	/**
	 * TiledSprite and AnimatedSprite both extend Sprite, so any of the three fits the return type.
	 * The order of checks matches attachChild.
	 */
	public Sprite getSpr()
	{
		if( mSprite!=null)
			return mSprite;
		else if( mTiledSprite!=null)
			return mTiledSprite;
		else if( mAniSprite!=null)
			return mAniSprite;
		else
			return null;
	}
	
	/**
	 * Does nothing unless an animated sprite was loaded. The frame range and loop flag go straight
	 * to AnimatedSprite.animate.
	 */
	public void playAnimatedSprite(long[] pFrameDurations,int nStartIdx,int nEndIdx,boolean bLoop)
	{
		if( mAniSprite!=null)
		{
			mAniSprite.animate(pFrameDurations,nStartIdx,nEndIdx,bLoop);
		}
	}
	public void setTileSprite(int nIdx)
	{
		if( mTiledSprite!=null)
		{
			mTiledSprite.setCurrentTileIndex(nIdx);
		}
		if( mAniSprite!=null)
		{
			mAniSprite.setCurrentTileIndex(nIdx);
		}
	}
	/**
	 * mX and mY are stored even before loading, so a later load creates the entity at this
	 * position.
	 */
	public void setPos(int x, int y)
	{
		mX = x;
		mY = y;
		if(mSprite!=null)
			mSprite.setPosition(x, y);
		if( mTiledSprite!=null) 
			mTiledSprite.setPosition(x,y);	
		if( mAniSprite!=null)
			mAniSprite.setPosition(x, y);	
	}	
}
