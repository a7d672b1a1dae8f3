/*
 * Hosts the AndEngine game inside an Android layout that also carries an AdMob banner, and ties
 * the Android lifecycle to the shared GConfig flags. The engine calls its callbacks in order.
 * First it builds a 480x800 portrait camera. Then it reads the sound and BGM flags from DataMgr,
 * loads the effects and publishes them into GConfig. Next it shows the LoadingScene, and after a
 * 0.5 s timer it swaps in the GameScene and starts the music. Pause, resume and the back button
 * work through GConfig.bPause, bPausePopup, bGameStart and bGameEnd, and open a PausePopup while a
 * game is running.
 */
package pr.game.HamburgerTycoon;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Locale;

import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.ui.activity.LayoutGameActivity;
import org.andengine.util.debug.Debug;

import pr.lib.prapp.PRAd;

public class BodyActivity extends LayoutGameActivity {
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 800;
	
	public static int startFlag = 0;
	public static int pausePopOn = 0;


	private LoadingScene mLoadingScene = null;
	Camera camera;


	private GameScene mGameScene = null;
	private PRAd prAd = null;
	public Sound mSoundClick = null;
	public Sound mSoundBurgerClick = null;
	public Sound mSoundResult = null;
	public Sound mSoundFrench = null;
	public Sound mSoundGuestIn = null;
	public Sound mSoundGuestGood = null;	
	public Sound mSoundGuestBad = null;
	public Sound mSoundCola = null;
	public Sound mSoundIceCream = null;
	public Sound mSoundDown = null;

	Locale lo = Locale.getDefault();
	String languages= lo.getLanguage();
	String KOREAN = "ko";
	
	/**
	 * Background music player; it is null when the BGM flag is off or creation fails, so every use
	 * checks for null first.
	 */
	public MediaPlayer MPs = null;

	@Override
	protected int getLayoutID() {
		return R.layout.ad_view;
	}
		
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		GConfig.bPausePopup = false;
		
		// AddAdam is called again from onCreateResources; the banner is added only once.
		AddAdam();
	
	}
	
	public void AddAdam()
	{
		// The view work is posted to the UI thread because onCreateResources calls this from the
		// engine's loading path, and Android views may only be changed on the UI thread.
		this.runOnUiThread(new Runnable() {

            @Override
            public void run()
            {
                RelativeLayout adView = (RelativeLayout) findViewById(R.id.ad);
                if (adView.getChildCount() > 0) return;	// the banner is already there
                
                AdView adMobView = new AdView(BodyActivity.this);
                adMobView.setAdSize(AdSize.BANNER);
                adMobView.setAdUnitId(PR.AD_ADMOB);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The banner spans the full width and is pinned to the bottom of the ad container.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                adView.addView(adMobView,layoutParams);

                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                        .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")  // An example device ID
                        .build();

                // Start loading the ad in the background.
                adMobView.loadAd(adRequest);
                
                
            }
        });
	}

	@Override
    protected synchronized void onResume() {
        super.onResume();
        // isGameLoaded stays false until the engine has finished loading, so resuming before that
        // touches neither the flags nor the music.
        if (this.isGameLoaded()) {
        	// The game is unpaused only when no pause popup is showing and fever mode is off;
        	// otherwise bPause stays true.
        	if(!GConfig.bPausePopup && !GConfig.bFeverMode) GConfig.bPause = false;
        	
        	if(MPs != null)	MPs.start();
        }
    }

    @Override
    protected void onPause() {
    	super.onPause();
    	
    	if (this.isGameLoaded()) {
    		// A popup opens only for a running, unpaused game, so a second onPause never stacks
    		// popups; bPause is set true in every case afterwards.
    		if(!GConfig.bPause && GConfig.bGameStart && !GConfig.bGameEnd)
    		{
    			new PausePopup(this, mGameScene);
    		}
    		GConfig.bPause = true;
    		
    		if(MPs != null)	MPs.pause();
    	}
   
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	
    	if (this.isGameLoaded()) {
    		System.exit(0);
    	}
   }
    
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Fixed 480x800 portrait coordinates; FillResolutionPolicy stretches them to fill the
		// whole screen.
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new FillResolutionPolicy(), camera);
		
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
				
		return engineOptions;
	}

	@Override
	public void onCreateResources( OnCreateResourcesCallback pOnCreateResourcesCallback)
	throws Exception {
		AddAdam();

		DataMgr dataMgr = new DataMgr(this);
		// A stored value of 1 turns sound on; any other value, 0 included, turns it off.
		int nSound = dataMgr.getFlagVal(PRFlag.SOUND);
		if(nSound == 1) GConfig.bSoundPlay = true;
		else GConfig.bSoundPlay = false;

		int nMusic = dataMgr.getFlagVal(PRFlag.BGM);
		// The base paths must be set before any factory call, because the asset names below are
		// relative to them.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		MusicFactory.setAssetBasePath("mfx/");
		SoundFactory.setAssetBasePath("mfx/");
		
		try {
			if(nMusic == 1)
			{
				// The track loops but is not started here; it starts once the game scene is shown
				// or on resume.
				MPs = MediaPlayer.create(this, R.raw.mohito);
				if(MPs != null)	MPs.setLooping(true);
			}
			
			// When sound is off, the Sound fields stay null and the GConfig sound fields are not
			// assigned here.
			if(GConfig.bSoundPlay)
			{
				mSoundClick = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "menuclick.mp3");
				// The burger click shares the menu-click Sound object rather than loading a
				// separate asset.
				mSoundBurgerClick = mSoundClick;
				mSoundResult = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "dodoong.mp3");
				mSoundFrench = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "french.WAV");
				mSoundGuestIn = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "guestin.wav");
				mSoundGuestGood = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "guestgood.mp3");
				mSoundGuestBad = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "guestbad.WAV");
				mSoundCola = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "cola.mp3");
				mSoundIceCream = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "icecream.WAV");
				mSoundDown = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "resdown.mp3");

				mSoundFrench.setVolume(1.5f);
				mSoundDown.setVolume(0.5f);

				GConfig.mSoundClick = mSoundClick;
				GConfig.mSoundBurgerClick = mSoundBurgerClick;
				GConfig.mSoundResult = mSoundResult;
				GConfig.mSoundFrench = mSoundFrench;
				GConfig.mSoundGuestIn = mSoundGuestIn;
				GConfig.mSoundGuestGood = mSoundGuestGood;
				GConfig.mSoundGuestBad = mSoundGuestBad;	
				GConfig.mSoundCola = mSoundCola;
				GConfig.mSoundIceCream = mSoundIceCream;
				GConfig.mSoundDown = mSoundDown;
			}
			
		} catch (final IOException e) {
			// The exception is only logged and loading continues. Sounds after the failing asset
			// stay null and GConfig is left unassigned.
			Debug.e(e);
		}		
		
		// Built here because onCreateScene attaches this scene and needs it to exist already.
		mLoadingScene = new LoadingScene(this);

		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {

		final Scene scene = this.mLoadingScene.attach();

		pOnCreateSceneCallback.onCreateSceneFinished(scene);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// A 0.5 s delay lets the loading scene render before the heavier GameScene build; the
		// handler unregisters itself, so it fires exactly once.
		this.mEngine.registerUpdateHandler(new TimerHandler(0.5f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						BodyActivity.this.mEngine
								.unregisterUpdateHandler(pTimerHandler);

						mGameScene = new GameScene(BodyActivity.this);
						mGameScene.loadImage(camera, mEngine);
						mGameScene.attach(); 

						// The loading scene is detached before setScene makes the game scene
						// current.
						mLoadingScene.mScene.detachSelf();

						mEngine.setScene(mGameScene.mScene);
						
						if(MPs != null)	MPs.start();
					}
				}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	
    @Override
    public void onBackPressed(){ 
    	
    	// This uses the same running-game test as onPause, and sets bPause before the popup opens
    	// so that a repeated back press opens no second popup.
    	runOnUiThread(new Runnable() {
            public void run() { 
            	if (mGameScene != null && GConfig.bGameStart && !GConfig.bPause && !GConfig.bGameEnd)
            	{
            		GConfig.bPause = true;
            		new PausePopup(BodyActivity.this, mGameScene);
        			
            	}
            	
            }
    	});
    } 

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.renderview;
	}



}
