package pr.lib.prapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tnkfactory.ad.TnkSession;

import java.util.Locale;

/**
 * Back-key popup that shows either a server-picked recommended app (mAdType 1) or an AdMob banner
 * (mAdType 2); all state is static, so only one popup and one ad view exist at a time.
 */
public class PRBackPopupDialog
{
	public static int AD_POPUP_CNT = 20;
	public static int mCurId = 0;
	public static boolean mLoaded = false;
	public static RecommendData m_data = null;
	public static Dialog mDialog = null;
	public static Locale lo = Locale.getDefault();
	public static String languages = lo.getLanguage();
	public static String KOREAN = "ko";
	
	public static AdView adMobView = null;
	public static String mAdId = null;
	public static String mFullAdId = null;
	public static int    mAdType = 0;	// 1: own recommendation, 2: AdMob
	public static boolean mbGetAdStarted = false;
	public static Activity mActivity = null;
	static public InterstitialAd interstitial = null; //메소드에서 인터스티셜광고 생성을 위한 변수선언
	public static int mAppId = 0;
	
	static public void init(Activity act)
	{
		mActivity = act;
		mDialog = null;
		mLoaded = false;
		adMobView = null; 
		mAdId = null;
		// init always selects AdMob; the own-recommendation branches run only if mAdType is set to
		// 1 afterwards.
		mAdType = 2;	// 1: own recommendation, 2: AdMob
		mbGetAdStarted = false;
	}
	
	/**
	 * Loads a fresh interstitial with the stored full-ad id and shows it as soon as it loads; on
	 * load failure a TNK interstitial is shown instead.
	 */
	static public void reFullAd(final Activity act)
	{
		interstitial = new InterstitialAd(act); // 인스턴스 생성
		 
        interstitial.setAdUnitId(mFullAdId); //광고 단위 ID 설정
 
        interstitial.setAdListener(new AdListener() { //광고 요청 및 수신 확인을 위한 이벤트 리스너 설정
 
 
            @Override
            public void onAdLoaded() { //광고를 로드하는데 성공하여 광고가 표시될 준비가 되었을때 호출 됨
 
                if(interstitial.isLoaded())
                	interstitial.show(); //광고를 화면에 표시하는 곳
                
            }
            @Override
            public void onAdFailedToLoad(int errorCode) { //광고가 로드하는데 실패했을 때 호출되며 errorCode을 통해 자세한 실패원인을 알수 있다.
            	TnkSession.prepareInterstitialAd(act, "__tnk_cpc__");
	    		TnkSession.showInterstitialAd(act);
            }
 
        });
 
        AdRequest adRequest = new AdRequest.Builder().build(); //광고의 요청을 처리하는 곳
         
        interstitial.loadAd(adRequest); //로드 요청에 의해 광고를 로드함      
	}
	
	/**
	 * Same as the overload above but uses the activity saved by init, so init or fullAd must have
	 * run first.
	 */
	static public void reFullAd()
	{
		interstitial = new InterstitialAd(mActivity); // 인스턴스 생성
		 
        interstitial.setAdUnitId(mFullAdId); //광고 단위 ID 설정
 
        interstitial.setAdListener(new AdListener() { //광고 요청 및 수신 확인을 위한 이벤트 리스너 설정
 
 
            @Override
            public void onAdLoaded() { //광고를 로드하는데 성공하여 광고가 표시될 준비가 되었을때 호출 됨
 
                if(interstitial.isLoaded())
                	interstitial.show(); //광고를 화면에 표시하는 곳
                
            }
            @Override
            public void onAdFailedToLoad(int errorCode) { //광고가 로드하는데 실패했을 때 호출되며 errorCode을 통해 자세한 실패원인을 알수 있다.
            	TnkSession.prepareInterstitialAd(mActivity, "__tnk_cpc__");
	    		TnkSession.showInterstitialAd(mActivity);
            }
 
        });
 
        AdRequest adRequest = new AdRequest.Builder().build(); //광고의 요청을 처리하는 곳
         
        interstitial.loadAd(adRequest); //로드 요청에 의해 광고를 로드함      
	}
	
	
	/**
	 * Entry point: stores both ad ids, then loads and shows the interstitial. The banner is
	 * prepared only after the interstitial loads, so a failed interstitial leaves adMobView null
	 * until createAdmob builds it.
	 */
	static public void fullAd(Activity act, String adUnitId, String adFullUnitId)
	{
		init(act);
		mAdId = adUnitId;
		mFullAdId = adFullUnitId;
        interstitial = new InterstitialAd(act); // 인스턴스 생성
 
        interstitial.setAdUnitId(adFullUnitId); //광고 단위 ID 설정
 
        interstitial.setAdListener(new AdListener() { //광고 요청 및 수신 확인을 위한 이벤트 리스너 설정
 
 
            @Override
            public void onAdLoaded() { //광고를 로드하는데 성공하여 광고가 표시될 준비가 되었을때 호출 됨
 
                if(interstitial.isLoaded())
                	interstitial.show(); //광고를 화면에 표시하는 곳
                
                // Preloads the banner so the back popup can show it without waiting.
                initAdmob();
            }
            @Override
            public void onAdFailedToLoad(int errorCode) { //광고가 로드하는데 실패했을 때 호출되며 errorCode을 통해 자세한 실패원인을 알수 있다.
            	TnkSession.prepareInterstitialAd(mActivity, "__tnk_cpc__");
	    		TnkSession.showInterstitialAd(mActivity);
            }
 
        });
 
        AdRequest adRequest = new AdRequest.Builder().build(); //광고의 요청을 처리하는 곳
         
        interstitial.loadAd(adRequest); //로드 요청에 의해 광고를 로드함          
	}
	
	static public void initAdmob()
	{
		// Forces AdMob, which makes the mAdType == 1 branch below unreachable from this method.
		mAdType = 2;
		
		if(mAdType == 1)	// own recommendation
		{
			if(mbGetAdStarted == false)
			{
				requestInitData();
			}
		}
		else
		{	// Admob
			// Reuses an existing view; callers null adMobView after destroy so a new one is built
			// here.
			if(adMobView == null)
			{
				adMobView = new AdView(mActivity); 
				adMobView.setAdSize(AdSize.MEDIUM_RECTANGLE); //광고 크기 설정
				adMobView.setAdUnitId(mAdId); //발급받은 Id 설정
				
				AdRequest adRequest = new AdRequest.Builder()
		        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		        .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
		        .build();
				 
				adMobView.loadAd(adRequest);
				adMobView.setAdListener(new AdListener() { //광고 요청 및 수신 확인을 위한 이벤트 리스너 설정
				    @Override
				    public void onAdLoaded() { //광고를 로드하는데 성공하여 광고가 표시될 준비가 되었을때 호출 됨
				    	// mLoaded tells createAdmob whether to hide the spinner at once when the
				    	// popup opens later.
				    	mLoaded = true;
				    	if (mDialog != null)
				    	{
				    		final ProgressBar pb = (ProgressBar)mDialog.findViewById(R.id.progressBar1);
			            	pb.setVisibility(View.GONE);
				    	}	
				    			
				    }
				});
			}
		}
	}
	
	public static void createAdmob(String adUnitId)
	{
		mAdId = adUnitId;
		createAdmob();
	}
	
	/**
	 * Builds and shows the back popup for the current ad type; needs mActivity and, for AdMob,
	 * mAdId set beforehand.
	 */
	public static void createAdmob()
	{
		final Dialog dialog = new Dialog(mActivity);
		mAdType = 2;
		
		View innerView = mActivity.getLayoutInflater().inflate(R.layout.pr_back_popup, null);
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	    dialog.setOwnerActivity(mActivity);
	    dialog.setContentView(innerView);
	    
	    mDialog = dialog;
	    
	    Button btnOk = (Button)dialog.findViewById(R.id.button2);
	    btnOk.setOnClickListener(new View.OnClickListener() {
		public void onClick(View arg0) 
		{
			// Korean locale opens the recommendation list and keeps the popup open; other locales
			// dismiss it and reload the banner.
			if(languages.equals(KOREAN))
			{
				Intent intent = new Intent(mActivity, PRRecommandActivity.class);
				mActivity.startActivity(intent);
				mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
			else
			{
				if(mAdType == 2)
				{
					mLoaded = false;
					// The used banner is destroyed and a new one requested so the next popup shows
					// a fresh ad.
					adMobView.destroy();
					adMobView = null;
					initAdmob();
				}

				dialog.dismiss();
				mDialog = null;
			}
		}
	    });

	    
	    Button btnRe = (Button)dialog.findViewById(R.id.button1);
	    // The exit button tears down the ad and state, then finishes the activity.
	    btnRe.setOnClickListener(new View.OnClickListener() {
		public void onClick(View arg0) 
		{
			if(mAdType == 2)
			{
				adMobView.destroy();
				adMobView = null;
			}
			
			dialog.dismiss();
			mDialog = null;
			mLoaded = false;
			mbGetAdStarted = false;
			mActivity.finish();
			// The bitmap is recycled only for own recommendations, and m_data is cleared only when
			// a bitmap existed.
			if(mAdType == 1 && m_data != null)
			{
				if(m_data.bmpImg != null)
				{
					m_data.bmpImg.recycle();
					m_data = null;
				}
			}
		}
	    });

	    if(mAdType == 1)	// own recommendation
	    {	
	    	if(mbGetAdStarted == false)
			{
				requestInitData();
			}

	    	RelativeLayout iv1 = (RelativeLayout) dialog.findViewById(R.id.adLayout);
			iv1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) 
				{
					// Clicks before the recommendation and its image have loaded are ignored.
					if(mLoaded == true)
					{
						String url = m_data.sMarketUrl;
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						mActivity.startActivity(intent);	
					}
				}
			    });

		}
	    else	// ADMOB
	    {
	    	// add adview
	    	RelativeLayout ll = (RelativeLayout)dialog.findViewById(R.id.adLayout);
	    	if(adMobView == null)
	    	{
		    	adMobView = new AdView(mActivity); 
				adMobView.setAdSize(AdSize.MEDIUM_RECTANGLE); //광고 크기 설정
				adMobView.setAdUnitId(mAdId); //발급받은 Id 설정
				
				AdRequest adRequest = new AdRequest.Builder()
		        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		        .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
		        .build();

				adMobView.loadAd(adRequest);
				adMobView.setAdListener(new AdListener() { //광고 요청 및 수신 확인을 위한 이벤트 리스너 설정
				    @Override
				    public void onAdLoaded() { //광고를 로드하는데 성공하여 광고가 표시될 준비가 되었을때 호출 됨
				    	mLoaded = true;
				    	if (mDialog != null)
				    	{
				    		final ProgressBar pb = (ProgressBar)mDialog.findViewById(R.id.progressBar1);
			            	pb.setVisibility(View.GONE);
				    	}	
				    			
				    }
				});
	    	}
	    	
	    	// The same static view is attached to each new dialog; the handlers above destroy it
	    	// and null the field on close so it is not reused while still in the old dialog.
	    	ll.addView(adMobView);
	    }
	    
	    // Cancel (back key or outside touch) recycles the banner the same way the OK button does.
	    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
		public void onCancel(DialogInterface arg0) 
		{
			if(mAdType == 2)
			{
				mLoaded = false;
				adMobView.destroy();
				adMobView = null;
				initAdmob();
			}
			
			dialog.dismiss();
			mDialog = null;
		}
	    });
	    
		// When the ad finished loading before the popup opened, no load callback will hide the
		// spinner, so it is hidden here.
		if(mLoaded == true)
	    {
	    	final ProgressBar pb = (ProgressBar)mDialog.findViewById(R.id.progressBar1);
	    	pb.setVisibility(View.GONE);
	    	if(mAdType == 1)
	    	{
		    	ImageView iv1 = (ImageView) mDialog.findViewById(R.id.imageView1);
		    	iv1.setImageBitmap(m_data.bmpImg);
	    	}
	    }
		
	    dialog.show();
	}
	
	/**
	 * Older variant: nType 1 or 2 picks the layout; any other value leaves innerView null. It
	 * always requests a recommendation for nCurId.
	 */
	static public void create(final Activity parent, int nMarketType, int nCurId, int nType)
	{
		PRApp.MarketType = nMarketType;
		final Dialog dialog = new Dialog(parent);
		View innerView = null;
		if(nType == 1)
			innerView = parent.getLayoutInflater().inflate(R.layout.pr_back_popup, null);
		else if(nType == 2)
			innerView = parent.getLayoutInflater().inflate(R.layout.pr_back_popup2, null);
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	    dialog.setOwnerActivity(parent);
	    dialog.setContentView(innerView);
	    
	    mDialog = dialog;
	    mCurId = nCurId;
	    mLoaded = false;
	    requestInitData();
	    
	    Button btnOk = (Button)dialog.findViewById(R.id.button2);
	    btnOk.setOnClickListener(new View.OnClickListener() {
		public void onClick(View arg0) {
			// hide keeps the dialog so it reappears on return; dismiss is used only when exiting.
			dialog.hide();
			Intent intent = new Intent(parent, PRRecommandActivity.class);
			parent.startActivity(intent);
			parent.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
	    });

	    Button btnRe = (Button)dialog.findViewById(R.id.button1);
	    btnRe.setOnClickListener(new View.OnClickListener() {
		public void onClick(View arg0) {
			dialog.dismiss();
			parent.finish();
		}
	    });

	    ImageView iv1 = (ImageView) dialog.findViewById(R.id.imageView1);
		iv1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) 
			{
				// the fallback banner also sets mLoaded, with no recommendation to open
				if(mLoaded == true && m_data != null)
				{
					String url = m_data.sMarketUrl;
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					parent.startActivity(intent);		
				}
			}
		    });
	    
	    
	    dialog.show();
	}
	
	/**
	 * Sets mbGetAdStarted first so the createAdmob path does not start a second request.
	 */
	private static void requestInitData()
	{
		mbGetAdStarted = true;
		final PopupServer server = new PopupServer();
		server.getRecommendApp(mCurId, new OnRecommendAppListeners() {
			@Override
			public void onResult(int errCode, RecommendData data) {
				if(errCode == 0)
				{
					m_data = data;
					
					// nId -1 means the server has no recommendation, so the popup falls back to an
					// AdMob banner.
					if(m_data.nId == -1)
					{
						m_data = null;
						mAdType = 2;
						initAdmob();
						if (mDialog != null)
						{
							RelativeLayout ll = (RelativeLayout)mDialog.findViewById(R.id.adLayout);
							ll.addView(adMobView);
						}
							
					}
					else
					{
						server.getRecommendAppImg(m_data, new OnRecommendAppImgListener() {
							@Override
							public void onResult(int errCode) {
								if(errCode == 0)
								{
									mLoaded = true;
									if (mDialog != null)
									{
										ImageView iv1 = (ImageView) mDialog.findViewById(R.id.imageView1);
								    	iv1.setImageBitmap(m_data.bmpImg);
								    	final ProgressBar pb = (ProgressBar)mDialog.findViewById(R.id.progressBar1);
								    	pb.setVisibility(View.GONE);
									}	
								}
								else
								{
									// Any error retries through initErrPopup with no retry limit.
									initErrPopup();
								}
							}
						});
					}
				}
				else
				{
					initErrPopup();
				}
			}
		});
	}

	static void initErrPopup()
	{
		if(mDialog != null && mDialog.getOwnerActivity().isFinishing())
			return;	// the user has left: no more retries
		// retry the request after one second
		CountDownTimer tempTimer = new CountDownTimer(1000, 1000) 
        {
                public void onTick(long millisUntilFinished) 
                {
 
                }
 
                public void onFinish() 
                {
                	requestInitData();
                }
        };
        tempTimer.start();
	}
}
