/*
 * Spins an ImageView once in 3D, from 360 to 0 degrees about its center over 200 ms, keeps the end
 * state, and calls the listener's onEnd when the spin finishes. The center is read from the view's
 * current size, so a view that has not been measured turns about its top-left corner; with a null
 * view no animation starts and onEnd never fires.
 */
package pr.game.HamburgerTycoon;

import android.view.animation.Animation;
import android.widget.ImageView;

public class PR3DAnimation {

	private OnPR3DAnimationListener mListener = null;
	private ImageView mImageContainer = null;
	
	PR3DAnimation( ImageView iv ){
		mImageContainer = iv;
	}
	
	public void start( OnPR3DAnimationListener listener ){
		mListener = listener;
		applyRotation(-1, 360, 0);
	}
	
	public void applyRotation(int position, float start, float end) {
		float centerX = 0;
		float centerY = 0;
		if( mImageContainer != null ){
			centerX = mImageContainer.getWidth() / 2.0f;
			centerY = mImageContainer.getHeight() / 2.0f;
		}
		Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, centerX, centerY, 0.0f, true);
		rotation.setDuration(200);
		rotation.setFillAfter(true);
		rotation.setAnimationListener(new DisplayNextView());
		
		if( mImageContainer != null ){
			mImageContainer.startAnimation(rotation);
		}
	}
	
	private final class DisplayNextView implements Animation.AnimationListener {
		public void onAnimationStart(Animation animation) {
		}
		public void onAnimationEnd(Animation animation) {
			if( mListener != null ){
				mListener.onEnd();
			}
		}
		public void onAnimationRepeat(Animation animation) {
		}
	}
}
