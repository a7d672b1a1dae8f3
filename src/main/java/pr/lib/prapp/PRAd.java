/*
 * Places a banner ad into a container the caller supplies, either a RelativeLayout or an
 * AbsoluteLayout. Callers build it with one container, call addAd once per ad network with that
 * network's id, and then call start. If an Adam id was added, start shows an Adam view, and when
 * that view reports a failure it is replaced by an AdMob banner. AdMob is shown directly only when
 * no Adam id was added. destroy tears down only the Adam view.
 */
package pr.lib.prapp;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import net.daum.adam.publisher.AdView;
import net.daum.adam.publisher.impl.AdError;

public class PRAd {
	/**
	 * Type codes accepted by addAd; any other value is silently ignored there.
	 */
	public static final int ADAM_TYPE = 2;
	public static final int ADMOB_TYPE = 3;
	
	private Activity mParent = null;
	private AdView adamView = null;
	private com.google.android.gms.ads.AdView adMobView = null;
	private String ADAM = null;
	private String ADMOB = null;
	
	/**
	 * Exactly one of these two containers is set, depending on the constructor; every addView call
	 * uses mAdView when it is non-null and otherwise falls back to mAdView2.
	 */
	private RelativeLayout mAdView = null;
	private AbsoluteLayout mAdView2 = null;
	private boolean mIsAdam = false;
	private boolean mIsAdMob = false;
	
	public PRAd(Activity parent, AbsoluteLayout adView) {
		mParent = parent;
		mAdView2 = adView;
	}
	
	public PRAd(Activity parent, RelativeLayout adView) {
		mParent = parent;
		mAdView = adView;
	}
	
	/**
	 * Only records the flag and id; nothing is created until start runs, so every addAd call must
	 * come before start. A second call with the same type overwrites the earlier id.
	 */
	public void addAd(int nAdType, String sChannelID) {
		if (nAdType == ADAM_TYPE) {
			mIsAdam = true;
			ADAM = sChannelID;
		}
		else if (nAdType == ADMOB_TYPE) {
			mIsAdMob = true;
			ADMOB = sChannelID;
		}
	}
	
	/**
	 * Only the Adam view is released here; an AdMob view created by start or by the failure
	 * fallback is left in its container.
	 */
	public void destroy() {
		if (adamView != null) {
			adamView.destroy();
			adamView = null;
		}
	}
	
	public void start() {
		if (mIsAdam) {
			adamView = new AdView(mParent);
			if (adamView == null) {
				return;
			}
			
			// falls back to an AdMob banner when the Adam ad fails
			adamView.setOnAdFailedListener(new AdView.OnAdFailedListener() {   
				@Override 
				public void OnAdFailed(AdError error, String message) { 
					// The failed Adam view is destroyed and dropped before the AdMob banner takes
					// its place in the same container.
					if (adamView != null)
					{
						adamView.destroy();
						adamView = null;
					}
					
					WindowManager wm = (WindowManager) mParent.getSystemService(Context.WINDOW_SERVICE);
			        Display display = wm.getDefaultDisplay();
					int width = display.getWidth();
					
					adMobView = new com.google.android.gms.ads.AdView( mParent );
					adMobView.setAdSize(AdSize.BANNER);
					adMobView.setAdUnitId(ADMOB);
					
					if (mAdView != null) {
						mAdView.addView(adMobView);
					}
					else {
						mAdView2.addView(adMobView);
					}
			    
					AdRequest adRequest = new AdRequest.Builder()
							.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
							.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
							.build();
					
					adMobView.loadAd(adRequest);
					
					// Only a RelativeLayout container can pin the banner to its bottom.
					LayoutParams params = adMobView.getLayoutParams();
					params.width = width;
					if (params instanceof RelativeLayout.LayoutParams)
						((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					adMobView.setLayoutParams(params);
				} 
			}); 
			
			adamView.setClientId(ADAM);
			adamView.setRequestInterval(15);
			adamView.setAnimationType(AdView.AnimationType.NONE);
	        adamView.setVisibility(View.VISIBLE);
	        
	        // The Adam banner spans the parent's width, wraps its content height and is pinned to
	        // the parent's bottom edge.
	        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	        adamView.setLayoutParams(params);
	        
	        if (mAdView != null) {
				mAdView.addView(adamView);
			}
			else {
				mAdView2.addView(adamView);
			}
		}
		
		// When both types were added, this branch is skipped; AdMob then appears only through the
		// Adam failure listener above.
		if (!mIsAdam && mIsAdMob) {
			WindowManager wm = (WindowManager) mParent.getSystemService(Context.WINDOW_SERVICE);
	        Display display = wm.getDefaultDisplay();
			int width = display.getWidth();
			
			adMobView = new com.google.android.gms.ads.AdView( mParent );
			adMobView.setAdSize(AdSize.BANNER);
			adMobView.setAdUnitId(ADMOB);
			
			// Adding the view to the container first gives it that container's own LayoutParams,
			// which the later getLayoutParams call and instanceof check rely on.
			if (mAdView != null) {
				mAdView.addView(adMobView);
			}
			else {
				mAdView2.addView(adMobView);
			}
	    
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
					.build();
			
			adMobView.loadAd(adRequest);
			// Width is set to the full display width; a RelativeLayout container also pins the
			// banner to its bottom.
			LayoutParams params = adMobView.getLayoutParams();
			params.width = width;
			if (params instanceof RelativeLayout.LayoutParams)
				((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adMobView.setLayoutParams(params);
		}
	}
}
