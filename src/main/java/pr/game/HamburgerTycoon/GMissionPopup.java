/*
 * Builds and shows the mission briefing popup that appears before a round starts. The constructor
 * reads the current quest from QuestDB into the shared GConfig.qData. It then builds a dimmed
 * backdrop, a language-specific panel, a spinning highlight behind the reward tile, a start
 * button, and a mission icon picked from nMissionType. attach must run next: it places the popup
 * in the scene, adds the outlined count labels through setText, and pauses the game scene's
 * listener. Pressing the start button calls detach, gives touch back to the burger, starts the
 * timer and re-registers the game scene's listener.
 */
package pr.game.HamburgerTycoon;

import android.graphics.Color;
import android.opengl.GLES20;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.HorizontalAlign;

import pr.lib.prapp.OnGameTouchListener;
import pr.lib.prapp.PRAd;
import pr.lib.prapp.PRImage;
import pr.lib.prapp.PRSprite;

/**
 * Every sprite except the backdrop and button hangs off sprBack, so detaching the panel removes
 * the highlight, reward, mission icon and labels together.
 */
public class GMissionPopup {

	private BaseGameActivity mContext = null;
	private PRImage pback_img = null;
	private PRSprite sprpBack = null;
	private PRImage back_img = null;
	private PRSprite sprBack = null;
	private PRImage imgHilight = null;
	private PRSprite sprHilight = null;
	private PRImage imgReward = null;
	private PRSprite sprReward = null;
	private PRImage imgBtn = null;
	private PRSprite sprBtn = null;
	private PRImage imgBurgerNBever = null;
	private PRSprite sprMission = null;
	
	/**
	 * One visible label plus five copies drawn behind it; all are filled by setText and attached
	 * to the panel.
	 */
	Text mText = null;
	Text mTextBack = null;
	Text mTextBack2 = null;
	Text mTextBack3 = null;
	Text mTextBack4 = null;
	Text mTextBack5 = null;
	
	/**
	 * White, black and orange fonts, created anew on each setText call at a size that depends on
	 * the mission type.
	 */
	Font mFont = null;
	Font mBackFont = null;
	Font mBackFont2 = null;
	
	private GBurger gBurger = null;
	private GTime gTime = null;
	/**
	 * Same object as GConfig.qData, so changes made through either reference are seen by the
	 * other.
	 */
	private QuestData mData = null;
	
	/**
	 * Set on the first press of the start button and never cleared in this class, so the button
	 * acts only once per popup instance.
	 */
	boolean mbEnd = false;
	
	private PRAd prAd = null;

	
	private Scene mScene = null;
	private GameScene mGameScene = null;
	
	/**
	 * Needs the burger and timer so the start button can hand control back to them. The popup is
	 * not visible until attach is called.
	 */
	public GMissionPopup(BaseGameActivity context, GBurger burger, GTime time){
		this.mContext = context;
		gBurger = burger;
		gTime = time;
		
		QuestDB db = new QuestDB(context);
		// Replaces the shared quest data, so other code reading GConfig.qData sees this quest from
		// now on.
		GConfig.qData = db.getQuest();
		// Types below 100 start their progress count from zero. Types of 100 and above keep the
		// stored nCurCnt, which setText shows as "current/target".
		if(GConfig.qData.nMissionType < 100)
			GConfig.qData.nCurCnt = 0;
		mData = GConfig.qData;

		// Full-size backdrop at the origin, alpha-blended so the popup image can dim what lies
		// behind it.
		pback_img = new PRImage(mContext, 480, 800);
		pback_img.loadImage("popup_back.png");
		sprpBack = new PRSprite(mContext, 0, 0);
		sprpBack.load(pback_img);
		sprpBack.mSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		back_img = new PRImage(mContext, 375, 295);
		Locale lo = Locale.getDefault();
		String languages = lo.getLanguage();
		String KOREAN = "ko";
		
		// Uses the Korean panel art only when the device default language code is exactly "ko";
		// every other locale gets the default image.
		if(languages.equals(KOREAN))
			back_img.loadImage("mission_popup_kr.png");
		else
			back_img.loadImage("mission_popup.png");
		
		sprBack = new PRSprite(mContext, 52, 225);
		sprBack.load(back_img);
		// Updates must reach the panel and its children, or the looping rotation registered on the
		// highlight would not advance.
		sprBack.mSprite.setIgnoreUpdate(false);
		sprBack.mSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		imgHilight = new PRImage(mContext, 126, 127);
		imgHilight.loadImage("reward_hilight.png");
		sprHilight = new PRSprite(mContext, 200, 107);
		sprHilight.load(imgHilight);
		sprHilight.mSprite.setIgnoreUpdate(false);
		sprBack.attachChild(sprHilight);
		sprHilight.mSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		imgReward = new PRImage(mContext, 147, 129);
		// The tile shown is mData.nRewardType, so that value must be a valid index into this
		// 6-by-8 sheet (48 tiles).
		imgReward.loadTiledImage("reward.png", 6, 8);
		sprReward = new PRSprite(mContext, 187, 105);
		sprReward.loadTiledSprite(imgReward);
		sprReward.setTileSprite(mData.nRewardType);
		sprBack.attachChild(sprReward);
		sprReward.mTiledSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		imgBtn = new PRImage(mContext, 69, 69);
		imgBtn.loadImage("mission_start.png");
		sprBtn = new PRSprite(mContext, 195, 460);
		sprBtn.load(imgBtn, new OnGameTouchListener(){

			@Override
			public void onTouch(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Reacts only to the down action, and mbEnd blocks a second press from running the
				// start sequence twice.
				if(pSceneTouchEvent.isActionDown() && mbEnd == false){
					mbEnd = true;
					if(GConfig.bSoundPlay)
						GConfig.mSoundBurgerClick.play();
					// Shows the tutorial arrow again when the burger tutorial is still at 0, or
					// when beverages are open and the beverage tutorial is still at 0.
					if(GConfig.mBurgerTutorial == 0 || (GConfig.mBeverageTutorial == 0 && GConfig.bOpenBeverage))
						GConfig.sprArrow.mSprite.setVisible(true);
					// Removing the popup also re-registers burger touch, which has to happen
					// before the round begins.
					detach();
					
					GConfig.bGameStart = true;
					gTime.startTimer();
					// mGameScene is only set by attach, so this handler relies on attach having
					// run before the button can be pressed.
					mGameScene.registerListener();
					return;

				}
				
			}
			
		});
		sprBtn.mSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		// One full turn every 5 seconds, repeated forever by the loop modifier.
		final RotationModifier rotateModifier = new RotationModifier(5f, 0f, 360f);
		final LoopEntityModifier entityModifier = new LoopEntityModifier(rotateModifier);
		sprHilight.mSprite.registerEntityModifier(entityModifier);
		
		setMissionImg();
	}
	
	/**
	 * Chooses the icon sheet, position and tile from nMissionType. Types above 100 reuse the art
	 * of a lower type but sit at a different position. For example, 3 shows tile 11 (8 + 3), 101
	 * shows tile 8 like type 0, and 127 becomes 27 and shows tile 6.
	 */
	private void setMissionImg(){
		
		// Item-count missions: the tile index is 8 plus the type, so type 23 uses tile 31.
		if(mData.nMissionType < 24){
			
			imgBurgerNBever = new PRImage(mContext, 118, 109);
			imgBurgerNBever.loadTiledImage("savebox_bever.png", 4, 8);
			sprMission = new PRSprite(mContext, 10 , 110);
			sprMission.loadTiledSprite(imgBurgerNBever);
			sprMission.setTileSprite(8 + mData.nMissionType);
		}
		else if(mData.nMissionType > 100 && mData.nMissionType < 125){
			// Subtracting 101 maps 101..124 onto the 0..23 tiles of the branch above.
			int nType = mData.nMissionType - 101;
			imgBurgerNBever = new PRImage(mContext, 118, 109);
			imgBurgerNBever.loadTiledImage("savebox_bever.png", 4, 8);
			sprMission = new PRSprite(mContext, 42 , 86);
			sprMission.loadTiledSprite(imgBurgerNBever);
			sprMission.setTileSprite(8 + nType);
		}
		else if(mData.nMissionType > 124 && mData.nMissionType < 132){
			// Subtracting 100 maps 125..131 onto the 25..31 table used by the next branch.
			int nType = mData.nMissionType - 100;
			imgBurgerNBever = new PRImage(mContext, 118, 109);
			imgBurgerNBever.loadTiledImage("savebox_bever.png", 4, 8);
			sprMission = new PRSprite(mContext, 42 , 86);
			sprMission.loadTiledSprite(imgBurgerNBever);
			if(nType == 25)
				sprMission.setTileSprite(7);
			else if(nType == 26)
				sprMission.setTileSprite(4);
			else if(nType == 27)
				sprMission.setTileSprite(6);
			else if(nType == 28)
				sprMission.setTileSprite(5);
			else if(nType == 29)
				sprMission.setTileSprite(1);
			else if(nType == 30)
				sprMission.setTileSprite(2);
			else if(nType == 31)
				sprMission.setTileSprite(3);
		}
		else if(mData.nMissionType < 32){
			imgBurgerNBever = new PRImage(mContext, 118, 109);
			imgBurgerNBever.loadTiledImage("savebox_bever.png", 4, 8);
			sprMission = new PRSprite(mContext, 10 , 110);
			sprMission.loadTiledSprite(imgBurgerNBever);
			if(mData.nMissionType == 25)
				sprMission.setTileSprite(7);
			else if(mData.nMissionType == 26)
				sprMission.setTileSprite(4);
			else if(mData.nMissionType == 27)
				sprMission.setTileSprite(6);
			else if(mData.nMissionType == 28)
				sprMission.setTileSprite(5);
			else if(mData.nMissionType == 29)
				sprMission.setTileSprite(1);
			else if(mData.nMissionType == 30)
				sprMission.setTileSprite(2);
			else if(mData.nMissionType == 31)
				sprMission.setTileSprite(3);

		}
		else if(mData.nMissionType == 32 || mData.nMissionType == 43 || mData.nMissionType == 132 || mData.nMissionType == 143 || mData.nMissionType == 144 ){
			imgBurgerNBever = new PRImage(mContext, 128, 130);
			imgBurgerNBever.loadTiledImage("reward_circle.png", 4, 1);
			sprMission = new PRSprite(mContext, 34 , 90);
			sprMission.loadTiledSprite(imgBurgerNBever);
			if(mData.nMissionType == 32 || mData.nMissionType == 132)
				sprMission.setTileSprite(1);

			else if(mData.nMissionType == 43 || mData.nMissionType == 143 )
				sprMission.setTileSprite(2);
			else
				sprMission.setTileSprite(3);
		}
		else if((mData.nMissionType > 32  && mData.nMissionType < 43) || (mData.nMissionType > 132  && mData.nMissionType < 143)){
			int nType = mData.nMissionType;
			if(nType > 100)
				nType = nType - 100;
			
			imgBurgerNBever = new PRImage(mContext, 160, 315);
			imgBurgerNBever.loadTiledImage("char.png", 4, 10);
			sprMission = new PRSprite(mContext, 0 , -40);
			sprMission.loadTiledSprite(imgBurgerNBever);
			
			if(nType == 33)
				sprMission.setTileSprite(0);
			else if(nType == 34)
				sprMission.setTileSprite(4);
			else if(nType == 35)
				sprMission.setTileSprite(8);
			else if(nType == 36)
				sprMission.setTileSprite(12);
			else if(nType == 37)
				sprMission.setTileSprite(16);
			else if(nType == 38)
				sprMission.setTileSprite(20);
			else if(nType == 39)
				sprMission.setTileSprite(24);
			else if(nType == 40)
				sprMission.setTileSprite(28);
			else if(nType == 41)
				sprMission.setTileSprite(32);
			else if(nType == 42)
				sprMission.setTileSprite(36);
			
			// The character art is 160x315, so it is shrunk to 80% and placed at (0, -40) to fit
			// the panel.
			sprMission.mTiledSprite.setScale(0.8f);
		}
		else if(mData.nMissionType == 44 ){
			imgBurgerNBever = new PRImage(mContext, 128, 130);
			imgBurgerNBever.loadTiledImage("reward_lv.png", 4, 2);
			sprMission = new PRSprite(mContext, 34 , 90);
			sprMission.loadTiledSprite(imgBurgerNBever);
			
			if(mData.nMissionCnt == 10)
				sprMission.setTileSprite(0);
			else if(mData.nMissionCnt == 15)
				sprMission.setTileSprite(1);
			else if(mData.nMissionCnt == 20)
				sprMission.setTileSprite(2);
			else if(mData.nMissionCnt == 25)
				sprMission.setTileSprite(3);
			else if(mData.nMissionCnt == 30)
				sprMission.setTileSprite(4);
			else if(mData.nMissionCnt == 35)
				sprMission.setTileSprite(5);
			else if(mData.nMissionCnt == 40)
				sprMission.setTileSprite(6);
		}
		else if(mData.nMissionType > 44 && mData.nMissionType < 59 ){
			imgBurgerNBever = new PRImage(mContext, 128, 130);
			imgBurgerNBever.loadTiledImage("reward_dburger.png", 4, 4);
			sprMission = new PRSprite(mContext, 34 , 90);
			sprMission.loadTiledSprite(imgBurgerNBever);
			
			if(mData.nMissionType == 45)
				sprMission.setTileSprite(0);
			else if(mData.nMissionType == 46)
				sprMission.setTileSprite(1);
			else if(mData.nMissionType == 47)
				sprMission.setTileSprite(2);
			else if(mData.nMissionType == 48)
				sprMission.setTileSprite(3);
			else if(mData.nMissionType == 49)
				sprMission.setTileSprite(4);
			else if(mData.nMissionType == 50)
				sprMission.setTileSprite(5);
			else if(mData.nMissionType == 51)
				sprMission.setTileSprite(6);
			else if(mData.nMissionType == 52)
				sprMission.setTileSprite(7);
			else if(mData.nMissionType == 53)
				sprMission.setTileSprite(8);
			else if(mData.nMissionType == 54)
				sprMission.setTileSprite(9);
			else if(mData.nMissionType == 55)
				sprMission.setTileSprite(10);
			else if(mData.nMissionType == 56)
				sprMission.setTileSprite(11);
			else if(mData.nMissionType == 57)
				sprMission.setTileSprite(12);
			else if(mData.nMissionType == 58)
				sprMission.setTileSprite(13);
					
		}
		
		// Attaching to the panel lets the icon move and detach together with it.
		sprBack.attachChild(sprMission);
		sprMission.mTiledSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	/**
	 * Android views can only be created on the UI thread, so the banner is built inside
	 * runOnUiThread rather than on the game thread.
	 */
	public void AddAdam() {
		this.mContext.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				AdView adMobView = new AdView(mContext);
				adMobView.setAdSize(AdSize.BANNER);
				adMobView.setAdUnitId( PR.AD_ADMOB );
				FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 
						LayoutParams.WRAP_CONTENT);
				// Full-width banner pinned to the bottom centre, laid over the existing content
				// view.
				adParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

				mContext.addContentView(adMobView, adParams);
				AdRequest adRequest2 = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
				.build();
				adMobView.loadAd(adRequest2);
			}
		});
	}
	
	/**
	 * Uses mScene, so it must only run after attach. Detaching the panel also removes every child
	 * added to it, including the labels.
	 */
	public void detach(){
			sprBtn.unRegisterTouch(mScene);
			sprpBack.mSprite.detachSelf();
			sprBack.mSprite.detachSelf();
			sprBtn.mSprite.detachSelf();
			
			// Touch goes back to the burger only after the popup's button has stopped listening.
			gBurger.registerTouch();
	}
	
	/**
	 * The label text comes from mData, not from the argument. The branches are tested in order, so
	 * their ranges must not be reordered; 44, and any type that matches no branch, get no labels.
	 */
	public void setText(String sScore){
		boolean bResult = false;
		// Makes "Lilly.ttf" below resolve to font/Lilly.ttf in the assets.
		FontFactory.setAssetBasePath("font/");
		
		// The mTextBack copies are drawn slightly offset behind mText to form an outline
		if(mData.nMissionType < 32){
			mFont = FontFactory.createFromAsset(mContext.getFontManager(), mContext.getTextureManager(), 256, 256, TextureOptions.BILINEAR, mContext.getAssets(), "Lilly.ttf", 32, true, Color.parseColor("#ffffff"));
			mFont.load();
			mBackFont = FontFactory.createFromAsset(mContext.getFontManager(), mContext.getTextureManager(), 256, 256, TextureOptions.BILINEAR, mContext.getAssets(), "Lilly.ttf", 32, true, Color.parseColor("#000000"));
			mBackFont.load();
			
			mBackFont2 = FontFactory.createFromAsset(mContext.getFontManager(), mContext.getTextureManager(), 256, 256, TextureOptions.BILINEAR, mContext.getAssets(), "Lilly.ttf", 32, true, Color.parseColor("#f0612e"));
			mBackFont2.load();
			// The 13-character placeholder sizes each Text's vertex buffer, so later setText
			// strings must fit within 13 characters.
			mText = new Text(112, 150, mFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());			
		
			mTextBack = new Text(111, 150, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack2 = new Text(113, 150, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack3 = new Text(112, 149, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack4 = new Text(112, 151, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack5 = new Text(115, 151, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			
			// Target count only, for example "x20", at a fixed left position of 112.
			mTextBack.setText("x" + mData.nMissionCnt);
			mTextBack2.setText("x" + mData.nMissionCnt);
			mTextBack3.setText("x" + mData.nMissionCnt);
			mTextBack4.setText("x" + mData.nMissionCnt);
			mTextBack5.setText("x" + mData.nMissionCnt);
			mText.setText("x" + mData.nMissionCnt);
			
			mText.setX(112);
			mTextBack.setX(111);
			mTextBack2.setX(113);
			mTextBack3.setX(112);
			mTextBack4.setX(112);
			mTextBack5.setX(115);
			
			bResult = true;
		}
		else if(mData.nMissionType > 100 && mData.nMissionType < 132){
			// Progress missions 101..131 use a smaller 26-pt font and show the current count next
			// to the target.
			mFont = FontFactory.createFromAsset(mContext.getFontManager(), mContext.getTextureManager(), 256, 256, TextureOptions.BILINEAR, mContext.getAssets(), "Lilly.ttf", 26, true, Color.parseColor("#ffffff"));
			mFont.load();
			mBackFont = FontFactory.createFromAsset(mContext.getFontManager(), mContext.getTextureManager(), 256, 256, TextureOptions.BILINEAR, mContext.getAssets(), "Lilly.ttf", 26, true, Color.parseColor("#000000"));
			mBackFont.load();
			
			mBackFont2 = FontFactory.createFromAsset(mContext.getFontManager(), mContext.getTextureManager(), 256, 256, TextureOptions.BILINEAR, mContext.getAssets(), "Lilly.ttf", 26, true, Color.parseColor("#f0612e"));
			mBackFont2.load();
			mText = new Text(112, 185, mFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());			
		
			mTextBack = new Text(111, 185, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack2 = new Text(113, 185, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack3 = new Text(112, 184, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack4 = new Text(112, 186, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			// This copy uses the orange font and holds the current count; it is not part of the
			// outline.
			mTextBack5 = new Text(115, 185, mBackFont2, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			
			mTextBack.setText("/" + mData.nMissionCnt);
			mTextBack2.setText("/" + mData.nMissionCnt);
			mTextBack3.setText("/" + mData.nMissionCnt);
			mTextBack4.setText("/" + mData.nMissionCnt);
			mTextBack5.setText("" + mData.nCurCnt);
			mText.setText("/" + mData.nMissionCnt);
			
			// Right-aligns "/target" so it ends at x = 167. The orange current count is placed to
			// end 2 px before it: if "/50" is 40 wide it starts at 127, and a 30-wide "12" starts
			// at 127 - 30 - 2 = 95.
			float ff = mText.getWidth();
			
			mText.setX(167 - ff);
			mTextBack.setX(166 - ff);
			mTextBack2.setX(168 - ff);
			mTextBack3.setX(167 - ff);
			mTextBack4.setX(167 - ff);
			// Truncated to int, so the orange count lands on a whole-pixel position.
			int nFix = (int)(167 - ff);
			ff = mTextBack5.getWidth();
			
			mTextBack5.setX(nFix-ff-2);
			
			bResult = true;
		}
		else if(mData.nMissionType == 32){
			mFont = FontFactory.createFromAsset(mContext.getFontManager(), mContext.getTextureManager(), 256, 256, TextureOptions.BILINEAR, mContext.getAssets(), "Lilly.ttf", 20, true, Color.parseColor("#ffffff"));
			mFont.load();
			mBackFont = FontFactory.createFromAsset(mContext.getFontManager(), mContext.getTextureManager(), 256, 256, TextureOptions.BILINEAR, mContext.getAssets(), "Lilly.ttf", 20, true, Color.parseColor("#000000"));
			mBackFont.load();
			
			mBackFont2 = FontFactory.createFromAsset(mContext.getFontManager(), mContext.getTextureManager(), 256, 256, TextureOptions.BILINEAR, mContext.getAssets(), "Lilly.ttf", 20, true, Color.parseColor("#f0612e"));
			mBackFont2.load();
			mText = new Text(44, 150, mFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());			
		
			mTextBack = new Text(43, 150, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack2 = new Text(45, 150, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack3 = new Text(44, 149, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack4 = new Text(44, 151, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack5 = new Text(47, 150, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			
			mTextBack.setText(PR.getMoneyComma(mData.nMissionCnt) + "");
			mTextBack2.setText(PR.getMoneyComma(mData.nMissionCnt) + "");
			mTextBack3.setText(PR.getMoneyComma(mData.nMissionCnt) + "");
			mTextBack4.setText(PR.getMoneyComma(mData.nMissionCnt) + "");
			mTextBack5.setText(PR.getMoneyComma(mData.nMissionCnt) + "");
			mText.setText(PR.getMoneyComma(mData.nMissionCnt) + "");
			
			// Centres the label in a 105-px span starting at 44: the offset is (105 - width) / 2,
			// so a 65-px label gets 20 and mText sits at 64.
			float ff = mText.getWidth();
			ff = (105-ff)/2;
			mText.setX(44+ff);
			mTextBack.setX(43+ff);
			mTextBack2.setX(45+ff);
			mTextBack3.setX(44+ff);
			mTextBack4.setX(44+ff);
			mTextBack5.setX(47+ff);
			
			bResult = true;
		}
		else if(mData.nMissionType == 132){
			mFont = FontFactory.createFromAsset(mContext.getFontManager(), mContext.getTextureManager(), 256, 256, TextureOptions.BILINEAR, mContext.getAssets(), "Lilly.ttf", 20, true, Color.parseColor("#ffffff"));
			mFont.load();
			mBackFont = FontFactory.createFromAsset(mContext.getFontManager(), mContext.getTextureManager(), 256, 256, TextureOptions.BILINEAR, mContext.getAssets(), "Lilly.ttf", 20, true, Color.parseColor("#000000"));
			mBackFont.load();
			
			mBackFont2 = FontFactory.createFromAsset(mContext.getFontManager(), mContext.getTextureManager(), 256, 256, TextureOptions.BILINEAR, mContext.getAssets(), "Lilly.ttf", 20, true, Color.parseColor("#f0612e"));
			mBackFont2.load();
			mText = new Text(44, 150, mFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());			
		
			mTextBack = new Text(43, 150, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack2 = new Text(45, 150, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack3 = new Text(44, 149, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack4 = new Text(44, 151, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack5 = new Text(47, 150, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			
			
			// Integer division drops the remainder, so 2500 of 10000 shows as "2K" over "/10K".
			int nCurCnt = mData.nCurCnt/1000;
			int nMissionCnt = mData.nMissionCnt/1000;
			
			mTextBack.setText(nCurCnt + "K\n" + "/" + nMissionCnt + "K");
			mTextBack2.setText(nCurCnt + "K\n" + "/" + nMissionCnt + "K");
			mTextBack3.setText(nCurCnt + "K\n" + "/" + nMissionCnt + "K");
			mTextBack4.setText(nCurCnt + "K\n" + "/" + nMissionCnt + "K");
			mTextBack5.setText(nCurCnt + "K\n" + "/" + nMissionCnt + "K");
			mText.setText(nCurCnt + "K\n" + "/" + nMissionCnt + "K");
			
			// Same 105-px centring as type 32, applied to the two-line label.
			float ff = mText.getWidth();
			ff = (105-ff)/2;
			mText.setX(44+ff);
			mTextBack.setX(43+ff);
			mTextBack2.setX(45+ff);
			mTextBack3.setX(44+ff);
			mTextBack4.setX(44+ff);
			mTextBack5.setX(47+ff);
			
			bResult = true;

		}
		else if(mData.nMissionType == 143 || mData.nMissionType == 144){
			mFont = FontFactory.createFromAsset(mContext.getFontManager(), mContext.getTextureManager(), 256, 256, TextureOptions.BILINEAR, mContext.getAssets(), "Lilly.ttf", 20, true, Color.parseColor("#ffffff"));
			mFont.load();
			mBackFont = FontFactory.createFromAsset(mContext.getFontManager(), mContext.getTextureManager(), 256, 256, TextureOptions.BILINEAR, mContext.getAssets(), "Lilly.ttf", 20, true, Color.parseColor("#000000"));
			mBackFont.load();
			
			mBackFont2 = FontFactory.createFromAsset(mContext.getFontManager(), mContext.getTextureManager(), 256, 256, TextureOptions.BILINEAR, mContext.getAssets(), "Lilly.ttf", 20, true, Color.parseColor("#f0612e"));
			mBackFont2.load();
			mText = new Text(44, 191, mFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());			
		
			mTextBack = new Text(43, 191, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack2 = new Text(45, 191, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack3 = new Text(44, 190, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack4 = new Text(44, 192, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack5 = new Text(47, 191, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			
			// Plain "current/target", for example "3/10", centred the same way but lower, at y
			// 191.
			mTextBack.setText(mData.nCurCnt + "/" + mData.nMissionCnt);
			mTextBack2.setText(mData.nCurCnt + "/" + mData.nMissionCnt);
			mTextBack3.setText(mData.nCurCnt + "/" + mData.nMissionCnt);
			mTextBack4.setText(mData.nCurCnt + "/" + mData.nMissionCnt);
			mTextBack5.setText(mData.nCurCnt + "/" + mData.nMissionCnt);
			mText.setText(mData.nCurCnt + "/" + mData.nMissionCnt);
			
			float ff = mText.getWidth();
			ff = (105-ff)/2;
			mText.setX(44+ff);
			mTextBack.setX(43+ff);
			mTextBack2.setX(45+ff);
			mTextBack3.setX(44+ff);
			mTextBack4.setX(44+ff);
			mTextBack5.setX(47+ff);
			
			bResult = true;
		}
		else if(mData.nMissionType > 132 && mData.nMissionType < 143){
			mFont = FontFactory.createFromAsset(mContext.getFontManager(), mContext.getTextureManager(), 256, 256, TextureOptions.BILINEAR, mContext.getAssets(), "Lilly.ttf", 20, true, Color.parseColor("#ffffff"));
			mFont.load();
			mBackFont = FontFactory.createFromAsset(mContext.getFontManager(), mContext.getTextureManager(), 256, 256, TextureOptions.BILINEAR, mContext.getAssets(), "Lilly.ttf", 20, true, Color.parseColor("#000000"));
			mBackFont.load();
			
			mBackFont2 = FontFactory.createFromAsset(mContext.getFontManager(), mContext.getTextureManager(), 256, 256, TextureOptions.BILINEAR, mContext.getAssets(), "Lilly.ttf", 20, true, Color.parseColor("#f0612e"));
			mBackFont2.load();
			// Same right-aligned "/target" plus orange current count as 101..131, but ending at x
			// = 177 and using 20-pt text at y 205.
			mText = new Text(112, 205, mFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());			
		
			mTextBack = new Text(111, 205, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack2 = new Text(113, 205, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack3 = new Text(112, 204, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack4 = new Text(112, 206, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack5 = new Text(115, 205, mBackFont2, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			
			mTextBack.setText("/" + mData.nMissionCnt);
			mTextBack2.setText("/" + mData.nMissionCnt);
			mTextBack3.setText("/" + mData.nMissionCnt);
			mTextBack4.setText("/" + mData.nMissionCnt);
			mTextBack5.setText("" + mData.nCurCnt);
			mText.setText("/" + mData.nMissionCnt);
			
			float ff = mText.getWidth();
			
			mText.setX(177 - ff);
			mTextBack.setX(176 - ff);
			mTextBack2.setX(178 - ff);
			mTextBack3.setX(177 - ff);
			mTextBack4.setX(177 - ff);
			// Same whole-pixel anchor trick as above, 2 px left of the slash text.
			int nFix = (int)(177 - ff);
			ff = mTextBack5.getWidth();
			
			mTextBack5.setX(nFix-ff-2);
			
			bResult = true;
		}
		else if(mData.nMissionType > 32 && mData.nMissionType < 59){
			// Type 44 leaves before any font is created, so its level icon stands alone with no
			// label.
			if(mData.nMissionType == 44)
				return;
			mFont = FontFactory.createFromAsset(mContext.getFontManager(), mContext.getTextureManager(), 256, 256, TextureOptions.BILINEAR, mContext.getAssets(), "Lilly.ttf", 32, true, Color.parseColor("#ffffff"));
			mFont.load();
			mBackFont = FontFactory.createFromAsset(mContext.getFontManager(), mContext.getTextureManager(), 256, 256, TextureOptions.BILINEAR, mContext.getAssets(), "Lilly.ttf", 32, true, Color.parseColor("#000000"));
			mBackFont.load();
			
			mBackFont2 = FontFactory.createFromAsset(mContext.getFontManager(), mContext.getTextureManager(), 256, 256, TextureOptions.BILINEAR, mContext.getAssets(), "Lilly.ttf", 32, true, Color.parseColor("#f0612e"));
			mBackFont2.load();
			mText = new Text(112, 185, mFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());			
		
			mTextBack = new Text(111, 185, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack2 = new Text(113, 185, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack3 = new Text(112, 184, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack4 = new Text(112, 186, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			mTextBack5 = new Text(115, 185, mBackFont, "1234567890000" ,new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
			
			mTextBack.setText("x" + mData.nMissionCnt);
			mTextBack2.setText("x" + mData.nMissionCnt);
			mTextBack3.setText("x" + mData.nMissionCnt);
			mTextBack4.setText("x" + mData.nMissionCnt);
			mTextBack5.setText("x" + mData.nMissionCnt);
			mText.setText("x" + mData.nMissionCnt);
			
			// Fixed positions as in the first branch, but 35 px lower.
			mText.setX(112);
			mTextBack.setX(111);
			mTextBack2.setX(113);
			mTextBack3.setX(112);
			mTextBack4.setX(112);
			mTextBack5.setX(115);
			
			bResult = true;
		}
		
		// The outline copies are attached first and mText last, so the white text is drawn on top
		// of them.
		if(bResult){
			sprBack.mSprite.attachChild(mTextBack5);
			sprBack.mSprite.attachChild(mTextBack4);
			sprBack.mSprite.attachChild(mTextBack3);
			sprBack.mSprite.attachChild(mTextBack2);
			sprBack.mSprite.attachChild(mTextBack);
			sprBack.mSprite.attachChild(mText);
		}
	}
	
	/**
	 * Stores the scene references that detach and the start button rely on, so this must be called
	 * before the button can be pressed.
	 */
	public void attach(Scene scene, GameScene gScene){
		mScene = scene;
		mGameScene = gScene;
		sprpBack.attach(scene);
		sprBack.attach(scene);
		
		sprBtn.attach(scene);
		// Labels are built only now, after the panel is in the scene; the argument does not affect
		// what is shown.
		this.setText("x" + 10);
	    
		// Pauses the game scene's input while the popup is open; the start button restores it
		// through registerListener.
		gScene.unRegisterListener();
	}
}
