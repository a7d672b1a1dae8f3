/*
 * Shows a non-cancelable reward popup with three buttons: one closes it, one shares the app
 * through StoryLink, and one opens a review page. The share and review buttons each grant 150 gold
 * through DataMgr on first use, with a Flag marking the reward as taken. When a reward is granted,
 * the gold label passed in is refreshed. The popup scales in with a bounce when it opens and
 * shrinks to nothing before it is dismissed.
 */
package pr.game.HamburgerTycoon;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Hashtable;
import java.util.Map;

import pr.lib.prapp.StoryLink;

public class EventPopup {
	Activity mAct = null;
	Dialog mDialog = null;
	DataMgr mDataMgr = null;
	TextView mGoldText=null;
	
	/**
	 * Builds and shows the dialog right away. Button backgrounds are chosen from the flags once,
	 * when the popup is built, so a reward claimed later is not reflected until the popup is built
	 * again.
	 */
	public EventPopup(final Activity act,DataMgr dataMgr,TextView goldText) {
		mAct = act;
		mDataMgr = dataMgr;
		final Dialog dialog = new Dialog(mAct);
		mDialog = dialog;
		mGoldText = goldText;
		View innerView = mAct.getLayoutInflater().inflate(R.layout.charge_popup1, null);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setOwnerActivity(mAct);
		dialog.setContentView(innerView);

	
		Button btnOk = (Button)dialog.findViewById(R.id.talk_btn);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Dismissal is deferred to the end of the shrink animation in __endAnimation.
				__endAnimation();
			}
		});
		Button kasbtn = (Button)dialog.findViewById(R.id.button1);
	
		if(mDataMgr.getFlagVal(PRFlag.KAS_ONE)==1){
			kasbtn.setBackgroundResource(R.drawable.kas_one_end);
		}
		kasbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The popup is dismissed before sharing, whether or not the share target turns out
				// to be available.
				dialog.dismiss();
				
				
				
				Map<String, Object> urlInfoAndroid = new Hashtable<String, Object>(1);
				urlInfoAndroid.put("title", mAct.getString(R.string.app_name));
				urlInfoAndroid.put("desc", mAct.getString(R.string.share_text));
				urlInfoAndroid.put("imageurl", new String[]{"http://cdn.example/hamburgertycoon/icon.png"});
				urlInfoAndroid.put("type", "article");
				
				StoryLink storylink = StoryLink.getLink(mAct.getApplicationContext());
				
				
				if(storylink.isAvailableIntent()){
					try {
						storylink.openKakaoLink(mAct, // 현재 Activity
								mAct.getString(R.string.share_text)+"\n\n"+mAct.getString(R.string.app_connect)+ "https://play.google.com/store/apps/details?id=pr.game.HamburgerTycoon",
								mAct.getPackageName(),
								mAct.getPackageManager().getPackageInfo(mAct.getPackageName(), 0).versionName, // 버전
								mAct.getString(R.string.app_name), // 앱 이름
								"UTF-8", // 인코딩
								urlInfoAndroid); // 사진 및, 설명
									
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					
					
					// the share reward is granted only once
					if( mDataMgr.getFlagVal(PRFlag.KAS_ONE) ==0 ){
						// The flag is set before the gold is added, so clicking again cannot grant
						// the reward a second time.
						mDataMgr.setFlag(PRFlag.KAS_ONE, 1);
						
						final Dialog progressDialog = ProgressDialog.show(mAct, "", "",true);
	
						updateKas(progressDialog);
					}
				}
				
			}
		});
		
		Button reviewbtn = (Button)dialog.findViewById(R.id.button4);
		if(mDataMgr.getFlagVal(PRFlag.REVIEW_ONE)==1){
			reviewbtn.setBackgroundResource(R.drawable.review_end);
		}
		reviewbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Unlike the share button, the review page opens and the reward is checked with no
				// availability test.
				dialog.dismiss();
				String url = PR.getTalkString();
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				mAct.startActivity(intent);
				
				// the review reward is granted only once
				if( mDataMgr.getFlagVal(PRFlag.REVIEW_ONE) ==0 ){
					mDataMgr.setFlag(PRFlag.REVIEW_ONE, 1);
					
					final Dialog progressDialog = ProgressDialog.show(mAct, "", "",true);

					updateReview(progressDialog);
				}
			}
		});
		
		dialog.setCancelable(false);
		dialog.show();
		
		__startAnimation();
		
	}
	
	private void __endAnimation()
	{
		// Shrinks the popup around its center to zero over 250 ms, and dismisses the dialog only
		// once the animation ends.
		RelativeLayout rlPopup = (RelativeLayout)mDialog.findViewById(R.id.relativeLayoutS);
		Animation anim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
		anim.setDuration(250);
		anim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation arg0) {}
			public void onAnimationRepeat(Animation arg0) {}
			public void onAnimationEnd(Animation arg0) {
				mDialog.dismiss();
			}
		});
		rlPopup.startAnimation(anim);
	}
	
	private void __startAnimation()
	{
		RelativeLayout rlPopup = (RelativeLayout)mDialog.findViewById(R.id.relativeLayoutS);
		// Grows the popup from zero to full size around its center over 400 ms with a bounce
		// interpolator.
		Animation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(400);
		anim.setInterpolator(mAct, android.R.anim.bounce_interpolator);
		anim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation arg0) {}
			public void onAnimationRepeat(Animation arg0) {}
			public void onAnimationEnd(Animation arg0) {}
		});
		rlPopup.startAnimation(anim);
	}
	
	/**
	 * Dismisses the progress dialog at once, then adds 150 to ITEM_GOLD (for example, 500 becomes
	 * 650) and shows the new total formatted by PR.getMoneyComma.
	 */
	public void updateReview(final Dialog progressDialog) {
		progressDialog.dismiss();

		
		mDataMgr.setItem(PRItem.ITEM_GOLD, mDataMgr.getItem(PRItem.ITEM_GOLD)+150);
	
		mGoldText.setText(PR.getMoneyComma(mDataMgr.getItem(PRItem.ITEM_GOLD)));
	}
	
	/**
	 * Same 150-gold grant and label refresh as updateReview, used for the share reward.
	 */
	public void updateKas(final Dialog progressDialog) {
		progressDialog.dismiss();
		
		mDataMgr.setItem(PRItem.ITEM_GOLD, mDataMgr.getItem(PRItem.ITEM_GOLD)+150);
		mGoldText.setText(PR.getMoneyComma(mDataMgr.getItem(PRItem.ITEM_GOLD)));
	}
}
