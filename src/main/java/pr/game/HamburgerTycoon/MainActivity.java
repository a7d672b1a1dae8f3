/*
 * Runs the main menu screen: it sets up ads, Tapjoy, the click sound and looping background music,
 * then, if PR.pUser holds a user, wires buttons for the shop, ranking refresh, settings, invite or
 * shop popup, events or review page, and the gold display. Gold is stored in DataMgr under
 * PRItem.ITEM_GOLD, and each path here that changes it (review reward, Tapjoy points, shop popups)
 * rewrites mGoldText afterward. The BGM and SOUND flags decide whether music and clicks play, and
 * the device language picks between Korean-only popups and their alternatives. onCreate must set
 * m_dataMgr before onResume reads it, and the music player is rebuilt on resume and released on
 * pause.
 */
package pr.game.HamburgerTycoon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.tapjoy.TapjoyViewNotifier;

import java.util.Hashtable;
import java.util.Locale;

import pr.lib.prapp.PRAd;
import pr.lib.prapp.PRApp;

public class MainActivity extends Activity {
    
    /**
     * Sound id returned by SoundPool.load for the click; each button plays it through
     * mSoundPoolClick only while the SOUND flag is 1.
     */
    private int mClickId;
    private SoundPool mSoundPoolClick;
    
	private DataMgr m_dataMgr = null;
	private PRAd prAd = null;

	private TextView mGoldText = null;
	private Button mGoldBtn = null;
	/**
	 * Looping background player; it is null whenever music is off or the activity has been paused,
	 * which tells onResume it must build a new one.
	 */
	public MediaPlayer MPs = null;

	/**
	 * Counts ranking refreshes in this activity instance; the refresh button stops calling refresh
	 * once it reaches 4.
	 */
	private int mRefresh = 0;
	public QuestDB qdb = null;
	private RankingList mRanking = null;

	Locale lo = Locale.getDefault();
	/**
	 * Language code of the default locale, read when the activity object is built; when it equals
	 * "ko" it selects the Korean ad set and the invite and event popups.
	 */
	String languages = lo.getLanguage();
	String KOREAN = "ko";

	
	/**
	 * Cycles 0, 1, 2, 3, 0 as the shop is opened: the fourth opening finds 3, fails the < 3 test
	 * and wraps to 0.
	 */
	private int mAdver = 0;

	/**
	 * Needs setContentView to have run, since it looks up the R.id.ad container; a Korean locale
	 * registers two ad networks, any other locale only AdMob, and then prAd.start() is called.
	 */
	public void AddAdam(){
        RelativeLayout ll = (RelativeLayout)findViewById(R.id.ad);
        prAd = new PRAd(this, ll);
        if(languages.equals(KOREAN)){
    		prAd.addAd(2, PR.AD_ADAM);        	
    		prAd.addAd(3, PR.AD_ADMOB);
        }else{
        	prAd.addAd(3, PR.AD_ADMOB);
        }
        prAd.start();
	}

	@Override
	protected void onResume(){
		// onResume also runs right after onCreate, which may already have started a player; the
		// null check keeps a second one from being created.
		if( MPs == null && m_dataMgr.getFlagVal(PRFlag.BGM) == 1 ){
			MPs = MediaPlayer.create(this, R.raw.b2);
			if( MPs != null ){
				MPs.setLooping(true);
				MPs.start();
			}
		}
		// Same condition under which onCreate assigned mGoldText and mRanking, so both views exist
		// here; with no user the activity is finishing and this is skipped.
		if (PR.pUser != null){
			if( mRanking != null )
				mRanking.setMyScore();
			mGoldText.setText( PR.getMoneyComma( m_dataMgr.getItem(PRItem.ITEM_GOLD) ) );
		}
		
		super.onResume();
	}
	
	
	@Override
	protected void onPause() {
		// Stops and frees the player so music does not go on in the background; setting MPs to
		// null lets onResume rebuild it.
		if( MPs != null && m_dataMgr.getFlagVal(PRFlag.BGM) == 1 ){
			MPs.stop();
			MPs.release();
			MPs = null;
		}
		super.onPause();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Sets up in-app billing first; its helper is used later in onActivityResult and disposed
		// in onDestroy.
		PRInApp.InAppInit_U(MainActivity.this);
		
		AddAdam();

		// The hardware acceleration flag exists from API 11 (Honeycomb), so it is only added on
		// those versions.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
		
	    Hashtable<String,String> flags = new Hashtable<String,String>(); 
	    flags.put( "enable_logging", "true" ); 
	    final String tapjoyAppID = "YOUR_TAPJOY_APP_ID"; 
	    final String tapjoySecretKey = "YOUR_TAPJOY_SECRET_KEY"; 
	    // The connection result comes back through the notifier and is handed to onConnectSuccess
	    // or onConnectFail.
	    TapjoyConnect.requestTapjoyConnect( getApplicationContext(), tapjoyAppID, tapjoySecretKey, flags, 
	    									new TapjoyConnectNotifier(){ 
	    									public void connectSuccess() { 
	    										onConnectSuccess(); 
	    									} 
	    									public void connectFail() { 
	    										onConnectFail(); 
	    									} 
	    									});
		
        // maxStreams of 1 means a new click may stop one that is still sounding.
        mSoundPoolClick = new SoundPool( 1, AudioManager.STREAM_MUSIC, 0 );
        mClickId = mSoundPoolClick.load(this, R.raw.click, 1);

		// m_dataMgr has to be set before the BGM check below and before any listener or lifecycle
		// method reads flags or gold.
		m_dataMgr = PR.getDataMgr( MainActivity.this );
		
		if( m_dataMgr.getFlagVal(PRFlag.BGM) == 1 ){
			MPs = MediaPlayer.create(this, R.raw.b2);
			if( MPs != null ){
				MPs.setLooping(true);
				MPs.start();
			}
		}
		
		mRanking = new RankingList(this, m_dataMgr);
		qdb = new QuestDB(this);

		// Without a loaded user the screen closes and none of the buttons are wired.
		if (PR.pUser == null){
			finish();
		}else{
			Button startBtn = (Button)findViewById(R.id.button4);
	    	startBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						final int nSound = m_dataMgr.getFlagVal(PRFlag.SOUND);
						if( nSound == 1 ){
							mSoundPoolClick.play(mClickId, 1, 1, 0, 0, 1.0f);
						}
	
						Intent intent = new Intent( MainActivity.this, shopActivity.class ); 
						startActivityForResult(intent, 1); 
	                 			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);   

				    	if( mAdver < 3 ){
				    		mAdver++;
				    	}else{
				    		mAdver = 0;
				    	}					
				    }
					});
			Button refreshBtn = (Button) findViewById(R.id.button5);
			refreshBtn.setOnClickListener( new Button.OnClickListener(){
	
				@Override
				public void onClick(View arg0) {
					// the ranking may only be fetched four times per session
					if( mRefresh >= 4 ){
						Locale lo = Locale.getDefault();
						String languages = lo.getLanguage();
						String KOREAN = "ko";
						// The limit message is shown only for a Korean locale; other locales get
						// no feedback on the fifth and later clicks.
						if(languages.equals(KOREAN)){
							Toast.makeText( MainActivity.this, "순위 가져오기는 4번만 가능합니다.", Toast.LENGTH_SHORT ).show();
						}
					}else{
						mRefresh++;
	
						if( m_dataMgr.getFlagVal(PRFlag.SOUND) == 1 ){
							mSoundPoolClick.play(mClickId, 1, 1, 0, 0, 1.0f);
						}
						mRanking.refresh();
					}
				}
			});

			Button settingBtn = (Button)findViewById(R.id.setting_btn);
			settingBtn.setOnClickListener(new View.OnClickListener(){
				public void onClick(View arg0) {
					if( m_dataMgr.getFlagVal(PRFlag.SOUND) == 1 ){
						mSoundPoolClick.play(mClickId, 1, 1, 0, 0, 1.0f);
					}				
					SettingPopup popup = new SettingPopup(MainActivity.this, m_dataMgr);
					popup.createPopup();			
				}
			});	

			Button talkBtn = (Button)findViewById(R.id.talk_btn);
			talkBtn.setOnClickListener(new View.OnClickListener(){
				public void onClick(View arg0) {
					if( m_dataMgr.getFlagVal(PRFlag.SOUND) == 1 ){
						mSoundPoolClick.play(mClickId, 1, 1, 0, 0, 1.0f);
					}	
					// A Korean locale opens the friend invite popup, which is given mGoldText;
					// other locales open the shop and refresh the gold text in onResult.
					if(languages.equals(KOREAN)){
						new FriendInvitePopup(MainActivity.this, m_dataMgr, mGoldText);
					}else{
						new ShopPopup(MainActivity.this, new OnShopListener(){
							@Override
							public void onResult() {
								mGoldText.setText( PR.getMoneyComma( m_dataMgr.getItem(PRItem.ITEM_GOLD) ) ); 
							}
						});		
					}
				}
			});		

			Button chargeBtn = (Button)findViewById(R.id.recharge_btn);
			chargeBtn.setOnClickListener(new View.OnClickListener(){
				public void onClick(View arg0) {
					final int nSound = m_dataMgr.getFlagVal(PRFlag.SOUND);
					if( nSound == 1 ){
						mSoundPoolClick.play(mClickId, 1, 1, 0, 0, 1.0f);
					}
		    		if(languages.equals(KOREAN)){
    					new EventPopup(MainActivity.this, m_dataMgr, mGoldText);	    			
		    		}else{
		    			String url = PR.getTalkString();
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
						// one-time gold reward for opening the review page
						if( m_dataMgr.getFlagVal( PRFlag.REVIEW_ONE ) == 0 ){
							m_dataMgr.setFlag( PRFlag.REVIEW_ONE, 1 );
							// Example: gold 1000 becomes 1150 on the first click; REVIEW_ONE is
							// already 1 by then, so later clicks still open the page but add
							// nothing.
							m_dataMgr.setItem( PRItem.ITEM_GOLD, m_dataMgr.getItem(PRItem.ITEM_GOLD)+150 );
							mGoldText.setText( PR.getMoneyComma( m_dataMgr.getItem(PRItem.ITEM_GOLD) ) ); 
						}
		    		}					
				}
			});		

			// Clearing PR.bBonus before showing means the bonus dialog appears once, even if
			// onCreate runs again.
			if( PR.bBonus ){
				PR.bBonus = false;
	
				final Dialog dialog = new Dialog(this);
				final LayoutInflater inflater = getLayoutInflater();
				final View innerView = inflater.inflate(R.layout.bonus_popup, null);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.setOwnerActivity(this);
				dialog.setContentView(innerView);
	
				// Both buttons in the bonus layout only close the dialog.
				Button btnOk = (Button)dialog.findViewById(R.id.talk_btn);
				btnOk.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
	
				Button btnConfirm = (Button)dialog.findViewById(R.id.button1);
				btnConfirm.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
	
				dialog.show();
			}

			// Assigned only here, after the earlier listeners were built; they read mGoldText when
			// clicked, and by then it is set.
			mGoldText = (TextView)findViewById(R.id.textView3);
			mGoldText.setText( PR.getMoneyComma( m_dataMgr.getItem(PRItem.ITEM_GOLD) ) ); 
			
			mGoldBtn = (Button)findViewById(R.id.coin_button);
			mGoldBtn.setOnClickListener(new View.OnClickListener(){
				public void onClick(View arg0) {
					new ShopPopup(MainActivity.this, new OnShopListener(){
						@Override
						public void onResult() {
							mGoldText.setText( PR.getMoneyComma( m_dataMgr.getItem(PRItem.ITEM_GOLD) ) ); 
						}
					});
				}
			});	
			mGoldText.setOnClickListener(new View.OnClickListener(){
				public void onClick(View arg0) {
					new ShopPopup(MainActivity.this, new OnShopListener(){
						@Override
						public void onResult() {
							mGoldText.setText( PR.getMoneyComma( m_dataMgr.getItem(PRItem.ITEM_GOLD) ) ); 
						}
					});
				}
			});	
			
			
	    	 // Placed after mGoldText is found, so checkNPayment receives the view and not null.
	    	 Tnkfactory nTnkfactory = new Tnkfactory(this, m_dataMgr);
	    	 nTnkfactory.checkNPayment(mGoldText);
	    	 
	    	 PRApp.createFullPopup(this, PR.AD_ADMOB, "YOUR_ADMOB_AD_UNIT_ID");
		}
	}
	
	
	public void onConnectSuccess() {
		// The earned-points and view callbacks are registered with empty bodies; the only work is
		// the point sweep below.
		TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(new TapjoyEarnedPointsNotifier() { 
	    	public void earnedTapPoints(int amount) { 
			} 
		}); 
			
		TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier(new TapjoyViewNotifier() {
			@Override 
	        public void viewWillOpen(int viewType) {} 
			@Override 
	        public void viewWillClose(int viewType) {} 
			@Override 
	        public void viewDidOpen(int viewType) {} 
			@Override 
			public void viewDidClose(int viewType) {} 
		}); 
			
		// converts all earned Tapjoy points into gold
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(new TapjoyNotifier() {
			@Override 
	        public void getUpdatePointsFailed(String error) {}
				
			@Override 
	        public void getUpdatePoints(String currencyName, int pointTotal) {
	    		// Spends the whole balance read here, then credits nTotal and not the figure in
	    		// the spend response; e.g. 30 points with 1000 gold gives 1030 gold, and a total
	    		// of 0 or less does nothing.
	    		final int nTotal = pointTotal;
	    		if( nTotal > 0 ){
	    			TapjoyConnect.getTapjoyConnectInstance().spendTapPoints( nTotal,
						new TapjoySpendPointsNotifier(){
		    				@Override
		    				public void getSpendPointsResponse(String currencyName, int pointTotal) {
		    					m_dataMgr.setItem( PRItem.ITEM_GOLD, m_dataMgr.getItem(PRItem.ITEM_GOLD)+nTotal );
		    					// The spend callback is not assumed to run on the UI thread, so
		    					// the view update is posted with runOnUiThread.
		    					runOnUiThread(new Runnable(){
		    						@Override
		    						public void run() {
		    							mGoldText.setText( PR.getMoneyComma( m_dataMgr.getItem(PRItem.ITEM_GOLD) ) ); 
		    						}
		    					});
		    				}
			    			@Override
			    			public void getSpendPointsResponseFailed(	String arg0) {
			    			}
	    			});
	    		}
			}
		}); 
	}
		
	public void onConnectFail() {}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1001 goes to the in-app helper, and super is called only when the
        // helper does not handle it; results with any other code, such as the shop's 1, are not
        // passed on.
        if (PRInApp.mHelper != null && requestCode == 1001 ){
            if (!PRInApp.mHelper.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is static in PRInApp, so it is disposed and nulled here to keep later checks
        // from using a disposed instance.
        mSoundPoolClick.release();
        if (PRInApp.mHelper != null){
        	PRInApp.mHelper.dispose();
        	PRInApp.mHelper = null;
        }
        if (PRInApp.mServiceConn != null) { 
            unbindService(PRInApp.mServiceConn); 
        } 
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
			case KeyEvent.KEYCODE_BACK:{
				// The exit ad popup is requested, and the key is still passed to super for the
				// normal back handling.
				PRApp.admobExitPopup(PR.AD_ADMOB);
			}break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
