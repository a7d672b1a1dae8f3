/*
 * Shows the shop dialog as soon as it is constructed, and switches its four purchase slots between
 * three tabs. mMode records the active tab and decides what a slot tap does. In mode 1, a
 * confirmation popup trades gold for stars in DataMgr. In mode 2, a coin product is bought through
 * PRInApp's billing helper. In mode 3, an offer wall from Tapjoy or Tnk opens. The caller's
 * OnShopListener is both stored here and set on PRInApp, so star trades and billing results both
 * report through it.
 */
package pr.game.HamburgerTycoon;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tapjoy.TapjoyConnect;
import com.tnkfactory.ad.TnkSession;

public class ShopPopup {
	
	static final String TAG = "SHOP";
	
	/**
	 * Product ids used by launchPurchaseFlow for slots 1 to 4 in mode 2.
	 */
	static final String COIN1 = "coin1";
	static final String COIN2 = "coin2";
	static final String COIN3 = "coin3";
	static final String COIN4 = "coin4";
		
	Activity mAct = null;
	Dialog mDialog = null;
	
	/**
	 * Tab images; the tapped tab gets its active drawable and the other two get their disabled
	 * drawables.
	 */
	ImageView mStarTap = null;
	ImageView mGoldTap = null;
	ImageView mFreeTap = null;
	
	Button mCloseBtn = null;
	
	/**
	 * Four slot images whose drawables, visibility and click actions depend on mMode.
	 */
	ImageView mPurchase1 = null;
	ImageView mPurchase2 = null;
	ImageView mPurchase3 = null;
	ImageView mPurchase4 = null;
	
	/**
	 * Starts at 2, so the gold tab counts as already showing, and tapping it first has no effect.
	 */
	private int mMode = 2;
	
	OnShopListener mListener = null;
	
	DataMgr mDataMgr = null;
	
	 public ShopPopup(Activity act, OnShopListener listener)
	 {
		 mAct = act;
		 mListener = listener;
		 // A new DataMgr is made for this popup rather than taking one from the caller.
		 mDataMgr = new DataMgr(mAct);
		 // PRInApp.mListener is static, so the most recently constructed ShopPopup's listener
		 // receives billing results.
		 PRInApp.mListener = listener; 				// 결과값 반환 리스너 설정
		 
		 // 거래 팝업창
		mDialog = new Dialog(mAct);
        View innerView = mAct.getLayoutInflater().inflate(R.layout.shop_popup, null);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setOwnerActivity(mAct);
        mDialog.setContentView(innerView);
        // Not cancelable; only the close button, through __endAnimation, dismisses the shop.
        mDialog.setCancelable(false);
        mDialog.show();
		__startAnimation();
		
		// 거래 뷰 연결
		mStarTap = (ImageView)mDialog.findViewById(R.id.imageView4);
		mGoldTap = (ImageView)mDialog.findViewById(R.id.imageView2);
		mFreeTap = (ImageView)mDialog.findViewById(R.id.imageView3);
		mCloseBtn = (Button)mDialog.findViewById(R.id.close_btn);
		mPurchase1 = (ImageView)mDialog.findViewById(R.id.imageView9);
		mPurchase2 = (ImageView)mDialog.findViewById(R.id.imageView6);
		mPurchase3 = (ImageView)mDialog.findViewById(R.id.imageView7);
		mPurchase4 = (ImageView)mDialog.findViewById(R.id.imageView8);
		
		// 닫기 버튼 리스너
		mCloseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				__endAnimation();
			}
		});

		// 별거래 탭 리스너
		mStarTap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The early return skips redrawing when this tab is already active.
				if(mMode == 1)
					return;
				
				// 별 거래 탭 소환
				mStarTap.setImageResource(R.drawable.shop_star_tap);
				mGoldTap.setImageResource(R.drawable.shop_gold_tap_disable);
				mFreeTap.setImageResource(R.drawable.shop_free_tap_disable);
				
				mPurchase1.setImageResource(R.drawable.star_purchase1);
				mPurchase2.setImageResource(R.drawable.star_purchase2);
				mPurchase3.setImageResource(R.drawable.star_purchase3);
				mPurchase4.setImageResource(R.drawable.star_purchase4);
				
				// Slots 1 and 4 are made visible again because the free tab hides them.
				mPurchase1.setVisibility(View.VISIBLE);
				mPurchase4.setVisibility(View.VISIBLE);
				
				mMode = 1;
			}
		});

		// 골드거래 탭 리스너
		mGoldTap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(mMode == 2)
					return;
				
				// 골드 거래 탭 소환
				mStarTap.setImageResource(R.drawable.shop_star_tap_disable);
				mGoldTap.setImageResource(R.drawable.shop_gold_tap);
				mFreeTap.setImageResource(R.drawable.shop_free_tap_disable);
				
				mPurchase1.setImageResource(R.drawable.gold_purchase1);
				mPurchase2.setImageResource(R.drawable.gold_purchase2);
				mPurchase3.setImageResource(R.drawable.gold_purchase3);
				mPurchase4.setImageResource(R.drawable.gold_purchase4);
				
				mPurchase1.setVisibility(View.VISIBLE);
				mPurchase4.setVisibility(View.VISIBLE);
				
				mMode = 2;
			}
		});

		// 프리거래 탭 리스너
		mFreeTap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(mMode == 3)
					return;
				
				// 프리 거래 탭 소환
				mStarTap.setImageResource(R.drawable.shop_star_tap_disable);
				mGoldTap.setImageResource(R.drawable.shop_gold_tap_disable);
				mFreeTap.setImageResource(R.drawable.shop_free_tap);
				
				// The free tab shows only slots 2 and 3, which open offer walls; slots 1 and 4 are
				// hidden.
				mPurchase1.setVisibility(View.INVISIBLE);
				
				mPurchase2.setImageResource(R.drawable.free_purchase1);
				mPurchase3.setImageResource(R.drawable.free_purchase2);
				
				mPurchase4.setVisibility(View.INVISIBLE);
				
				mMode = 3;
			}
		});
		
		// 구매아이템 1
		mPurchase1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// There is no mode 3 branch, since slot 1 is invisible in that mode.
				if(mMode == 1)
				{
					// 결제(별)
					__createStarPurchasePopup(1);
				}
				else if(mMode == 2)
				{
					// Every coin slot uses request code 1001 and the same payload; the purchase
					// result goes to PRInApp.mPurchaseFinishedListener, not to this class.
					String payload = "pz_preir";

					// COIN1 결제
					PRInApp.mHelper.launchPurchaseFlow(mAct, COIN1, 1001, PRInApp.mPurchaseFinishedListener, payload); 
				}
			}
		});

		// 구매아이템 2
		mPurchase2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(mMode == 1)
				{
					// 결제(별)
					__createStarPurchasePopup(2);
				}
				else if(mMode == 2)
				{
					String payload = "pz_preir";

					// COIN2 결제
					PRInApp.mHelper.launchPurchaseFlow(mAct, COIN2, 1001, PRInApp.mPurchaseFinishedListener, payload); 
				}
				else if(mMode == 3)
				{
					// 구매
					TapjoyConnect.getTapjoyConnectInstance().showOffers();
				}

			}
		});

		// 구매아이템 3
		mPurchase3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(mMode == 1)
				{
					// 결제(별)
					__createStarPurchasePopup(3);				
				}
				else if(mMode == 2)
				{
					String payload = "pz_preir";

					// COIN3 결제
					PRInApp.mHelper.launchPurchaseFlow(mAct, COIN3, 1001, PRInApp.mPurchaseFinishedListener, payload); 
				}
				else if(mMode == 3)
				{
					// 구매
					TnkSession.showAdList(mAct, "골드 급속 충전");
				}
			}
		});	

		// 구매아이템 4
		mPurchase4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(mMode == 1)
				{
					// 결제(별)
					__createStarPurchasePopup(4);				
				}
				else if(mMode == 2)
				{
					String payload = "pz_preir";

					// COIN4 결제
					PRInApp.mHelper.launchPurchaseFlow(mAct, COIN4, 1001, PRInApp.mPurchaseFinishedListener, payload); 
				}
				
			}
		});	
	 }

	
	
	/**
	 * Shows a confirmation popup with the chosen star pack image; its purchase button checks and
	 * spends gold, and the close button only dismisses.
	 */
	private void __createStarPurchasePopup(final int nPurchaseId)
	{
		// 구매 팝업 생성
		final Dialog dialog = new Dialog(mAct);
        View innerView = mAct.getLayoutInflater().inflate(R.layout.event_popup, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOwnerActivity(mAct);
        dialog.setContentView(innerView);
        dialog.show();
		
		// 닫기 버튼
        Button closeBtn = (Button)dialog.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// 구매 아이템
		ImageView iv1 = (ImageView)dialog.findViewById(R.id.imageView1);
		// Ids outside 1 to 4 leave the layout's default image.
		if(nPurchaseId == 1)
			iv1.setImageResource(R.drawable.star_purchase1);
		else if(nPurchaseId == 2)
			iv1.setImageResource(R.drawable.star_purchase2);
		else if(nPurchaseId == 3)
			iv1.setImageResource(R.drawable.star_purchase3);
		else if(nPurchaseId == 4)
			iv1.setImageResource(R.drawable.star_purchase4);
			
		// 구매 버튼
		Button purchaseBtn = (Button)dialog.findViewById(R.id.button1);
		purchaseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The popup is dismissed before the gold check, so a not-enough alert appears on
				// its own.
				dialog.dismiss();

				// 구매
				if(nPurchaseId == 1)
				{

					// 구매 가능한지 체크(100)
					if(mDataMgr.getItem(PRItem.ITEM_GOLD) < 100)
					{
						// 부족
						notEnoughGoldPopup();
					}
					else
					{
						// 구매
						mDataMgr.setItem(PRItem.ITEM_STAR, mDataMgr.getItem(PRItem.ITEM_STAR) + 800);
						mDataMgr.setItem(PRItem.ITEM_GOLD, mDataMgr.getItem(PRItem.ITEM_GOLD) - 100);
						
						// 완료 알림
						mListener.onResult();
					}
					
				}
				else if(nPurchaseId == 2)
				{

					// 구매 가능한지 체크(500)
					if(mDataMgr.getItem(PRItem.ITEM_GOLD) < 500)
					{
						// 부족
						notEnoughGoldPopup();
					}
					else
					{
						// 구매
						mDataMgr.setItem(PRItem.ITEM_STAR, mDataMgr.getItem(PRItem.ITEM_STAR) + 4500);
						mDataMgr.setItem(PRItem.ITEM_GOLD, mDataMgr.getItem(PRItem.ITEM_GOLD) - 500);
						
						// 완료 알림
						mListener.onResult();
					}
					
				}
				else if(nPurchaseId == 3)
				{

					// 구매 가능한지 체크(1000)
					if(mDataMgr.getItem(PRItem.ITEM_GOLD) < 1000)
					{
						// 부족
						notEnoughGoldPopup();
					}
					else
					{
						// 구매
						mDataMgr.setItem(PRItem.ITEM_STAR, mDataMgr.getItem(PRItem.ITEM_STAR) + 10000);
						mDataMgr.setItem(PRItem.ITEM_GOLD, mDataMgr.getItem(PRItem.ITEM_GOLD) - 1000);
						
						// 완료 알림
						mListener.onResult();
					}
					
				}
				else 
				{

					// 구매 가능한지 체크(5000)
					if(mDataMgr.getItem(PRItem.ITEM_GOLD) < 5000)
					{
						// 부족
						notEnoughGoldPopup();
					}
					else
					{
						// 구매
						mDataMgr.setItem(PRItem.ITEM_STAR, mDataMgr.getItem(PRItem.ITEM_STAR) + 60000);
						mDataMgr.setItem(PRItem.ITEM_GOLD, mDataMgr.getItem(PRItem.ITEM_GOLD) - 5000);
						
						// 완료 알림
						mListener.onResult();
					}
					
				}

			}
		});
	}

	
	// 골드 부족
	private void notEnoughGoldPopup()
	{
		// The confirm button has an empty handler; the alert just closes.
		AlertDialog.Builder dlg = new AlertDialog.Builder(mAct);
        dlg.setTitle(mAct.getString(R.string.app_name));
        dlg.setMessage(mAct.getString(R.string.not_enough_gold));
        dlg.setPositiveButton(mAct.getString(R.string.confirm), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dlg.show();
	}
	
	/**
	 * Shrinks the shop layout to zero about its centre in 250 ms, then dismisses mDialog when the
	 * animation ends.
	 */
	private void __endAnimation()
    {
        RelativeLayout rlPopup = (RelativeLayout)mDialog.findViewById(R.id.relativeLayoutS);
        Animation anim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(250);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
            @Override
            public void onAnimationEnd(Animation arg0) {
                mDialog.dismiss();
            }
        });
        rlPopup.startAnimation(anim);
    }
    /**
     * Grows the layout from zero with a bounce over 400 ms; it is called right after show in the
     * constructor.
     */
    private void __startAnimation()
    {
        RelativeLayout rlPopup = (RelativeLayout)mDialog.findViewById(R.id.relativeLayoutS);
        Animation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(400);
        anim.setInterpolator(mAct, android.R.anim.bounce_interpolator);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
            @Override
            public void onAnimationEnd(Animation arg0) {
            }
        });
        rlPopup.startAnimation(anim);

    }
}
