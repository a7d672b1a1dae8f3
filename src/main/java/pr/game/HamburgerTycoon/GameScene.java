/*
 * Runs one round of the burger shop screen, from setup through the end-of-round results. loadImage
 * reads saved progress and item stock, picks the background, front and tutorial-arrow images, and
 * builds the score and timer parts. attach then creates the Scene and the menu, guest, mission and
 * fever parts, and layers them. GameEnd drops the closed sign; when it lands, recordScore turns
 * the score into experience, bonuses and quest progress, then either reports to the server or
 * shows the result popup directly. loadImage must run before attach, and attach before any call
 * that reaches gGuest, gMenu or gFever.
 */
package pr.game.HamburgerTycoon;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.util.modifier.ease.EaseBounceOut;

import android.opengl.GLES20;
import android.os.Handler;

import pr.lib.prapp.PRAnimation;
import pr.lib.prapp.PRFps;
import pr.lib.prapp.PRImage;
import pr.lib.prapp.PRSprite;

public class GameScene 
{
	private PRFps fps = null;
	
	private PRImage back_img = null;
	private PRSprite sprBack = null;
	private PRImage front_img = null;
	private PRSprite sprFront = null;
	private PRImage closed_img = null;
	private PRSprite sprClosed = null;
	private PRImage arrow_img  = null;
	private PRSprite sprArrow  = null;
		
	private GScore gScore = null;
	private GTime gTime = null;
	private GMenu gMenu = null;
	private GGuest gGuest = null;
	private GMissionPopup gMission = null;
	private GFever gFever = null;
	
	/**
	 * Null until attach creates it; each call to attach replaces it with a new Scene.
	 */
	public Scene mScene = null;

	private BodyActivity mAct = null;
	private DataMgr m_dataMgr = null;
	public GameScene(BodyActivity act)
	{
		mAct = act;
	}
	
	/**
	 * Leaves the round without recording a score: it stops guests, menu and timer, then closes the
	 * activity and resets the shared config.
	 */
	public void GameGiveUp()
	{
		gGuest.end();
		gMenu.end();
		gTime.unRegisterListener();
		gTime.releaseTimer();
		
		mAct.finish();
		GConfig.initConfig(mAct);
	}
	/**
	 * Slides the closed sign from its start at y -106, above the screen, down to y 246 with a
	 * bounce ease; results are recorded only after that animation finishes.
	 */
	public void GameEnd()
	{
		gGuest.end();
		gMenu.end();
	
		PRAnimation ani = new PRAnimation(mAct, sprClosed);
		ani.MoveAnimation(1.0f, 
							122, 122, 
							-106, 246, 
						EaseBounceOut.getInstance() );
		ani.setListener(new PRAnimation.OnAnimationListener() {				
			@Override
			public void onStarted() {}				
			@Override
			public void onFinished() {				
				recordScore();
			}
		});
	}
	/**
	 * Level worked out from experience after this round's gain; it is compared against mLvPer to
	 * detect a level up.
	 */
	int m_resultLv = 0;
	/**
	 * Level read at load time; recordScore also uses it as the percent bonus on the score.
	 */
	int mLvPer = 0;
	int mLvUp = 0;
	/**
	 * Set to 1 only when the server returns a rank index that differs from the stored rank.
	 */
	int mRankUp = 0;
	int m_score2 = 0;
	int m_score3 = 0;
	/**
	 * Set to 10 when loadImage uses up one SB item; otherwise it stays 0.
	 */
	int mItemPer = 0;
	int mTotalScore = 0;
	////
	//m_score2 : 레벨 금수
	//m_score3 : 아이템 금수	
	//
	private boolean isMissionClear()
	{
		boolean bResult = false;
		// The mission counts as met once the current count reaches or passes the target, so a
		// target of 5 with a count of 5 is a clear.
		if( GConfig.qData.nMissionCnt <= GConfig.qData.nCurCnt ) 		
			bResult = true;
		return bResult;
	}
	private void createResultPopup()
	{
		// A clear wipes the quest and attaches the clear popup. Types above 100, such as 132 and
		// 143, whose count grows across rounds, save their progress before the result popup is
		// built.
		if( isMissionClear() )
		{
			QuestDB db = new QuestDB(mAct);
			db.clearQuest();
			GClearPopup c_popup = new GClearPopup(mAct, this, m_score2, m_score3, mLvUp, mRankUp);
			c_popup.attach(mScene);
		}
		else
		{
			if( GConfig.qData.nMissionType > 100 )
			{
				QuestDB db = new QuestDB(mAct);
				db.updateQuest(GConfig.qData);
				
				ResultPopup r_popup = new ResultPopup(mAct, this, m_score2, m_score3, mLvUp, mRankUp);
			}
			else
			{
				ResultPopup r_popup = new ResultPopup(mAct, this, m_score2, m_score3, mLvUp, mRankUp);
			}
		}
		
	}
	/**
	 * 결과값 저장
	 */
	private void recordScore()
	{	
		// Integer division drops the remainder: a score of 12345 gives 123 experience. With
		// itemExpPer at 20, the next line adds 24, for 147.
		GConfig.exp = GConfig.score / 100;
		
		//경험치 증가량 적용
		GConfig.exp += (GConfig.exp * GConfig.itemExpPer) / 100;
		
		// Experience is only added while the stored total is below this fixed ceiling; the level
		// check below runs either way.
		if( PR.pUser.nExp < 31990300 )
		{
			m_dataMgr.addExp(GConfig.exp);
			PR.pUser.nExp += GConfig.exp;
		}
		
		// 레벨업 체크
		m_resultLv = PR.getLvData(PR.pUser.nExp).nLv;		
		// Any change from the level at load time counts as a level up and grants 50 gold at once.
		if( m_resultLv != mLvPer ) 
		{ 
			//버거의신 보상 증가, 게임종료 후 게임오버 팝업 때 발동.버거의왕.
			mLvUp = 1;
			//버거의신 보상지급데이터 
			m_dataMgr.setItem(PRItem.ITEM_GOLD, m_dataMgr.getItem(PRItem.ITEM_GOLD) + 50);
		}			
		// 레벨 레벨 반영
		m_score2 = (GConfig.score*mLvPer)/100;
		//  아이템 금수반영
		m_score3 = (GConfig.score*mItemPer)/100;

		// 최종점수 반영 (레벨 + 아이템금수반영)	
		mTotalScore	= GConfig.score + m_score2 + m_score3;
		if( mTotalScore > 99999999 ) mTotalScore = 99999999;
		// 총 매출액 갱신		
		m_dataMgr.addTotalMoney( mTotalScore );
	
		////버거의여신 퀘스트 온매출 갱신		
		if( GConfig.qData.nMissionType == 32 ) //온매출
		{
			// Quest progress depends on the mission type: some types replace the count, others add
			// to it; any other type leaves it unchanged.
			GConfig.qData.nCurCnt = mTotalScore;
		}
		else if( GConfig.qData.nMissionType == 132 ) //온매출누적
		{
			GConfig.qData.nCurCnt += mTotalScore;
		}
		else if( GConfig.qData.nMissionType == 43 ) //퍼펙트클리어1회
		{
			if( GConfig.bPerfectClear == true )
			{
				GConfig.qData.nCurCnt = 1;
			}
		}
		else if( GConfig.qData.nMissionType == 143 ) //퍼펙트클리어누적
		{
			if( GConfig.bPerfectClear == true ) GConfig.qData.nCurCnt++;
		}
		else if( GConfig.qData.nMissionType == 44 ) //레벨달성
		{
			GConfig.qData.nCurCnt = m_resultLv;
		}
		
		
		// A new best goes through updateResult, and a level up alone goes through updateMyLv.
		// Otherwise the popup is shown at once, so every path ends in createResultPopup.
		if( PR.pUser.nScore < mTotalScore )	{						updateResult(); }
		else {
				if( mLvUp == 1 )	{	updateMyLv();	}
				else
				{
					// Stops and releases the background player and clears the reference, so later
					// paths skip it.
					if( mAct.MPs != null ) 
					{
						mAct.MPs.stop();
						mAct.MPs.release();
						mAct.MPs = null;
					}
					if( GConfig.bSoundPlay == true ) GConfig.mSoundResult.play();					
					createResultPopup();	
				}
		  }
		
	}
	
	public void updateResult()
	{/**
	 * 최고득점 업데이트
	 */
		Server server = new Server();
		
			if( mTotalScore > 99999999 ) mTotalScore = 99999999;
			// Retries each second on any nonzero error code, so the popup waits until the server
			// answers with 0.
			server.updateResult1(PR.pUser.sID, m_resultLv, mTotalScore, new OnIdxListener()
			{
				@Override
				public void onResult(int errCode, int nIdx)
				{
					if( errCode == ServerErr.NO_ERROR )
					{
					    // On success, the total becomes the stored score, and also the high score
					    // (saved to storage) when it beats the old one.
					    if( PR.pUser.nScore < mTotalScore )
					    {
					    	PR.pUser.nScore = mTotalScore;		
					    	
						    if( mTotalScore > PR.pUser.nHiScore )
						    {
						    	PR.pUser.nHiScore = PR.pUser.nScore;
						    	m_dataMgr.setHiScore(PR.pUser.nHiScore);
						    }
					    }
					  //랭크 변동 시.
					    if( PR.pUser.nRank != nIdx )
					    {   mRankUp = 1;  PR.pUser.nRank = nIdx; }
					    
							if( mAct.MPs != null ) 
							{
								mAct.MPs.stop();
								mAct.MPs.release();
								mAct.MPs = null;
							}
							if( GConfig.bSoundPlay == true ) GConfig.mSoundResult.play();					
							createResultPopup();
						}
					else new Handler().postDelayed(new Runnable() {
						public void run() { updateResult(); }
					}, 1000);	// tries again after a second
				}
			});
	}
	
	/**
	 * Sends only the new level; the index passed back is ignored.
	 */
	public void updateMyLv()
	{/**
	 * 레벨 업데이트
	 */
		Server server = new Server();
			if( mTotalScore > 99999999 ) mTotalScore = 99999999;
			// Like updateResult, this retries each second on every error.
			server.updateMyLv(PR.pUser.sID, m_resultLv, new OnIdxListener()
			{
				@Override
				public void onResult(int errCode, int nIdx)
				{
					if( errCode == ServerErr.NO_ERROR )
					{
									    
					    if( mAct.MPs != null ) 
						{
							mAct.MPs.stop();
							mAct.MPs.release();
							mAct.MPs = null;
						}
						if( GConfig.bSoundPlay == true ) GConfig.mSoundResult.play();					
						createResultPopup();		
					}
					else new Handler().postDelayed(new Runnable() {
						public void run() { updateMyLv(); }
					}, 1000);	// tries again after a second
				}
			});
	}

	/**
	 * Closes the activity and resets config without stopping guests, menu or timer.
	 */
	public void GameRemove()
	{			
		mAct.finish();
		GConfig.initConfig(mAct);
	}
	
	/**
	 * gGuest exists only after attach.
	 */
	public void GameStart()
	{
		gGuest.start();		
	}
	public void registerListener()
	{
		gMenu.registerListener();
		gTime.registerListener();
		gGuest.registerListener();
	}
	public void unRegisterListener()
	{
		gMenu.unRegisterListener();
		gTime.unRegisterListener();
		gGuest.unRegisterListener();
	}
	public void loadImage(Camera camera, Engine engine)
	{
		m_dataMgr = new DataMgr(mAct);
		
		// The user record is built from storage only the first time; later rounds reuse the one
		// already in memory.
		if( PR.pUser == null )
		{
			PR.pUser = new UserData();
			PR.pUser.sID = m_dataMgr.getUserId(); ////  ID 
			PR.pUser.nScore = m_dataMgr.getHiScore();
			PR.pUser.nHiScore = m_dataMgr.getHiScore();
			PR.pUser.nExp = m_dataMgr.getExp();   ////  경험치 
			PR.pUser.nToday = m_dataMgr.getToday();
		}
		
		//레벨 인센티브	
		mLvPer = PR.getLvData(m_dataMgr.getExp()).nLv;		
		//SB아이템 금수증가
		int nSB = m_dataMgr.getItem(PRItem.ITEM_SCORE_B);
		// Each round uses up one SB item, when any are owned.
		if( nSB > 0 )
		{
			m_dataMgr.setItem(PRItem.ITEM_SCORE_B, nSB-1);
			mItemPer = 10;
		}
		
		GConfig.mBurgerTutorial   = m_dataMgr.getFlagVal(PRFlag.TUTORIAL_BURGER);
		GConfig.mBeverageTutorial = m_dataMgr.getFlagVal(PRFlag.TUTORIAL_BEVERAGE);
		
		GConfig.setConfig(mAct, m_dataMgr);		
		GConfig.initSavebox();	
		
		// The background and front images each switch depending on whether the player owns the
		// table or chair item.
		back_img = new PRImage(mAct, 480, 800);
		///아이템 보유 시 이미지 바꾸기
		if( m_dataMgr.getItem(PRItem.ITEM_IN_TABLE) > 0 ) back_img.loadImage("game_body.png");
		else back_img.loadImage("game_body2.png");
		sprBack = new PRSprite(mAct, 0, 0);
		sprBack.load(back_img);		

		front_img = new PRImage(mAct, 480, 426);
		///아이템 보유 시 이미지 바꾸기
		if( m_dataMgr.getItem(PRItem.ITEM_IN_CHAIR) > 0 ) front_img.loadImage("game_body_front.png");
		else front_img.loadImage("game_body_front2.png");
		sprFront = new PRSprite(mAct, 0, 374);
		sprFront.load(front_img);	
		// Alpha blending lets transparent parts of the image show the layers beneath.
		sprFront.mSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		closed_img = new PRImage(mAct, 235, 106);
		closed_img.loadImage("closed.png");
		sprClosed = new PRSprite(mAct, 122, -106);
		sprClosed.load(closed_img);
		sprClosed.mSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// Updates must stay on, or registered modifiers and move animations would not run.
		sprClosed.mSprite.setIgnoreUpdate(false);
		
		arrow_img = new PRImage(mAct, 56, 52);
		arrow_img.loadImage("arrow.png");
		// At most one arrow is made: over the burger button while that tutorial is unfinished,
		// else over the beverage button once beverages are open. It is shared through GConfig and
		// starts hidden.
		if( GConfig.mBurgerTutorial == 0 )  //버거주문
		{			
			sprArrow = new PRSprite(mAct, 156, 605);
			sprArrow.load(arrow_img);		
			sprArrow.mSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			sprArrow.mSprite.setIgnoreUpdate(false);
			GConfig.sprArrow = sprArrow;
			// Shrinks from 1.0 to 0.8 and back, 0.7 each way, looping forever as a pulse.
			SequenceEntityModifier modifier = new SequenceEntityModifier(
					new ScaleModifier(0.7f, 1.0f, 0.8f), 
					new ScaleModifier(0.7f, 0.8f, 1.0f));
			
			LoopEntityModifier entityModifier = new LoopEntityModifier(modifier);
			GConfig.sprArrow.mSprite.registerEntityModifier(entityModifier);
			GConfig.sprArrow.mSprite.setVisible(false);
		} else if( GConfig.mBeverageTutorial == 0 && GConfig.bOpenBeverage == true ) //음료주문
		{
			sprArrow = new PRSprite(mAct, 13, 603);
			sprArrow.load(arrow_img);		
			sprArrow.mSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			sprArrow.mSprite.setIgnoreUpdate(false);
			GConfig.sprArrow = sprArrow;
			
			SequenceEntityModifier modifier = new SequenceEntityModifier(
					new ScaleModifier(0.7f, 1.0f, 0.8f), 
					new ScaleModifier(0.7f, 0.8f, 1.0f));
			LoopEntityModifier entityModifier = new LoopEntityModifier(modifier);
			GConfig.sprArrow.mSprite.registerEntityModifier(entityModifier);
			GConfig.sprArrow.mSprite.setVisible(false);
		}
		
		gScore = new GScore(mAct);
		gTime = new GTime(mAct, this);				
	}
	
	public void startFever()
	{
		GConfig.bFeverMode = true;
		gFever.start(this);
	}
	
	public void setScore(int nScore)
	{
		gScore.setText(nScore);
	}
	
	/**
	 * Attach order is drawing order: background, timer, score, guests, front counter, menu, closed
	 * sign, mission popup, and the arrow on top.
	 */
	public void attach()
	{
		mScene = new Scene();
				
		gMenu = new GMenu(mAct, mScene);
		gGuest = new GGuest(mAct, mScene, gMenu, gScore, this);
		gMission = new GMissionPopup(mAct, gMenu.gBurger, gTime); 
		gFever = new GFever(mAct, mScene);
				
		sprBack.attach(mScene);
		gTime.attach(mScene);
		gScore.attach(mScene);					    
		gGuest.attach(mScene);			
		sprFront.attach(mScene);			
		gMenu.attach(mScene);
		
		sprClosed.attach(mScene);
		gMission.attach(mScene, this);

		// Repeats the condition from loadImage, so sprArrow is non-null whenever it is attached.
		if( GConfig.mBurgerTutorial == 0 )  //버거주문
		{
			sprArrow.attach(mScene);			
		} else if( GConfig.mBeverageTutorial == 0 && GConfig.bOpenBeverage == true ) //음료주문
		{
			sprArrow.attach(mScene);			
		}
		mScene.setTouchAreaBindingOnActionDownEnabled(true);
	}
}
