/*
 * Shows the end-of-round result dialog and commits its rewards. The constructor stores the scene,
 * the two bonus amounts and the level-up and rank-up values, then builds everything inside a
 * Runnable on the UI thread: it fills the revenue and bonus texts, adds stars for the total to
 * DataMgr, bumps the OPEN_DAY flag, draws the total as digit images through setScore, shows the
 * dialog and starts __startAnimation. That animation scales the panel in and then hands off to
 * __tranAni and __tranAni2, which restart each other to bob the two star images. The OK button
 * ends the flow by dismissing the dialog and calling GameRemove on the scene.
 */
package pr.game.HamburgerTycoon;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import org.andengine.ui.activity.BaseGameActivity;

import pr.lib.prapp.PRApp;

public class ResultPopup {
	BaseGameActivity mAct = null;
	/**
	 * Stays null until the UI-thread Runnable in the constructor runs; setScore and the animation
	 * methods read it, so they must only run after that.
	 */
	Dialog mDialog = null;
	/**
	 * Both stars get the same bobbing animation; they are assigned only after show, so they stay
	 * null until then.
	 */
	ImageView mStarImg1 = null;
	ImageView mStarImg2 = null;
	GameScene mGameScene = null;
	/**
	 * Shown in textView9 and textView11 with the won suffix, and added to GConfig.score to form
	 * the total.
	 */
	int mScore2 = 0;
	int mScore3 = 0;
	
	/**
	 * Eleven slots, one character each of the formatted total from left to right, filled by
	 * setScore.
	 */
	private ImageView mScoreView1 = null;
	private ImageView mScoreView2 = null;
	private ImageView mScoreView3 = null;
	
	private ImageView mScoreView4 = null;
	private ImageView mScoreView5 = null;
	private ImageView mScoreView6 = null;
	
	private ImageView mScoreView7 = null;
	private ImageView mScoreView8 = null;
	private ImageView mScoreView9 = null;
	
	private ImageView mScoreView10 = null;
	private ImageView mScoreView11 = null;
	
	/**
	 * mLvUp shows the level and coin views only when it is exactly 1; mRankUp shows the rank row
	 * for any nonzero value.
	 */
	int mLvUp = 0;
	int mRankUp = 0;
	
	public ResultPopup(BaseGameActivity act, GameScene gameScene, int score2, int score3, int nLvUp, int nRankUp){
		mGameScene = gameScene;
		mAct = act;
		mScore2 = score2;
		mScore3 = score3;
		mLvUp = nLvUp;
		mRankUp = nRankUp;
		
		// runOnUiThread runs the body at once when already on the UI thread and posts it
		// otherwise, so the dialog, its views and the reward writes may not exist yet when the
		// constructor returns.
		mAct.runOnUiThread(new Runnable() {

			public void run() {
				mDialog = new Dialog(mAct);
				LayoutInflater inflater = mAct.getLayoutInflater();
				View innerView = inflater.inflate(R.layout.result, null);
				mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				mDialog.setOwnerActivity(mAct);
				mDialog.setContentView(innerView);
				// Not cancelable, so the back key and outside taps do not close it; in this class
				// the OK button is the only way out.
				mDialog.setCancelable(false);				

				
				RelativeLayout rankLayout = (RelativeLayout) mDialog.findViewById(R.id.rankLayout);	
				ImageView ivRank = (ImageView)mDialog.findViewById(R.id.imageView14);
				TextView tvRank = (TextView) mDialog.findViewById(R.id.textView13);
				
				ImageView ivLv = (ImageView)mDialog.findViewById(R.id.imageView16);
				TextView tvLv = (TextView) mDialog.findViewById(R.id.textView133);
				
				ImageView ivCoin = (ImageView)mDialog.findViewById(R.id.imageView17);
				TextView tvCoin = (TextView) mDialog.findViewById(R.id.textView14);
				
				// 승급 됨.
				if(mRankUp == 0) {					
					// A zero rank-up hides only the rank icon and text; rankLayout keeps whatever
					// visibility the layout gives it.
					ivRank.setVisibility(View.GONE);
					tvRank.setVisibility(View.GONE);
					
				} else {
					// Any nonzero value forces the row visible and shows the current
					// PR.pUser.nRank followed by the wi string.
					rankLayout.setVisibility(View.VISIBLE);					
					tvRank.setText(PR.pUser.nRank+ mAct.getString(R.string.wi));
				}
				
				
				// Only exactly 1 keeps the level and coin views as the layout defines them; 0, 2
				// or a negative value hides all four.
				if(mLvUp == 1) {
					
				} else {
					ivLv.setVisibility(View.GONE);
					tvLv.setVisibility(View.GONE);
					ivCoin.setVisibility(View.GONE);
					tvCoin.setVisibility(View.GONE);
				}
				
				
				TextView tvRevenue = (TextView) mDialog.findViewById(R.id.textView5);
				// Revenue is the round's GConfig.score, comma-formatted by PR.getMoneyComma.
				tvRevenue.setText( PR.getMoneyComma(GConfig.score) +mAct.getString(R.string.won));
				
				TextView tvLvBonus = (TextView) mDialog.findViewById(R.id.textView9);
				tvLvBonus.setText( PR.getMoneyComma(mScore2) +mAct.getString(R.string.won));
				
				TextView tvItemBonus = (TextView) mDialog.findViewById(R.id.textView11);
				tvItemBonus.setText( PR.getMoneyComma(mScore3) +mAct.getString(R.string.won));
				
				// Example: 12345 revenue plus 2000 and 1500 bonus gives 15845.
				int nTotalScore = GConfig.score + mScore2+ mScore3;

				// 1000점당 스타 1개, 최대 500개
				int nAddStar = nTotalScore/1000;
				// Integer division drops the remainder: 15845 gives 15 stars, 999 gives 0, and
				// 600000 gives 600, which is capped to 500.
				if(nAddStar >= 500) nAddStar = 500;
				TextView addStar = (TextView)mDialog.findViewById(R.id.TextView01);
				addStar.setText("+"+nAddStar);
				
				// 총 획득 스타 적용
				DataMgr dm = new DataMgr(mAct);
				// Runs once per constructed popup, so each new ResultPopup grants its stars and
				// raises OPEN_DAY by one again.
				dm.setItem(PRItem.ITEM_STAR, dm.getItem(PRItem.ITEM_STAR)+nAddStar);				
				
				dm.setFlag(PRFlag.OPEN_DAY, dm.getFlagVal(PRFlag.OPEN_DAY)+1);	
				
				// Must come after setContentView, since setScore finds its digit views through
				// mDialog; it draws the same total in comma format.
				setScore( PR.getMoneyComma(nTotalScore));
				mDialog.show();
				
				// Looked up before __startAnimation, whose chained translations move both views.
				mStarImg1 = (ImageView)mDialog.findViewById(R.id.imageView1);
				mStarImg2 = (ImageView)mDialog.findViewById(R.id.imageView2);
				
				Button btnOk =  (Button)mDialog.findViewById(R.id.button1);
				btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {	
                    	mDialog.dismiss();
                    	mGameScene.GameRemove();
                  		PRApp.fullPopup();
                    }
                });
				
				__startAnimation();

				ImageView iv = (ImageView)mDialog.findViewById(R.id.imageView333);
				
				// In a Korean locale imageView333 keeps its layout width; any other language
				// collapses it to width 0 while leaving it in the layout.
				if(Locale.getDefault().getLanguage().equals("ko")) {
				} else {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)iv.getLayoutParams();
					params.width = 0;
					iv.setLayoutParams(params);										
				}
			}
		});
	}
	
	/**
	 * Draws a formatted number with one digit image per character. It first resets the eleven
	 * slots: the first becomes INVISIBLE so it still holds its space when the string is empty, and
	 * the rest become GONE so unused slots take none. Character i then goes into slot i+1, so
	 * "15,845" fills slots 1 to 6. Characters at index 11 or later have no slot and are not drawn.
	 */
	public void setScore(String sScore) {
		mScoreView1 = (ImageView)mDialog.findViewById(R.id.imageView3);
		mScoreView2 = (ImageView)mDialog.findViewById(R.id.imageView4);
		mScoreView3 = (ImageView)mDialog.findViewById(R.id.imageView5);
		
		mScoreView4 = (ImageView)mDialog.findViewById(R.id.imageView6);
		mScoreView5 = (ImageView)mDialog.findViewById(R.id.imageView7);
		mScoreView6 = (ImageView)mDialog.findViewById(R.id.imageView8);
		
		mScoreView7 = (ImageView)mDialog.findViewById(R.id.imageView9);
		mScoreView8 = (ImageView)mDialog.findViewById(R.id.imageView10);
		mScoreView9 = (ImageView)mDialog.findViewById(R.id.imageView11);
		
		mScoreView10 = (ImageView)mDialog.findViewById(R.id.imageView12);
		mScoreView11 = (ImageView)mDialog.findViewById(R.id.imageView13);
			
		mScoreView1.setVisibility(View.INVISIBLE);
		mScoreView2.setVisibility(View.GONE);
		mScoreView3.setVisibility(View.GONE);
		
		mScoreView4.setVisibility(View.GONE);
		mScoreView5.setVisibility(View.GONE);
		mScoreView6.setVisibility(View.GONE);
		
		mScoreView7.setVisibility(View.GONE);
		mScoreView8.setVisibility(View.GONE);
		mScoreView9.setVisibility(View.GONE);
		
		mScoreView10.setVisibility(View.GONE);
		mScoreView11.setVisibility(View.GONE);
		
		for(int i=0;i<sScore.length();i++) {
			int nRes = 0;
			char cAt = sScore.charAt(i);
			// Maps '0' to '9' and ',' to their drawables; any other character leaves nRes at 0.
			if(cAt == '1') {
				nRes = R.drawable.num1;
			} else if(cAt == '2') {
				nRes = R.drawable.num2;
			} else if(cAt == '3') {
				nRes = R.drawable.num3;
			} else if(cAt == '4') {
				nRes = R.drawable.num4;
			} else if(cAt == '5') {
				nRes = R.drawable.num5;
			} else if(cAt == '6') {
				nRes = R.drawable.num6;
			} else if(cAt == '7') {
				nRes = R.drawable.num7;
			} else if(cAt == '8') {
				nRes = R.drawable.num8;
			} else if(cAt == '9') {
				nRes = R.drawable.num9;
			} else if(cAt == '0') {
				nRes = R.drawable.num0;
			} else if(cAt == ',') {
				nRes = R.drawable.num_comma;
			}
			
			if(i == 0) {
				mScoreView1.setVisibility(View.VISIBLE);
				mScoreView1.setImageResource(nRes);
			} else if(i == 1) {
				mScoreView2.setVisibility(View.VISIBLE);
				mScoreView2.setImageResource(nRes);
			} else if(i == 2) {
				mScoreView3.setVisibility(View.VISIBLE);
				mScoreView3.setImageResource(nRes);
			} else if(i == 3) {
				mScoreView4.setVisibility(View.VISIBLE);
				mScoreView4.setImageResource(nRes);
			} else if(i == 4) {
				mScoreView5.setVisibility(View.VISIBLE);
				mScoreView5.setImageResource(nRes);
			} else if(i == 5) {
				mScoreView6.setVisibility(View.VISIBLE);
				mScoreView6.setImageResource(nRes);
			} else if(i == 6) {
				mScoreView7.setVisibility(View.VISIBLE);
				mScoreView7.setImageResource(nRes);
			} else if(i == 7) {
				mScoreView8.setVisibility(View.VISIBLE);
				mScoreView8.setImageResource(nRes);
			} else if(i == 8) {
				mScoreView9.setVisibility(View.VISIBLE);
				mScoreView9.setImageResource(nRes);
			} else if(i == 9) {
				mScoreView10.setVisibility(View.VISIBLE);
				mScoreView10.setImageResource(nRes);
			} else if(i == 10) {
				mScoreView11.setVisibility(View.VISIBLE);
				mScoreView11.setImageResource(nRes);
			}
		}
	}
	
	/**
	 * Moves both star images up from a tenth of their own height below their place back to it in
	 * 350 ms, then calls __tranAni2; the two methods restart each other, so the bob does not stop
	 * on its own.
	 */
	private void __tranAni() {
        TranslateAnimation animB = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.1f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		animB.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				
			}

			public void onAnimationEnd(Animation animation) {
				__tranAni2();
			}

			public void onAnimationRepeat(Animation animation) {
				
			}
		});
		animB.setDuration(350);
		// Fill-after holds the end offset, so the next step starts where this one stopped, with no
		// jump.
		animB.setFillAfter(true);
		
		mStarImg1.startAnimation(animB);
		mStarImg2.startAnimation(animB);
	}
	/**
	 * Mirror of __tranAni: moves from the rest position down by a tenth of the height, then calls
	 * __tranAni back.
	 */
	private void __tranAni2() {
        TranslateAnimation animB = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.1f);
		animB.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				
			}

			public void onAnimationEnd(Animation animation) {
				__tranAni();
			}

			public void onAnimationRepeat(Animation animation) {
				
			}
		});
		animB.setDuration(350);
		animB.setFillAfter(true);
		
		mStarImg1.startAnimation(animB);
		mStarImg2.startAnimation(animB);
	}
	/**
	 * Pops the panel in by scaling relativeLayoutS from 0 to full size around its centre over 400
	 * ms with a bounce interpolator. When that ends it runs a first downward star step, the same
	 * one __tranAni2 builds, and from there __tranAni and __tranAni2 take over the loop.
	 */
	private void __startAnimation() {
		RelativeLayout mPopupPanel = (RelativeLayout)mDialog.findViewById(R.id.relativeLayoutS);
		ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.0f, 0, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation.setDuration(400);
		scaleAnimation.setInterpolator(mAct,
				android.R.anim.bounce_interpolator);
		scaleAnimation
				.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationStart(Animation animation) {

					}

					public void onAnimationEnd(Animation animation) {
						TranslateAnimation animB = new TranslateAnimation(
								Animation.RELATIVE_TO_SELF, 0.0f,
								Animation.RELATIVE_TO_SELF, 0.0f,
								Animation.RELATIVE_TO_SELF, 0.0f,
								Animation.RELATIVE_TO_SELF, 0.1f);
						animB.setAnimationListener(new Animation.AnimationListener() {
							public void onAnimationStart(Animation animation) {
								
							}

							public void onAnimationEnd(Animation animation) {
								__tranAni();
							}

							public void onAnimationRepeat(Animation animation) {
								
							}
						});
						animB.setDuration(350);
						animB.setFillAfter(true);
						
						// One Animation instance is started on both stars so they move in step.
						mStarImg1.startAnimation(animB);
						mStarImg2.startAnimation(animB);
					}

					public void onAnimationRepeat(Animation animation) {
						
					}
				});
		mPopupPanel.startAnimation(scaleAnimation);
	}
}
