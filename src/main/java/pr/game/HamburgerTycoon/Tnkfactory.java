/*
 * Runs a point-redemption flow. It shows a title-less, non-cancelable popup, then chains
 * TnkSession.requestPayForInstalls, queryPoint and withdrawPoints, each started from the previous
 * call's onReturn. When a positive amount is withdrawn, it is added to the gold item in DataMgr
 * and the given gold TextView is refreshed. The OK button and every callback share the popup in
 * mDialog, and each of them dismisses it and nulls the field, so whichever finishes first closes
 * it and the rest skip it.
 */
package pr.game.HamburgerTycoon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tnkfactory.ad.ServiceCallback;
import com.tnkfactory.ad.TnkSession;

public class Tnkfactory {

	Activity mActivity = null; 
	DataMgr mDataMgr = null;
	/**
	 * Null once dismissed; the null checks in the button and callbacks rely on this to avoid a
	 * second dismiss.
	 */
	Dialog mDialog = null;	
	TextView mGoldText = null;

	public Tnkfactory(Activity act, DataMgr dataMgr) {
		mActivity = act;
		mDataMgr = dataMgr;
	}	
	
	public void checkNPayment(TextView goldText) {
		
		// Creating and showing a Dialog touches views, so this method must run on the UI thread.
		mDialog = new Dialog(mActivity);
		mGoldText = goldText;
		
		LayoutInflater inflater = mActivity.getLayoutInflater();
		View innerView = inflater.inflate(R.layout.tnk_popup, null);
		
		// Android requires requestWindowFeature before setContentView, so this order must stay.
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mDialog.setOwnerActivity(mActivity);
		mDialog.setContentView(innerView);
		
		Button btnOk = (Button) mDialog.findViewById(R.id.button1);
		btnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(mDialog != null) {
					mDialog.dismiss();
					mDialog = null;
				}
			}
			
		});
		
		// With cancel disabled, Back and outside touches do not close the popup; only the OK
		// button or a callback path does.
		mDialog.setCancelable(false);
		mDialog.show();		
		
		TnkSession.requestPayForInstalls(mActivity, false, new ServiceCallback() {

			@Override
			public void onError(Context pContext, Throwable pError) {
				if(mDialog != null) {
					mDialog.dismiss();
					mDialog = null;
				}				
			}

			@Override
			public void onReturn(Context pContext, Object pList) {
				
				TnkSession.queryPoint(mActivity, false, new ServiceCallback() {

					@Override
					public void onError(Context pContext, Throwable pError) {
						if(mDialog != null) {
							mDialog.dismiss();
							mDialog = null;
						}						
					}

					@Override
					public void onReturn(Context pContext, Object pPoint) {
						
						Integer point = (Integer)pPoint;

						// Only a positive balance is withdrawn; zero or a negative balance just
						// closes the popup.
						if (point > 0) {
							
							TnkSession.withdrawPoints(mActivity, "\uc778\ucd9c", false, new ServiceCallback() {
								
								@Override
								public void onError(Context pContext, Throwable pError) {
									if(mDialog != null) {
										mDialog.dismiss();
										mDialog = null;
									}									
								}
								
								@Override
								public void onReturn(Context pContext, Object pEarnedPoint) {
									
									// Example: gold 1000 and nPoint 50 store 1050, shown formatted
									// by PR.getMoneyComma; an nPoint of 0 leaves gold untouched.
									int nPoint = (Integer)pEarnedPoint;
									if( nPoint > 0 ) {

										// item 1 holds the gold amount
										mDataMgr.setItem(PRItem.ITEM_GOLD, mDataMgr.getItem(PRItem.ITEM_GOLD) + nPoint );
										mGoldText.setText(PR.getMoneyComma(mDataMgr.getItem(PRItem.ITEM_GOLD)));
									}
									if(mDialog != null) {
										mDialog.dismiss();
										mDialog = null;
									}									
								}
							});
							
						} else {
							if(mDialog != null) {
								mDialog.dismiss();
								mDialog = null;
							}													
						}
					}
				});
			
			}	
		});
		
	}	
}
