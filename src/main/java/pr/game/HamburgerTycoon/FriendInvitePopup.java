/*
 * Shows a dialog inviting the player to share the game through a KakaoTalk link message, and may
 * grant a one-time gold reward when the invite is sent. The constructor builds and shows the
 * dialog, wires its two buttons and starts a scale-in animation. The invite button closes the
 * dialog, calls updateTalkDay when DataMgr.IsTalkDay reports true for today, then sends the link.
 * The other button scales the layout out and dismisses the dialog in the animation's end callback.
 * The animation helpers reach the dialog through mDialog, so it must be set before they run.
 */
package pr.game.HamburgerTycoon;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.AppActionBuilder;
import com.kakao.AppActionBuilder.DEVICE_TYPE;
import com.kakao.KakaoLink;
import com.kakao.KakaoParameterException;
import com.kakao.KakaoTalkLinkMessageBuilder;

public class FriendInvitePopup {

	Activity mAct = null;
	Dialog mDialog = null;
	DataMgr mDataMgr = null;
	TextView mGoldText = null;
	
	public FriendInvitePopup(Activity act, DataMgr dm, TextView goldText)
	{
		mAct = act;
		mDataMgr = dm;
		mGoldText = goldText;

		// Get Dialog
		Dialog dialog = new Dialog( mAct );
		mDialog = dialog;
		
		//화면 구성
		LayoutInflater inflater = mAct.getLayoutInflater();
		View layout = inflater.inflate(R.layout.talk_popup,null);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setOwnerActivity( mAct );
		dialog.setContentView( layout );
		
		// When IsTalkDayJustGet is false for today, textView4 is hidden; the layout stays the same
		// in every other respect.
		boolean bTalkDayGot = mDataMgr.IsTalkDayJustGet(mDataMgr.getToday());
		
		if ( bTalkDayGot == false ) {
			TextView textView = (TextView) dialog.findViewById(R.id.textView4);
			textView.setVisibility(View.INVISIBLE);
		}
		
		Button btnOk = (Button) dialog.findViewById(R.id.talk_btn);
		btnOk.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				__endAnimation();
			}
		});
		
		Button inviteBtn = (Button) dialog.findViewById(R.id.button1);
		inviteBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// The invite dialog closes before any reward or link work, so it never sits behind
				// the progress dialog or the KakaoTalk screen.
				dialog.dismiss();
				// 버튼 클릭
				if ( mDataMgr.IsTalkDay( mDataMgr.getToday() ) ) {
					// The progress dialog is passed to updateTalkDay, which dismisses it at once
					// on the same thread.
					Dialog pdialog = ProgressDialog.show(mAct, "", "", true);
					updateTalkDay( pdialog );
				}
				
				// A KakaoParameterException only prints its stack trace; a reward granted above is
				// kept even if the message is not sent.
				try {
					final KakaoLink kakaoLink = KakaoLink.getKakaoLink( mAct );
					final KakaoTalkLinkMessageBuilder messageBuilder = kakaoLink.createKakaoTalkLinkMessageBuilder();
					messageBuilder.addText("[햄버거 타이쿤]\n\n" + mAct.getString(R.string.share_text) );
					messageBuilder.addAppButton("다운로드",
							new AppActionBuilder()
								.setAndroidExecuteURLParam("param1=xxx")
								.setIOSExecuteURLParam("param1=xxx", DEVICE_TYPE.PHONE)
								.build());
					kakaoLink.sendMessage(messageBuilder.build(), mAct);
				} catch (KakaoParameterException e) {
					e.printStackTrace();
				}
			}
		});
		// 화면에 띄우기
		dialog.setCancelable( false );
		dialog.show();
		
		//애니메이션 애니메이션
		__startAnimation();
	}
	//--------------------------------------------------------------
	public void updateTalkDay( Dialog pD ) {
		pD.dismiss();
		
		mDataMgr.setItem(PRItem.ITEM_GOLD, mDataMgr.getItem(PRItem.ITEM_GOLD)+20);
		if ( PR.pItems == null ) PR.pItems = new ItemData();
		PR.pItems.nTalkDay = mDataMgr.getToday();
		mGoldText.setText( PR.getMoneyComma(mDataMgr.getItem(PRItem.ITEM_GOLD)) );
	}
	//--------------------------------------------------------------
	private void __endAnimation() {
		final RelativeLayout rl = (RelativeLayout)mDialog.findViewById(R.id.relativeLayoutS);
		// Shrinks from full size to zero around the layout's center over 250 ms.
		final Animation ap = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		ap.setDuration(250);
		ap.setAnimationListener(new Animation.AnimationListener()   {
	        @Override
	        public void onAnimationStart(Animation animation) {  
	        }

	        @Override
	        public void onAnimationRepeat(Animation animation) {
	        }

	        @Override
	        public void onAnimationEnd(Animation animation) {
	        	// The dismiss waits for the end callback, so the shrink stays visible before the
	        	// dialog closes.
	        	mDialog.dismiss();
	        }
		});
		rl.startAnimation(ap);
	}
	//---------------------------------------------------------------------------------------------------------------
	private void __startAnimation() {
		final RelativeLayout rl = (RelativeLayout)mDialog.findViewById(R.id.relativeLayoutS);
		// Grows from zero to full size around the center over 400 ms, using the platform bounce
		// interpolator.
		final Animation ap = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		ap.setDuration(400);
		ap.setInterpolator(mAct, android.R.anim.bounce_interpolator);
		ap.setAnimationListener(new Animation.AnimationListener()   {
	        @Override
	        public void onAnimationStart(Animation animation) {
	        }

	        @Override
	        public void onAnimationRepeat(Animation animation) {
	        }

	        @Override
	        public void onAnimationEnd(Animation animation) {
	        }
		});
		rl.startAnimation(ap);
	}
	
}
