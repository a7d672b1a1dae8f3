/*
 * Shows the in-game pause dialog on the UI thread and reports the player's choice through shared
 * GConfig flags or the GameScene. GConfig.bPausePopup is true from the moment the dialog is built
 * until either button is pressed; resuming also clears GConfig.bPause, while giving up dismisses
 * the dialog and calls GameScene.GameGiveUp. The dialog cannot be cancelled, so the two buttons
 * are the only way out.
 */
package pr.game.HamburgerTycoon;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;

public class PausePopup {
	
	Activity mAct = null;
	Dialog mDialog = null;
	GameScene mGameScene = null;
	
	public PausePopup( Activity act, GameScene scene ){
		mAct = act;
		mGameScene = scene;
		
		// Posting to the UI thread lets any thread construct this; the dialog and its views exist
		// only once run has executed, so mDialog is null until then.
		mAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GConfig.bPausePopup = true;
				
				mDialog = new Dialog(mAct);
				final LayoutInflater inflater = mAct.getLayoutInflater();
				final View innerView = inflater.inflate(R.layout.pause_popup, null);
				mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				mDialog.setOwnerActivity(mAct);
				
		        mDialog.setContentView(innerView);
		        mDialog.setCancelable(false);		 
			 
		        mDialog.show();
		        
		        __startAnimation();			        
		        
				Button btnConfirm = (Button)mDialog.findViewById(R.id.Button01);
				btnConfirm.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {				
						mDialog.dismiss();	
						GConfig.bPause = false;	
						GConfig.bPausePopup = false;
					}
				});

				Button btnCancel = (Button)mDialog.findViewById(R.id.button1);
				// Unlike the resume button, this leaves GConfig.bPause as it was.
				btnCancel.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						GConfig.bPausePopup = false;
						mDialog.dismiss();		
						mGameScene.GameGiveUp();
					}
				});					 	        
		    }
		});
	}
	
	
	private void __startAnimation(){
		RelativeLayout rlPopup = (RelativeLayout)mDialog.findViewById(R.id.relativeLayoutS);
		
		// Scales the popup body from nothing to full size about its own center, over 400 ms with a
		// bounce; the listener callbacks do nothing.
		Animation anim = new ScaleAnimation	( 
					0.0f,
					1.0f,
					0.0f,
					1.0f,
					Animation.RELATIVE_TO_SELF,
					0.5f,
					Animation.RELATIVE_TO_SELF,
					0.5f
				);
		
		anim.setDuration(400); 
		anim.setInterpolator(mAct, android.R.anim.bounce_interpolator);
		anim.setAnimationListener(new Animation.AnimationListener(){
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				
			} 

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationStart(Animation arg0) {
				
			}
			
		});
		
		rlPopup.startAnimation(anim);		
	}	
}
