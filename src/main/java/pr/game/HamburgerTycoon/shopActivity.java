/*
 * Shows the item shop screen. onCreate builds the layout, ad banner, looping background music,
 * click sound and balance labels, and wires four coin and gold controls to a ShopPopup whose
 * callback rereads both balances from DataMgr. onResume starts the music player, onPause pauses
 * it, and onDestroy releases it together with the sound pool. The start button leaves for
 * BodyActivity and finishes this screen, and onActivityResult hands purchase results to the in-app
 * helper.
 */
package pr.game.HamburgerTycoon;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import pr.lib.prapp.PRAd;

public class shopActivity extends Activity {
	private int mClickId;
	private SoundPool mSoundPoolClick;
	DataMgr m_dataMgr = null;
	public TextView mGoldText = null;
	public TextView mCoinText = null;
	private Button mCoinBtn = null;
	private Button mGoldBtn = null;
	private int mSelect = 1;
	private int mSelectPrice = 200;

	/**
	 * Background music player; it stays null when the BGM flag is off or creation fails, so every
	 * lifecycle method checks it first.
	 */
	private MediaPlayer MPs=null;

	/**
	 * Language code is read once when the activity object is built; AddAdam compares it with
	 * KOREAN to choose the ad list.
	 */
	Locale lo = Locale.getDefault();
	String languages = lo.getLanguage(); // 언어 코드를 구함 
	String KOREAN = "ko"; // 한글 코드
	
	@Override
	protected void onResume() { //BGM 설정
		if (MPs != null)
		{
			MPs.start(); //미디어 플레이어 시작
		}
		super.onResume();
	}
	
	@Override
	protected void onPause() {  //BGM 설정
		if (MPs != null)
		{
			MPs.pause(); //미디어 플레이어 중지
		}
		super.onPause();
		
	}
	
	@Override
	protected void onDestroy() {
		if (MPs != null)
		{
			// Nulling the field after release keeps the other null checks from touching a released
			// player.
			MPs.release();
			MPs = null;
		}
		// Assumes onCreate got as far as building the sound pool; unlike the player it is not
		// null-checked.
		mSoundPoolClick.release();
		super.onDestroy();
	}
	
	private PRAd prAd = null;

	public void AddAdam() {
		RelativeLayout ll;

		ll = (RelativeLayout) findViewById(R.id.ad);

		prAd = new PRAd(this, ll);

		// A Korean locale gets two ad entries (2 with AD_ADAM, 3 with AD_ADMOB); any other
		// language gets only the AD_ADMOB entry before the rotation starts.
		if (languages.equals(KOREAN)) {
			prAd.addAd(2, PR.AD_ADAM);
			prAd.addAd(3, PR.AD_ADMOB);
		} else {
			prAd.addAd(3, PR.AD_ADMOB);
		}

		prAd.start();
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_shop);
        // The hardware acceleration flag is only added on API 11 (HONEYCOMB) and later.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }   
        
        // Must follow setContentView, because AddAdam looks up R.id.ad in this layout.
        AddAdam();   //상점화면 광고 달기 

        m_dataMgr = PR.getDataMgr(this);
        
        // Music is created only when the BGM flag is exactly 1; MediaPlayer.create can return
        // null, hence the check before setting volume 0.7 on both channels and looping.
        if (m_dataMgr.getFlagVal(PRFlag.BGM) == 1) { //bgm 음악 설정
			MPs=MediaPlayer.create(this, R.raw.b2); 
			if (MPs!=null) {
				MPs.setVolume(0.7f, 0.7f);  //미디어 플레이어 음량 설정
				MPs.setLooping(true);
				MPs.start();
			}
	        
		}
        
        int nDay = m_dataMgr.getFlagVal(PRFlag.OPEN_DAY);
        
        TextView dayText = (TextView)findViewById( R.id.textView6);
        // Concatenating with an empty string turns the day count into text, so 12 is shown as
        // "12".
        dayText.setText ( "" + nDay);
        
        // Single-stream pool for the click effect; mClickId is the handle the start button passes
        // to play.
        mSoundPoolClick = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		mClickId = mSoundPoolClick.load(this, R.raw.click, 1); //효과음 설정 
        
        mCoinText = (TextView)findViewById( R.id.textView3_2);
        mCoinText.setOnClickListener(new View.OnClickListener() { //코인구매 버튼
			
			@Override
			public void onClick(View v) {
				// Each balance control opens the same ShopPopup; onResult rereads the star and
				// gold counts from DataMgr and formats them with PR.getMoneyComma.
				new ShopPopup(shopActivity.this, new OnShopListener() {
					
					@Override
					public void onResult() {
						// mGoldText is assigned further down in onCreate, but this callback only
						// runs after a click, by which time the field is set.
						mCoinText.setText ( PR.getMoneyComma(m_dataMgr.getItem(PRItem.ITEM_STAR)) );
						mGoldText.setText ( PR.getMoneyComma(m_dataMgr.getItem(PRItem.ITEM_GOLD)) );
						
					}
				});				
			}
		});
        
        mCoinBtn = (Button)findViewById(R.id.coin_button_2 );
        mCoinBtn.setOnClickListener(new View.OnClickListener() { //코인구매 버튼
			
			@Override
			public void onClick(View v) {
				new ShopPopup(shopActivity.this, new OnShopListener() {
					
					@Override
					public void onResult() {
						mCoinText.setText ( PR.getMoneyComma(m_dataMgr.getItem(PRItem.ITEM_STAR)) );
						mGoldText.setText ( PR.getMoneyComma(m_dataMgr.getItem(PRItem.ITEM_GOLD)) );
						
					}
				});
				
			}
		});
        
        mCoinText.setText ( PR.getMoneyComma(m_dataMgr.getItem(PRItem.ITEM_STAR)) );
        
        mGoldBtn = (Button)findViewById(R.id.coin_button );
        mGoldBtn.setOnClickListener(new View.OnClickListener() {  //코인추가  버튼
			
			@Override
			public void onClick(View v) {
				new ShopPopup(shopActivity.this, new OnShopListener() {
					
					@Override
					public void onResult() {
						mCoinText.setText ( PR.getMoneyComma(m_dataMgr.getItem(PRItem.ITEM_STAR)) );
						mGoldText.setText ( PR.getMoneyComma(m_dataMgr.getItem(PRItem.ITEM_GOLD)) );
						
					}
				});
				
			}
		});
        
        mGoldText = (TextView)findViewById( R.id.textView3);
        mGoldText.setOnClickListener(new View.OnClickListener() { //코인구매 버튼
			
			@Override
			public void onClick(View v) {
				new ShopPopup(shopActivity.this, new OnShopListener() {
					
					@Override
					public void onResult() {
						mCoinText.setText ( PR.getMoneyComma(m_dataMgr.getItem(PRItem.ITEM_STAR)) );
						mGoldText.setText ( PR.getMoneyComma(m_dataMgr.getItem(PRItem.ITEM_GOLD)) );
						
					}
				});
				
			}
		});
        
        mGoldText.setText ( PR.getMoneyComma(m_dataMgr.getItem(PRItem.ITEM_GOLD)) );
        
        Button startBtn = (Button)findViewById( R.id.button4);
        startBtn.setOnClickListener(new View.OnClickListener() {  //게임화면으로 이동 버튼 
			
			@Override
			public void onClick(View v) {
				// The click plays only when the SOUND flag is 1; finish removes this screen, so
				// back from BodyActivity does not return here.
				if (m_dataMgr.getFlagVal(PRFlag.SOUND) == 1)
				mSoundPoolClick.play ( mClickId, 1, 1, 0, 0, 1);
					
				Intent intent = new Intent(shopActivity.this, BodyActivity.class);
                startActivity(intent);
                shopActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
			}
		});
        
        // ShopList is built with this activity and the reference is not kept.
        new ShopList(this);
        
        TextView tv7 = (TextView)findViewById(R.id.textView7);
    	
    	Locale lo = Locale.getDefault();
		String languages = lo.getLanguage(); // 언어 코드를 구함 
		String KOREAN = "ko"; // 한글 코드
		
		// Locale is read again into locals with the same result as the fields; for non-Korean
		// users textView7 is emptied and textView4 is set to "days".
		if (!languages.equals(KOREAN)) { // 한국어가 아니면 문구를 비운다
			
			tv7.setText("");
			
		}
		
		TextView tv4 = (TextView)findViewById(R.id.textView4);
		
		if (!languages.equals(KOREAN)) { // 일 수 단위를 영어로 설정한다
			
			tv4.setText("days");
			
		}
		
        
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With no in-app helper nothing is forwarded and super is not called either.
		if (PRInApp.mHelper == null) return;
		
		// Pass on the activity result to the helper for handling
		if (requestCode == 1001){
			if (!PRInApp.mHelper.handleActivityResult(requestCode, resultCode, data)) {
				// not handled, so handle it ourselves
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
}
