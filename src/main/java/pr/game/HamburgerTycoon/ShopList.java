/*
 * Runs the shop screen of shopActivity. The constructor binds the detail panel's views, builds
 * twenty ShopData tiles, and shows them four per row through MyListAdapter. Tapping a tile sets
 * mShopMode and mCurData, and setShopText then calls the matching set...Text method, which reads
 * the item's level from DataMgr, fills the panel and writes the current prices into mCurData. The
 * buy buttons call purchaseCurItem or purchaseItem1 to purchaseItem3, which check the balance
 * against those prices, persist the upgrade through DataMgr, run setShopText again for the next
 * tier, redraw the tiles and refresh the activity's star and gold labels. The purchase methods
 * rely on prices already in mCurData, so a set...Text call for the current mode has to run before
 * any buy.
 */
package pr.game.HamburgerTycoon;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Holds no game values of its own: levels and balances live in DataMgr and are read again on every
 * refresh and purchase, while the ShopData entries only keep what the last refresh computed for
 * display and price checks.
 */
public class ShopList {
	/**
	 * Each constant is both the nIdx of one list entry and a possible mShopMode; dataSet adds the
	 * entries in ascending order, so the entry at list index k carries nIdx k + 1, from SUPER_STAR
	 * at index 0 to SHOP at index 19.
	 */
	public static int SUPER_STAR	=	1;
	public static int GOLD			=	2;
	public static int SCORE_B		=	3;
	public static int EXP_B			=	4;
	public static int SAVEBOX_EXP	=	5;
	public static int FRENCHBOX_EXP	=	6;
	public static int FRENCH_SPEED	=	7;
	public static int BEVERAGE_SPEED=	8;
	public static int ICECREAM_SPEED=	9;
	public static int STUFF			=	10;
	public static int TIME_EXP		=	11;
	public static int GOLD_PER		=	12;
	public static int FEVER_TIME	=	13;
	public static int OPEN_OREO		=	14;
	public static int OPEN_BEVERAGE =	15;
	public static int OPEN_ONION	=	16;
	public static int TIP			=	17;
	public static int INTERIOR1		=	18;
	public static int INTERIOR2		=	19;
	/**
	 * The SHOP tile opens ShopPopup instead of selecting a mode, so a tile tap never makes it
	 * mShopMode and setShopText has no branch for it.
	 */
	public static int SHOP			=	20;
	
	/**
	 * The owning activity supplies every view found in the constructor, plus the mCoinText and
	 * mGoldText labels rewritten after each purchase and after ShopPopup reports back.
	 */
	shopActivity		mActivity	=	null;
	/**
	 * Redrawn with notifyDataSetChanged after every selection or purchase, so the highlighted tile
	 * follows mShopMode and the badge counts follow the entries.
	 */
	MyListAdapter 		m_adapter	= 	null;
	ListView			bt			= 	null;
	/**
	 * Twenty entries whose order is fixed by dataSet; the adapter reads it as row * 4 + column, so
	 * its size has to stay equal to four times getCount.
	 */
	ArrayList<ShopData>	mDataList	=	null;
	
	/**
	 * Detail panel for items bought with the single main button; mOpenImg and mOpenText are filled
	 * only by the unlock and interior items and cleared by every other setter.
	 */
	TextView	mTextSubject	=	null;
	ImageView 	mImgCoin		=	null;
	TextView	mTextPrice		=	null;
	TextView	mTextBody		=	null;
	Button		mBtn			=	null;
	ImageView	mOpenImg		=	null;
	TextView	mOpenText		=	null;
	
	/**
	 * Row of up to three upgrade slots, each with a level label, a coin icon, a price, a picture
	 * and its own buy button wired to purchaseItem1, purchaseItem2 or purchaseItem3; the third
	 * slot is hidden for items with only two tracks.
	 */
	LinearLayout	mThreeLayout	=	null;
	RelativeLayout	mLayout1		=	null;
	TextView		mLTextLv1		=	null;
	ImageView 		mLImgCoin1		=	null;
	TextView		mLTextPrice1	=	null;
	ImageView 		mLImgBody1		=	null;
	Button			mLBtn1			=	null;
	
	RelativeLayout	mLayout2		=	null;
	TextView		mLTextLv2		=	null;
	ImageView 		mLImgCoin2		=	null;
	TextView		mLTextPrice2	=	null;
	ImageView 		mLImgBody2		=	null;
	Button			mLBtn2			=	null;
	
	RelativeLayout	mLayout3		=	null;
	TextView		mLTextLv3		=	null;
	ImageView 		mLImgCoin3		=	null;
	TextView		mLTextPrice3	=	null;
	ImageView 		mLImgBody3		=	null;
	Button			mLBtn3			=	null;
	
	/**
	 * Chooses the branch taken by setShopText and by every purchase method; starts at SUPER_STAR,
	 * which matches the entry dataSet assigns to mCurData.
	 */
	int				mShopMode		=	SUPER_STAR;
	/**
	 * Points at the selected entry inside mDataList, not a copy, so counts and prices written by
	 * the set...Text methods land in that entry and show in its tile badge on the next redraw;
	 * nPrice serves the main button and slot 1, nPrice2 slot 2 and nPrice3 slot 3.
	 */
	ShopData 		mCurData		=	null;
	/**
	 * Source of every balance, item count and flag this class reads or writes; created in the
	 * constructor before dataSet needs it.
	 */
	DataMgr			mDataMgr		=	null;
	
	/**
	 * Needs the activity's layout to be in place already, because every findViewById result is
	 * used without a null check; the order below is DataMgr, then dataSet, then the adapter, since
	 * each step reads what the one before produced.
	 */
	public ShopList(shopActivity act)
	{
		mActivity	=	act;
		mDataList	=	new ArrayList<ShopData>();
		
		mTextSubject	=	(TextView)mActivity.findViewById(R.id.textView12);
		mImgCoin		=	(ImageView)mActivity.findViewById(R.id.ImageView07);
		mTextPrice		=	(TextView)mActivity.findViewById(R.id.TextView12);
		mTextBody		=	(TextView)mActivity.findViewById(R.id.textView19);
		mBtn			=	(Button)mActivity.findViewById(R.id.Button01);
		mOpenImg		=	(ImageView)mActivity.findViewById(R.id.imageView3);
		mOpenText		=	(TextView)mActivity.findViewById(R.id.textView2);
		
		mThreeLayout	=	(LinearLayout)mActivity.findViewById(R.id.threeLayout);
		
		mLayout1		=	(RelativeLayout)mActivity.findViewById(R.id.RelativeLayout03);
		mLTextLv1		=	(TextView)mActivity.findViewById(R.id.TextView07);
		mLImgCoin1		=	(ImageView)mActivity.findViewById(R.id.ImageView01);
		mLTextPrice1	=	(TextView)mActivity.findViewById(R.id.TextView06);
		mLImgBody1		=	(ImageView)mActivity.findViewById(R.id.ImageView06);
		mLBtn1			=	(Button)mActivity.findViewById(R.id.Button02);
		
		mLayout2		=	(RelativeLayout)mActivity.findViewById(R.id.RelativeLayout01);
		mLTextLv2		=	(TextView)mActivity.findViewById(R.id.textView10);
		mLImgCoin2		=	(ImageView)mActivity.findViewById(R.id.ImageView02);
		mLTextPrice2	=	(TextView)mActivity.findViewById(R.id.TextView01);
		mLImgBody2		=	(ImageView)mActivity.findViewById(R.id.ImageView03);
		mLBtn2			=	(Button)mActivity.findViewById(R.id.Button03);
		
		mLayout3		=	(RelativeLayout)mActivity.findViewById(R.id.RelativeLayout02);
		mLTextLv3		=	(TextView)mActivity.findViewById(R.id.TextView08);
		mLImgCoin3		=	(ImageView)mActivity.findViewById(R.id.ImageView04);
		mLTextPrice3	=	(TextView)mActivity.findViewById(R.id.TextView04);
		mLImgBody3		=	(ImageView)mActivity.findViewById(R.id.ImageView05);
		mLBtn3			=	(Button)mActivity.findViewById(R.id.Button04);
		
		// Opens with an empty detail panel. The three-slot row stays hidden
		// until a multi-slot tile is picked.
		mOpenImg.setImageDrawable( null);
		// The constructor does not call setShopText, so the subject, price and body views keep
		// whatever they held until the first tile tap or purchase refreshes them.
		mOpenText.setText("");
		mThreeLayout.setVisibility( View.INVISIBLE);
		
		// Created before dataSet because dataSet reads the superstar, gold burger and booster
		// counts and the two box capacities from it.
		mDataMgr	=	new DataMgr( mActivity);
		dataSet();
		
		// The list is attached only after dataSet, so the adapter's first getView finds all twenty
		// entries it indexes.
		bt 	= 	(ListView)mActivity.findViewById(R.id.listView1);
		bt.setCacheColorHint(Color.parseColor("#00000000")); //리스트뷰 드래깅시 깜빡거리는거 없애줌
		m_adapter 	= 	new MyListAdapter( mActivity);
		bt.setAdapter( m_adapter);

		// Row clicks are ignored here; selection goes through the four per-tile click listeners
		// set in getView, because one row holds four separate tiles.
		bt.setOnItemClickListener( new AdapterView.OnItemClickListener()
		{
			@Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) 
            {
			}
		});
		
		// The main button buys whatever the single-item panel shows, using mCurData.nPrice or, for
		// some modes, a fixed amount.
		mBtn.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				purchaseCurItem();
			}
		});
		
		// Slot buttons map one to one onto purchaseItem1, purchaseItem2 and purchaseItem3, which
		// read nPrice, nPrice2 and nPrice3 respectively.
		mLBtn1.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				purchaseItem1();
			}
		});
		
		mLBtn2.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				purchaseItem2();
			}
		});
		
		mLBtn3.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				purchaseItem3();
			}
		});
	}
	
	/**
	 * Builds the twenty tiles in constant order. Only the first six entries get counts or prices
	 * here; the rest carry just an index and an image until their set...Text method runs after a
	 * tile tap.
	 */
	private void dataSet()
	{
		ShopData data	=	new ShopData();
		data.nIdx		=	SUPER_STAR;
		data.nImgRes	=	R.drawable.super_star;
		// Badge count for the first tile; the adapter shows it only when it is non-zero.
		data.nItemCnt	=	mDataMgr.getItem( PRItem.ITEM_SUPERSTAR);
		data.nPrice		=	200;
		// nType is 0 for the two star-priced entries and 1 for the gold-priced ones, matching the
		// star coin or plain coin icon the setters show next to the price.
		data.nType		=	0;
		mDataList.add( data);
		// The first tile starts selected, consistent with mShopMode's initial SUPER_STAR value.
		mCurData		=	data;
		
		data			=	new ShopData();
		data.nIdx		=	GOLD;
		data.nImgRes	=	R.drawable.item_gold;
		data.nItemCnt	=	mDataMgr.getItem( PRItem.ITEM_GOLD_BURGER);
		data.nPrice		=	250;
		data.nType		=	0;
		mDataList.add( data);

		data			=	new ShopData();
		data.nIdx		=	SCORE_B;
		data.nImgRes	=	R.drawable.score_booster;
		data.nItemCnt	=	mDataMgr.getItem( PRItem.ITEM_SCORE_B);
		data.nPrice		=	15;
		data.nType		=	1;
		mDataList.add( data);
		
		data			=	new ShopData();
		data.nIdx		=	EXP_B;
		data.nImgRes	=	R.drawable.exp_booster;
		data.nItemCnt	=	mDataMgr.getItem( PRItem.ITEM_EXP_B);
		data.nPrice		=	15;
		data.nType		=	1;
		mDataList.add( data);
		
		//증설
		data				=	new ShopData();
		data.nIdx			=	SAVEBOX_EXP;
		data.nImgRes		=	R.drawable.item_savebox;
		// The price follows from the stored capacity: 6 gives 2500, 12 gives 5000, and any other
		// value, such as 18, gives 0.
		data.nItemCnt		=	mDataMgr.getFlagVal( PRFlag.SAVEBOX_MAX);	//최대 18칸
		if( data.nItemCnt == 6)
			data.nPrice		=	2500;
		else if( data.nItemCnt == 12)
			data.nPrice		=	5000;
		else
			data.nPrice		=	0;
		data.nType			=	1;
		mDataList.add( data);
		
		//증설
		data				=	new ShopData();
		data.nIdx			=	FRENCHBOX_EXP;
		data.nImgRes		=	R.drawable.item_french_expend;
		data.nItemCnt		=	mDataMgr.getFlagVal( PRFlag.FRENCHBOX_MAX);	//최대 4칸
		data.nType			=	1;
		// Capacity 2 is the only value that still has a price (3000); any other value is treated
		// as fully expanded with price 0.
		if( data.nItemCnt == 2)
			data.nPrice		=	3000;
		else
			data.nPrice		=	0;
		mDataList.add( data);
		
		//두개콤보
		data			=	new ShopData();
		data.nIdx		=	FRENCH_SPEED;
		data.nImgRes	=	R.drawable.item_french_speed;
		data.nType		=	1;
		mDataList.add( data);
		
		data			=	new ShopData();
		data.nIdx		=	BEVERAGE_SPEED;
		data.nImgRes	=	R.drawable.item_beverage_speed;
		data.nItemCnt	=	0;
		mDataList.add( data);
		
		data			=	new ShopData();
		data.nIdx		=	ICECREAM_SPEED;
		data.nImgRes	=	R.drawable.item_icecream_speed;
		data.nItemCnt	=	0;
		mDataList.add( data);
		
		data			=	new ShopData();
		data.nIdx		=	STUFF;
		data.nImgRes	=	R.drawable.item_stuff;
		data.nItemCnt	=	0;
		mDataList.add( data);
		
		//시간증가
		data			=	new ShopData();
		data.nIdx		=	TIME_EXP;
		data.nImgRes	=	R.drawable.item_time;
		data.nItemCnt	=	0;
		mDataList.add( data);

		data			=	new ShopData();
		data.nIdx		=	GOLD_PER;
		data.nImgRes	=	R.drawable.item_gold_permanent;
		data.nItemCnt	=	0;
		mDataList.add( data);
		
		//fevertime
		data			=	new ShopData();
		data.nIdx		=	FEVER_TIME;
		data.nImgRes	=	R.drawable.item_fever_time;
		data.nItemCnt	=	0;
		mDataList.add( data);
		
		data			=	new ShopData();
		data.nIdx		=	OPEN_OREO;
		data.nImgRes	=	R.drawable.item_oreo;
		data.nItemCnt	=	0;
		mDataList.add( data);

		data			=	new ShopData();
		data.nIdx		=	OPEN_BEVERAGE;
		data.nImgRes	=	R.drawable.item_sprite;
		data.nItemCnt	=	0;
		mDataList.add( data);

		data			=	new ShopData();
		data.nIdx		=	OPEN_ONION;
		data.nImgRes	=	R.drawable.item_onionring;
		data.nItemCnt	=	0;
		mDataList.add( data);
		
		//tip
		data			=	new ShopData();
		data.nIdx		=	TIP;
		data.nImgRes	=	R.drawable.item_tip;
		data.nItemCnt	=	0;
		mDataList.add( data);

		//interior
		data			=	new ShopData();
		data.nIdx		=	INTERIOR1;
		data.nImgRes	=	R.drawable.item_interior1;
		data.nItemCnt	=	0;
		mDataList.add( data);
		
		data			=	new ShopData();
		data.nIdx		=	INTERIOR2;
		data.nImgRes	=	R.drawable.item_interior2;
		data.nItemCnt	=	0;
		mDataList.add( data);
		
		//shop
		data			=	new ShopData();
		data.nIdx		=	SHOP;
		data.nImgRes	=	R.drawable.item_shop;
		data.nItemCnt	=	0;
		mDataList.add( data);
	}
	
	/**
	 * Shown when a star-priced purchase fails for lack of stars. The confirm button opens
	 * ShopPopup and the cancel button only closes the dialog; neither one retries the purchase.
	 */
	private void notEnoughStarPopup()
	{
		AlertDialog.Builder dlg = new AlertDialog.Builder(	mActivity);
		dlg.setTitle( mActivity.getString( R.string.app_name));
		dlg.setMessage( mActivity.getString( R.string.not_enough_star));
		dlg.setPositiveButton( mActivity.getString( R.string.go_shop), new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which ) 
			{
				// The listener passed to ShopPopup is the only link back to this screen, so the
				// balance labels can be corrected once the popup calls onResult.
				new ShopPopup( mActivity, new OnShopListener()
				{
					@Override
					public void onResult() 
					{
						// Both balances are read again from DataMgr rather than from local values,
						// so the labels show whatever the popup left in storage.
						mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
						mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
					}
				});
			}
		});
		dlg.setNegativeButton( mActivity.getString( R.string.cancel), new DialogInterface.OnClickListener() 
		{
			public void onClick(	DialogInterface dialog, int which ) 
			{
			}
		});
		dlg.show();
	}
	
	/**
	 * Same dialog as notEnoughStarPopup, for gold-priced purchases, with the gold message;
	 * confirming also opens ShopPopup and refreshes both labels on its result.
	 */
	private void notEnoughGoldPopup()
	{
		AlertDialog.Builder dlg = new AlertDialog.Builder(	mActivity);
		dlg.setTitle( mActivity.getString( R.string.app_name));
		dlg.setMessage( mActivity.getString( R.string.not_enough_gold));
		dlg.setPositiveButton( mActivity.getString( R.string.go_shop), new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which ) 
			{
				new ShopPopup( mActivity, new OnShopListener()
				{
					@Override
					public void onResult() 
					{
						mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
						mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
					}
				});
			}
		});
		dlg.setNegativeButton( mActivity.getString( R.string.cancel), new DialogInterface.OnClickListener() 
		{
			public void onClick(	DialogInterface dialog, int which ) 
			{
			}
		});
		dlg.show();
	}
	
	/**
	 * Buys the single item shown in the panel. Every branch reads the balance, shows a not-enough
	 * popup when it is short, otherwise checks the item's cap, subtracts the price, raises the
	 * level, then runs setShopText, redraws the tiles and rewrites both labels. Once the cap is
	 * reached the call does nothing and shows no message. Modes with slot buttons, and SHOP, match
	 * no branch here.
	 */
	public void purchaseCurItem()
	{
		// Fixed price of 200 stars with no cap, for example 450 stars become 250 and the superstar
		// count goes up by one.
		if( mShopMode == SUPER_STAR)
		{
			int nStar	=	mDataMgr.getItem( PRItem.ITEM_STAR);
			if( nStar < 200)
				notEnoughStarPopup();
			else
			{
				mDataMgr.setItem( PRItem.ITEM_STAR, nStar-200);
				mDataMgr.setItem( PRItem.ITEM_SUPERSTAR, mDataMgr.getItem( PRItem.ITEM_SUPERSTAR)+1);
				setShopText();
				m_adapter.notifyDataSetChanged();
				mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
				mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
			}
		}
		else if( mShopMode == GOLD)
		{
			// Fixed price of 250 stars, no cap; the popup is the star one because this tile is
			// star-priced.
			int nStar	=	mDataMgr.getItem( PRItem.ITEM_STAR);
			if( nStar < 250)
				notEnoughStarPopup();
			else
			{
				mDataMgr.setItem( PRItem.ITEM_STAR, nStar-250);
				mDataMgr.setItem( PRItem.ITEM_GOLD_BURGER, mDataMgr.getItem( PRItem.ITEM_GOLD_BURGER)+1);
				setShopText();
				m_adapter.notifyDataSetChanged();
				mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
				mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
			}
		}
		else if( mShopMode == SCORE_B)
		{
			// Score booster: fixed 15 gold per unit, no cap.
			int nGold	=	mDataMgr.getItem( PRItem.ITEM_GOLD);
			if( nGold < 15)
				notEnoughGoldPopup();
			else
			{
				mDataMgr.setItem( PRItem.ITEM_GOLD, nGold-15);
				mDataMgr.setItem( PRItem.ITEM_SCORE_B, mDataMgr.getItem( PRItem.ITEM_SCORE_B)+1);
				setShopText();
				m_adapter.notifyDataSetChanged();
				mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
				mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
			}
		}
		else if( mShopMode == EXP_B)
		{
			// Exp booster: fixed 40 gold per unit, matching the price setExpBoosterText displays.
			int nGold	=	mDataMgr.getItem( PRItem.ITEM_GOLD);
			if( nGold < 40)
				notEnoughGoldPopup();
			else
			{
				mDataMgr.setItem( PRItem.ITEM_GOLD, nGold-40);
				mDataMgr.setItem( PRItem.ITEM_EXP_B, mDataMgr.getItem( PRItem.ITEM_EXP_B)+1);
				setShopText();
				m_adapter.notifyDataSetChanged();
				mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
				mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
			}
		}
		else if( mShopMode == SAVEBOX_EXP)
		{
			// The price comes from mCurData, as set by setSaveboxText. Example: capacity 6, price
			// 2500, gold 3000 leaves 500 gold and capacity 12, and the refresh then asks 5000. At
			// capacity 18 the price is 0, so the balance check passes but the cap check below
			// stops the purchase.
			int nGold	=	mDataMgr.getItem( PRItem.ITEM_GOLD);
			if( mCurData.nPrice > nGold)
				notEnoughGoldPopup();
			else
			{
				int nSaveMax	=	mDataMgr.getFlagVal( PRFlag.SAVEBOX_MAX);
				// Each purchase adds 6, so the capacity moves 6, 12, 18 and this check closes the
				// item at 18.
				if( nSaveMax < 18)
				{
					mDataMgr.setItem( PRItem.ITEM_GOLD, nGold - mCurData.nPrice);
					mDataMgr.setFlag( PRFlag.SAVEBOX_MAX, mDataMgr.getFlagVal( PRFlag.SAVEBOX_MAX)+6);
					setShopText();
					m_adapter.notifyDataSetChanged();
					mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
					mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
				}
			}
		}
		else if( mShopMode == FRENCHBOX_EXP)
		{
			// Fries box: one step from 2 to 4 for mCurData.nPrice, 3000 at capacity 2; at 4 the
			// cap check below turns the purchase into a no-op.
			int nGold	=	mDataMgr.getItem( PRItem.ITEM_GOLD);
			if( mCurData.nPrice > nGold)
				notEnoughGoldPopup();
			else
			{
				int nFrenchMax	=	mDataMgr.getFlagVal( PRFlag.FRENCHBOX_MAX);
				if( nFrenchMax < 4)
				{
					mDataMgr.setItem( PRItem.ITEM_GOLD, nGold - mCurData.nPrice);
					mDataMgr.setFlag( PRFlag.FRENCHBOX_MAX, mDataMgr.getFlagVal( PRFlag.FRENCHBOX_MAX)+2);
					setShopText();
					m_adapter.notifyDataSetChanged();
					mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
					mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
				}
			}
		}
		else if( mShopMode == STUFF)
		{
			// The only gold-style upgrade paid in stars: the tier in ITEM_DISH_STUFF runs from 0
			// to 9. Example: at tier 2 the price is 400, so 500 stars become 100 and tier 3 is
			// then offered at 800; at tier 10 nothing changes.
			int nStar	=	mDataMgr.getItem( PRItem.ITEM_STAR);
			if( nStar < mCurData.nPrice)
				notEnoughStarPopup();
			else if( mDataMgr.getItem( PRItem.ITEM_DISH_STUFF) < 10)
			{
				mDataMgr.setItem( PRItem.ITEM_STAR, nStar - mCurData.nPrice);
				mDataMgr.setItem( PRItem.ITEM_DISH_STUFF, mDataMgr.getItem( PRItem.ITEM_DISH_STUFF)+1);
				setShopText();
				m_adapter.notifyDataSetChanged();
				mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
				mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
			}
		}
		else if( mShopMode == TIME_EXP)
		{
			// ITEM_TIME counts purchased levels from 0; each buy adds one and the check stops at
			// 12, which setTimeText shows as MAX.
			int nGold	=	mDataMgr.getItem( PRItem.ITEM_GOLD);
			if( mCurData.nPrice > nGold)
				notEnoughGoldPopup();
			else
			{
				int nTime	=	mDataMgr.getItem( PRItem.ITEM_TIME);
				if( nTime < 12)
				{
					mDataMgr.setItem( PRItem.ITEM_GOLD, nGold - mCurData.nPrice);
					mDataMgr.setItem( PRItem.ITEM_TIME, mDataMgr.getItem( PRItem.ITEM_TIME)+1);
					setShopText();
					m_adapter.notifyDataSetChanged();
					mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
					mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
				}
			}
		}
		else if( mShopMode == GOLD_PER)
		{
			// The gold burger percent level runs from 0 to 19, one step per purchase; at 20 the
			// cap check blocks further buys.
			int nGold	=	mDataMgr.getItem( PRItem.ITEM_GOLD);
			if( mCurData.nPrice > nGold)
				notEnoughGoldPopup();
			else
			{
				int nGoldPer	=	mDataMgr.getItem( PRItem.ITEM_GOLD_BURGER_P);
				if( nGoldPer < 20)
				{
					mDataMgr.setItem( PRItem.ITEM_GOLD, nGold - mCurData.nPrice);
					mDataMgr.setItem( PRItem.ITEM_GOLD_BURGER_P, mDataMgr.getItem( PRItem.ITEM_GOLD_BURGER_P)+1);
					setShopText();
					m_adapter.notifyDataSetChanged();
					mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
					mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
				}
			}
		}
		else if( mShopMode == FEVER_TIME)
		{
			// The fever flag starts its priced range at 15 in setFerverTimeText and each buy adds
			// one, so ten purchases move it from 15 to 25, where this check stops.
			int nGold	=	mDataMgr.getItem( PRItem.ITEM_GOLD);
			if( mCurData.nPrice > nGold)
				notEnoughGoldPopup();
			else
			{
				int nTime	=	mDataMgr.getFlagVal( PRFlag.FEVER_TIME);
				if( nTime < 25)
				{
					mDataMgr.setItem( PRItem.ITEM_GOLD, nGold - mCurData.nPrice);
					mDataMgr.setFlag( PRFlag.FEVER_TIME, mDataMgr.getFlagVal( PRFlag.FEVER_TIME)+1);
					setShopText();
					m_adapter.notifyDataSetChanged();
					mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
					mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
				}
			}
		}
		else if( mShopMode == OPEN_OREO)
		{
			// One-time unlock: the flag goes from 0 to 1 for mCurData.nPrice, and any later tap
			// with the flag set changes nothing.
			int nGold	=	mDataMgr.getItem( PRItem.ITEM_GOLD);
			if( mCurData.nPrice > nGold)
				notEnoughGoldPopup();
			else
			{
				int nOpenOreo	=	mDataMgr.getFlagVal( PRFlag.OPEN_OREO);
				if( nOpenOreo < 1)
				{
					mDataMgr.setItem( PRItem.ITEM_GOLD, nGold - mCurData.nPrice);
					mDataMgr.setFlag( PRFlag.OPEN_OREO, mDataMgr.getFlagVal( PRFlag.OPEN_OREO)+1);
					setShopText();
					m_adapter.notifyDataSetChanged();
					mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
					mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
				}
			}
		}
		else if( mShopMode == OPEN_BEVERAGE)
		{
			// Two-stage unlock at a fixed 1000 gold per stage, not taken from mCurData: the first
			// purchase raises OPEN_SPRITE and, once it is set, the next one raises OPEN_FANTA.
			// With both set the call changes nothing.
			int nGold	=	mDataMgr.getItem( PRItem.ITEM_GOLD);
			if( 1000 > nGold)
				notEnoughGoldPopup();
			else
			{
				int nOpenSprite	=	mDataMgr.getFlagVal( PRFlag.OPEN_SPRITE);
				if( nOpenSprite >= 1)
				{
					int nOpenFanta	=	mDataMgr.getFlagVal( PRFlag.OPEN_FANTA);
					if( nOpenFanta < 1)
					{
						mDataMgr.setItem( PRItem.ITEM_GOLD, nGold - 1000);
						mDataMgr.setFlag( PRFlag.OPEN_FANTA, mDataMgr.getFlagVal( PRFlag.OPEN_FANTA)+1);
						setShopText();
						m_adapter.notifyDataSetChanged();
						mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
						mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
					}
				}
				else
				{
					mDataMgr.setItem( PRItem.ITEM_GOLD, nGold - 1000);
					mDataMgr.setFlag( PRFlag.OPEN_SPRITE, mDataMgr.getFlagVal( PRFlag.OPEN_SPRITE)+1);
					setShopText();
					m_adapter.notifyDataSetChanged();
					mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
					mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
				}
			}
		}
		else if( mShopMode == OPEN_ONION)
		{
			// One-time unlock that writes the flag as 1 directly instead of incrementing it.
			int nGold	=	mDataMgr.getItem( PRItem.ITEM_GOLD);
			if( mCurData.nPrice > nGold)
				notEnoughGoldPopup();
			else
			{
				int nOpenOnion	=	mDataMgr.getFlagVal( PRFlag.OPEN_ONIONRING);
				if( nOpenOnion < 1)
				{
					mDataMgr.setItem( PRItem.ITEM_GOLD, nGold - mCurData.nPrice);
					mDataMgr.setFlag( PRFlag.OPEN_ONIONRING, 1);
					setShopText();
					m_adapter.notifyDataSetChanged();
					mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
					mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
				}
			}
		}
		else if( mShopMode == TIP)
		{
			// Tip level runs from 0 to 19 with prices from setTipText; the cap check stops at 20.
			int nGold	=	mDataMgr.getItem( PRItem.ITEM_GOLD);
			if( mCurData.nPrice > nGold)
				notEnoughGoldPopup();
			else
			{
				int nTip	=	mDataMgr.getFlagVal( PRFlag.GUEST_TIP);
				if( nTip < 20)
				{
					mDataMgr.setItem( PRItem.ITEM_GOLD, nGold - mCurData.nPrice);
					mDataMgr.setFlag( PRFlag.GUEST_TIP, mDataMgr.getFlagVal( PRFlag.GUEST_TIP)+1);
					setShopText();
					m_adapter.notifyDataSetChanged();
					mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
					mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
				}
			}
		}
		else if( mShopMode == INTERIOR1)
		{
			// One-time interior purchase: the chair count is set to 1, and with it already set the
			// call does nothing.
			int nGold	=	mDataMgr.getItem( PRItem.ITEM_GOLD);
			if( mCurData.nPrice > nGold)
				notEnoughGoldPopup();
			else
			{
				int nChair	=	mDataMgr.getItem( PRItem.ITEM_IN_CHAIR);
				if( nChair < 1)
				{
					mDataMgr.setItem( PRItem.ITEM_GOLD, nGold - mCurData.nPrice);
					mDataMgr.setItem( PRItem.ITEM_IN_CHAIR, 1);
					setShopText();
					m_adapter.notifyDataSetChanged();
					mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
					mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
				}
			}
		}
		else if( mShopMode == INTERIOR2)
		{
			// Same one-time pattern for the table item, priced at 4000 by setInterior2Text.
			int nGold	=	mDataMgr.getItem( PRItem.ITEM_GOLD);
			if( mCurData.nPrice > nGold)
				notEnoughGoldPopup();
			else
			{
				int nTable	=	mDataMgr.getItem( PRItem.ITEM_IN_TABLE);
				if( nTable < 1)
				{
					mDataMgr.setItem( PRItem.ITEM_GOLD, nGold - mCurData.nPrice);
					mDataMgr.setItem( PRItem.ITEM_IN_TABLE, 1);
					setShopText();
					m_adapter.notifyDataSetChanged();
					mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
					mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
				}
			}
		}
	}
	
	/**
	 * Buys slot 1 of the three-slot row using mCurData.nPrice. These upgrades lower a stored time
	 * value, so each cap check is a lower bound instead of an upper one.
	 */
	public void purchaseItem1()
	{
		if( mShopMode == FRENCH_SPEED)
		{
			int nGold	=	mDataMgr.getItem( PRItem.ITEM_GOLD);
			if( mCurData.nPrice > nGold)
				notEnoughGoldPopup();
			else
			{
				// FRENCH_TIME steps down by 2 from 32. Example: at 32 the price is 500, so 800
				// gold becomes 300 and the time becomes 30, which setFrenchSpeedText then prices
				// at 1000. The last purchase goes from 14 to 12, where this check fails and the
				// slot shows MAX.
				int nSec1	=	mDataMgr.getFlagVal( PRFlag.FRENCH_TIME);
				if( nSec1  > 12)
				{
					mDataMgr.setItem( PRItem.ITEM_GOLD, nGold - mCurData.nPrice);
					mDataMgr.setFlag( PRFlag.FRENCH_TIME, mDataMgr.getFlagVal( PRFlag.FRENCH_TIME) -2);
					setShopText();
					m_adapter.notifyDataSetChanged();
					mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
					mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
				}
			}
		}
		else if( mShopMode == BEVERAGE_SPEED)
		{
			int nGold	=	mDataMgr.getItem( PRItem.ITEM_GOLD);
			if( mCurData.nPrice > nGold)
				notEnoughGoldPopup();
			else
			{
				// COLA_TIME drops by one per purchase, 4 to 3 to 2 to 1; at 1 the check fails,
				// matching the MAX shown by setBeverageSpeedText.
				int nColaTime	=	mDataMgr.getFlagVal( PRFlag.COLA_TIME);
				if( nColaTime > 1)
				{
					mDataMgr.setItem( PRItem.ITEM_GOLD, nGold - mCurData.nPrice);
					mDataMgr.setFlag( PRFlag.COLA_TIME, mDataMgr.getFlagVal( PRFlag.COLA_TIME)-1);
					setShopText();
					m_adapter.notifyDataSetChanged();
					mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
					mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
				}
			}
		}
		else if( mShopMode == ICECREAM_SPEED)
		{
			int nGold	=	mDataMgr.getItem( PRItem.ITEM_GOLD);
			if( mCurData.nPrice > nGold)
				notEnoughGoldPopup();
			else
			{
				// SOFT_TIME drops by one from 6 and stops at 2, giving four levels priced by
				// setIcecreamSpeedText.
				int nSoftTime	=	mDataMgr.getFlagVal( PRFlag.SOFT_TIME);
				if( nSoftTime > 2)
				{
					mDataMgr.setItem( PRItem.ITEM_GOLD, nGold - mCurData.nPrice);
					mDataMgr.setFlag( PRFlag.SOFT_TIME, mDataMgr.getFlagVal( PRFlag.SOFT_TIME)-1);
					setShopText();
					m_adapter.notifyDataSetChanged();
					mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
					mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
				}
			}
		}
	}
	
	/**
	 * Slot 2 counterpart of purchaseItem1, charging mCurData.nPrice2 and lowering the second track
	 * of the selected item.
	 */
	public void purchaseItem2()
	{
		if( mShopMode == FRENCH_SPEED)
		{
			int nGold	=	mDataMgr.getItem( PRItem.ITEM_GOLD);
			if( mCurData.nPrice2 > nGold)
				notEnoughGoldPopup();
			else
			{
				// ONION_TIME uses the same table and step as the fries track: down by 2 from 32,
				// with the last purchase at 14.
				int nSec1	=	mDataMgr.getFlagVal( PRFlag.ONION_TIME);
				if( nSec1 > 12)
				{
					mDataMgr.setItem( PRItem.ITEM_GOLD, nGold - mCurData.nPrice2);
					mDataMgr.setFlag( PRFlag.ONION_TIME, mDataMgr.getFlagVal( PRFlag.ONION_TIME) -2);
					setShopText();
					m_adapter.notifyDataSetChanged();
					mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
					mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
				}
			}
		}
		else if( mShopMode == BEVERAGE_SPEED)
		{
			int nGold	=	mDataMgr.getItem( PRItem.ITEM_GOLD);
			if( mCurData.nPrice2 > nGold)
				notEnoughGoldPopup();
			else
			{
				// SPRITE_TIME uses the cola rules: down by one from 4, last purchase at 2.
				int nSpriteTime	=	mDataMgr.getFlagVal( PRFlag.SPRITE_TIME);
				if( nSpriteTime > 1)
				{
					mDataMgr.setItem( PRItem.ITEM_GOLD, nGold - mCurData.nPrice2);
					mDataMgr.setFlag( PRFlag.SPRITE_TIME, mDataMgr.getFlagVal( PRFlag.SPRITE_TIME)-1);
					setShopText();
					m_adapter.notifyDataSetChanged();
					mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
					mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
				}
			}
		}
		else if( mShopMode == ICECREAM_SPEED)
		{
			int nGold	=	mDataMgr.getItem( PRItem.ITEM_GOLD);
			if( mCurData.nPrice2 > nGold)
				notEnoughGoldPopup();
			else
			{
				// OREO_TIME uses the soft ice cream rules: down by one from 6, last purchase at 3.
				int nOreoTime	=	mDataMgr.getFlagVal( PRFlag.OREO_TIME);
				if( nOreoTime > 2)
				{
					mDataMgr.setItem( PRItem.ITEM_GOLD, nGold - mCurData.nPrice2);
					mDataMgr.setFlag( PRFlag.OREO_TIME, mDataMgr.getFlagVal( PRFlag.OREO_TIME)-1);
					setShopText();
					m_adapter.notifyDataSetChanged();
					mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
					mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
				}
			}
		}
	}
	
	/**
	 * Slot 3 exists only for beverage speed, so only that mode is handled; it charges nPrice3.
	 */
	public void purchaseItem3()
	{
		if( mShopMode == BEVERAGE_SPEED)
		{
			int nGold	=	mDataMgr.getItem( PRItem.ITEM_GOLD);
			if( mCurData.nPrice3 > nGold)
				notEnoughGoldPopup();
			else
			{
				// FANTA_TIME follows the cola and sprite rules: down by one from 4, blocked at 1.
				int nFantaTime	=	mDataMgr.getFlagVal( PRFlag.FANTA_TIME);
				if( nFantaTime > 1)
				{
					mDataMgr.setItem( PRItem.ITEM_GOLD, nGold - mCurData.nPrice3);
					mDataMgr.setFlag( PRFlag.FANTA_TIME, mDataMgr.getFlagVal( PRFlag.FANTA_TIME)-1);
					setShopText();
					m_adapter.notifyDataSetChanged();
					mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
					mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
				}
			}
		}
	}
	
	/**
	 * Pattern shared by the single-item setters: show the main button, clear the unlock picture
	 * and text, hide the slot row, then fill subject, currency icon, price and body and write the
	 * matching values into mCurData.
	 */
	public void setSuperstarText()
	{
		mBtn.setVisibility( Button.VISIBLE);
		mOpenImg.setImageDrawable( null);
		mOpenText.setText("");
		mThreeLayout.setVisibility( View.INVISIBLE);
		
		mTextSubject.setText(	mActivity.getString( R.string.super_star));
		mImgCoin.setImageResource( R.drawable.star_coin);
		mTextPrice.setText("200");
		mTextBody.setText(	mActivity.getString( R.string.superstar_body));
		
		mCurData.nType	=	0;
		mCurData.nPrice	=	200;
		// Re-read after every purchase so the badge on the first tile shows the new count on the
		// next redraw.
		mCurData.nItemCnt	=	mDataMgr.getItem( PRItem.ITEM_SUPERSTAR);
	}
	
	public void setItemGoldText()
	{
		mBtn.setVisibility( Button.VISIBLE);
		mOpenImg.setImageDrawable( null);
		mOpenText.setText("");
		mThreeLayout.setVisibility( View.INVISIBLE);
		
		mTextSubject.setText(	mActivity.getString( R.string.gold_burger));
		mImgCoin.setImageResource( R.drawable.star_coin);
		mTextPrice.setText("250");
		mTextBody.setText(	mActivity.getString( R.string.gold_burger_body));

		mCurData.nType	=	0;
		mCurData.nPrice	=	250;
		// Count written back into the gold burger entry, which supplies the second tile's badge.
		mCurData.nItemCnt	=	mDataMgr.getItem( PRItem.ITEM_GOLD_BURGER);
	}
	
	public void setScoreBoosterText()
	{
		mBtn.setVisibility( Button.VISIBLE);
		mOpenImg.setImageDrawable( null);
		mOpenText.setText("");
		mThreeLayout.setVisibility( View.INVISIBLE);
		
		mTextSubject.setText(	mActivity.getString( R.string.score_booster));
		mImgCoin.setImageResource( R.drawable.coin);
		mTextPrice.setText("15");
		mTextBody.setText(	mActivity.getString( R.string.score_booster_body));

		mCurData.nType	=	1;
		mCurData.nPrice	=	15;
		// The displayed "15" and the stored price agree with the fixed amount purchaseCurItem
		// charges for this mode.
		mCurData.nItemCnt	=	mDataMgr.getItem( PRItem.ITEM_SCORE_B);
	}
	
	public void setExpBoosterText()
	{
		mBtn.setVisibility( Button.VISIBLE);
		mOpenImg.setImageDrawable( null);
		mOpenText.setText("");
		mThreeLayout.setVisibility( View.INVISIBLE);
		
		mTextSubject.setText(	mActivity.getString( R.string.exp_booster));
		mImgCoin.setImageResource( R.drawable.coin);
		mTextPrice.setText("40");
		mTextBody.setText(	mActivity.getString( R.string.exp_booster_body));

		mCurData.nType	=	1;
		mCurData.nPrice	=	40;
		// Price 40 here, which is also what purchaseCurItem charges.
		mCurData.nItemCnt	=	mDataMgr.getItem( PRItem.ITEM_EXP_B);
	}
	
	//증설
	public void setSaveboxText()
	{
		// Offers the next storage expansion: capacity 6 shows Lv1 at 2500, 12 shows Lv2 at 5000,
		// and any other value shows MAX with the button hidden and price 0.
		mBtn.setVisibility( Button.VISIBLE);
		mOpenImg.setImageDrawable( null);
		mOpenText.setText("");
		mThreeLayout.setVisibility( View.INVISIBLE);
		
		mCurData.nType	=	1;
		int nSaveMax	=	mDataMgr.getFlagVal( PRFlag.SAVEBOX_MAX);	//nSaveMax 는 6칸씩 늘어남
		// The capacity is stored as the entry's count so the entry reflects the level just read.
		mCurData.nItemCnt	=	nSaveMax;
		if( nSaveMax == 6)
		{
			mTextSubject.setText( mActivity.getString( R.string.savebox)+" "+mActivity.getString( R.string.expend) + " Lv1");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText( "2,500");
			mTextBody.setText(	mActivity.getString( R.string.savebox_body_12));
			mCurData.nPrice	=	2500;
		}
		else if( nSaveMax == 12)
		{
			mTextSubject.setText( mActivity.getString( R.string.savebox)+" "+mActivity.getString( R.string.expend) + " Lv2");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText( "5,000");
			mTextBody.setText(	mActivity.getString( R.string.savebox_body_18));
			mCurData.nPrice	=	5000;
		}
		else
		{
			mTextSubject.setText( mActivity.getString( R.string.savebox)+" "+mActivity.getString( R.string.expend) + " MAX");
			mImgCoin.setImageDrawable( null);
			mTextPrice.setText( "");
			mTextBody.setText(	mActivity.getString( R.string.savebox)+" 18"+mActivity.getString( R.string.kan));
			mCurData.nPrice	=	0;
			mBtn.setVisibility( Button.INVISIBLE);
		}
	}
	
	//증설
	public void setFrenchExpendText()
	{
		// Fries box expansion: capacity 2 shows Lv1 at 3000; any other value shows MAX, a
		// four-slot text and a hidden button.
		mBtn.setVisibility( Button.VISIBLE);
		mOpenImg.setImageDrawable( null);
		mOpenText.setText("");
		mThreeLayout.setVisibility( View.INVISIBLE);
		
		mCurData.nType	=	1;
		int nFrenchMax	=	mDataMgr.getFlagVal( PRFlag.FRENCHBOX_MAX);	//nFrenchMax 는 2칸씩 늘어남
		mCurData.nItemCnt	=	nFrenchMax;
		if( nFrenchMax == 2)
		{
			mTextSubject.setText( mActivity.getString( R.string.frenchbox)+" "+mActivity.getString( R.string.expend) + " Lv1");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText( "3,000");
			mTextBody.setText(	mActivity.getString( R.string.frenchbox_exp));
			mCurData.nPrice	=	3000;
		}
		else
		{
			mTextSubject.setText( mActivity.getString( R.string.frenchbox)+" "+mActivity.getString( R.string.expend) + " MAX");
			mImgCoin.setImageDrawable( null);
			mTextPrice.setText( "");
			mTextBody.setText(	mActivity.getString( R.string.frenchbox)+" 4"+mActivity.getString( R.string.kan));
			mCurData.nPrice	=	0;
			mBtn.setVisibility( Button.INVISIBLE);
		}
	}
	
	/**
	 * Fries and onion speed, shown in slots 1 and 2 with slot 3 hidden. Both slot buttons are made
	 * visible first because the views are shared and a previous MAX branch may have hidden them.
	 */
	public void setFrenchSpeedText()
	{
		mBtn.setVisibility( Button.INVISIBLE);
		mOpenImg.setImageDrawable( null);
		mOpenText.setText("");
		mThreeLayout.setVisibility( View.VISIBLE);
		
		mCurData.nType	=	1;
		mTextSubject.setText(	mActivity.getString( R.string.french_speedup));
		mImgCoin.setImageDrawable( null);
		mTextPrice.setText("");
		mTextBody.setText("");

		mLayout3.setVisibility( View.INVISIBLE);
		mLBtn1.setVisibility( View.VISIBLE);
		mLBtn2.setVisibility( View.VISIBLE);
		
		// Level = (32 - time) / 2 + 1, so 26 shows Lv4 at 3000 and 14 shows Lv10 at 20000; any
		// other value, including 12 after the last purchase, falls to the MAX branch.
		int nFrenchTime	=	mDataMgr.getFlagVal( PRFlag.FRENCH_TIME);
		mCurData.nItemCnt	=	nFrenchTime;
		if( nFrenchTime == 32)
		{
			mLTextLv1.setText("Lv1");
			mLImgCoin1.setImageResource( R.drawable.coin);
			mLTextPrice1.setText("500");
			mLImgBody1.setImageResource( R.drawable.item_french);
			mCurData.nPrice	=	500;
		}
		else if( nFrenchTime == 30)
		{
			mLTextLv1.setText("Lv2");
			mLImgCoin1.setImageResource( R.drawable.coin);
			mLTextPrice1.setText("1,000");
			mLImgBody1.setImageResource( R.drawable.item_french);
			mCurData.nPrice	=	1000;
		}
		else if( nFrenchTime == 28)
		{
			mLTextLv1.setText("Lv3");
			mLImgCoin1.setImageResource( R.drawable.coin);
			mLTextPrice1.setText("2,000");
			mLImgBody1.setImageResource( R.drawable.item_french);
			mCurData.nPrice	=	2000;
		}
		else if( nFrenchTime == 26)
		{
			mLTextLv1.setText("Lv4");
			mLImgCoin1.setImageResource( R.drawable.coin);
			mLTextPrice1.setText("3,000");
			mLImgBody1.setImageResource( R.drawable.item_french);
			mCurData.nPrice	=	3000;
		}
		else if( nFrenchTime == 24)
		{
			mLTextLv1.setText("Lv5");
			mLImgCoin1.setImageResource( R.drawable.coin);
			mLTextPrice1.setText("4,500");
			mLImgBody1.setImageResource( R.drawable.item_french);
			mCurData.nPrice	=	4500;
		}
		else if( nFrenchTime == 22)
		{
			mLTextLv1.setText("Lv6");
			mLImgCoin1.setImageResource( R.drawable.coin);
			mLTextPrice1.setText("6,000");
			mLImgBody1.setImageResource( R.drawable.item_french);
			mCurData.nPrice	=	6000;
		}
		else if( nFrenchTime == 20)
		{
			mLTextLv1.setText("Lv7");
			mLImgCoin1.setImageResource( R.drawable.coin);
			mLTextPrice1.setText("8,000");
			mLImgBody1.setImageResource( R.drawable.item_french);
			mCurData.nPrice	=	8000;
		}
		else if( nFrenchTime == 18)
		{
			mLTextLv1.setText("Lv8");
			mLImgCoin1.setImageResource( R.drawable.coin);
			mLTextPrice1.setText("10,000");
			mLImgBody1.setImageResource( R.drawable.item_french);
			mCurData.nPrice	=	10000;
		}
		else if( nFrenchTime == 16)
		{
			mLTextLv1.setText("Lv9");
			mLImgCoin1.setImageResource( R.drawable.coin);
			mLTextPrice1.setText("12,000");
			mLImgBody1.setImageResource( R.drawable.item_french);
			mCurData.nPrice	=	12000;
		}
		else if( nFrenchTime == 14)
		{
			mLTextLv1.setText("Lv10");
			mLImgCoin1.setImageResource( R.drawable.coin);
			mLTextPrice1.setText("20,000");
			mLImgBody1.setImageResource( R.drawable.item_french);
			mCurData.nPrice	=	20000;
		}
		else
		{
			// Price 0 together with the hidden button keeps purchaseItem1 from being reached for a
			// maxed track.
			mCurData.nPrice	=	0;
			mLBtn1.setVisibility( View.INVISIBLE);
			mLTextLv1.setText("MAX");
			mLImgCoin1.setImageDrawable(null);
			mLTextPrice1.setText("");
			mLImgBody1.setImageResource( R.drawable.item_french);
		}
		
		// The onion track mirrors the fries table exactly, but writes nItemCnt2 and nPrice2, which
		// purchaseItem2 reads.
		int nOnionTime	=	mDataMgr.getFlagVal( PRFlag.ONION_TIME);
		mCurData.nItemCnt2	=	nOnionTime;
		if( nOnionTime == 32)
		{
			mLTextLv2.setText("Lv1");
			mLImgCoin2.setImageResource( R.drawable.coin);
			mLTextPrice2.setText("500");
			mLImgBody2.setImageResource( R.drawable.item_onion);
			mCurData.nPrice2	=	500;
		}
		else if( nOnionTime == 30)
		{
			mLTextLv2.setText("Lv2");
			mLImgCoin2.setImageResource( R.drawable.coin);
			mLTextPrice2.setText("1,000");
			mLImgBody2.setImageResource( R.drawable.item_onion);
			mCurData.nPrice2	=	1000;
		}
		else if( nOnionTime == 28)
		{
			mLTextLv2.setText("Lv3");
			mLImgCoin2.setImageResource( R.drawable.coin);
			mLTextPrice2.setText("2,000");
			mLImgBody2.setImageResource( R.drawable.item_onion);
			mCurData.nPrice2	=	2000;
		}
		else if( nOnionTime == 26)
		{
			mLTextLv2.setText("Lv4");
			mLImgCoin2.setImageResource( R.drawable.coin);
			mLTextPrice2.setText("3,000");
			mLImgBody2.setImageResource( R.drawable.item_onion);
			mCurData.nPrice2	=	3000;
		}
		else if( nOnionTime == 24)
		{
			mLTextLv2.setText("Lv5");
			mLImgCoin2.setImageResource( R.drawable.coin);
			mLTextPrice2.setText("4,500");
			mLImgBody2.setImageResource( R.drawable.item_onion);
			mCurData.nPrice2	=	4500;
		}
		else if( nOnionTime == 22)
		{
			mLTextLv2.setText("Lv6");
			mLImgCoin2.setImageResource( R.drawable.coin);
			mLTextPrice2.setText("6,000");
			mLImgBody2.setImageResource( R.drawable.item_onion);
			mCurData.nPrice2	=	6000;
		}
		else if( nOnionTime == 20)
		{
			mLTextLv2.setText("Lv7");
			mLImgCoin2.setImageResource( R.drawable.coin);
			mLTextPrice2.setText("8,000");
			mLImgBody2.setImageResource( R.drawable.item_onion);
			mCurData.nPrice2	=	8000;
		}
		else if( nOnionTime == 18)
		{
			mLTextLv2.setText("Lv8");
			mLImgCoin2.setImageResource( R.drawable.coin);
			mLTextPrice2.setText("10,000");
			mLImgBody2.setImageResource( R.drawable.item_onion);
			mCurData.nPrice2	=	10000;
		}
		else if( nOnionTime == 16)
		{
			mLTextLv2.setText("Lv9");
			mLImgCoin2.setImageResource( R.drawable.coin);
			mLTextPrice2.setText("12,000");
			mLImgBody2.setImageResource( R.drawable.item_onion);
			mCurData.nPrice2	=	12000;
		}
		else if( nOnionTime == 14)
		{
			mLTextLv2.setText("Lv10");
			mLImgCoin2.setImageResource( R.drawable.coin);
			mLTextPrice2.setText("20,000");
			mLImgBody2.setImageResource( R.drawable.item_onion);
			mCurData.nPrice2	=	20000;
		}
		else
		{
			mCurData.nPrice2	=	0;
			mLBtn2.setVisibility( View.INVISIBLE);
			mLTextLv2.setText("MAX");
			mLImgCoin2.setImageDrawable(null);
			mLTextPrice2.setText("");
			mLImgBody2.setImageResource( R.drawable.item_onion);
		}
	}
	
	/**
	 * Beverage speed uses all three slots (cola, sprite, fanta); slot 3 and all three buttons are
	 * made visible because other setters hide them.
	 */
	public void setBeverageSpeedText()
	{
		mBtn.setVisibility( Button.INVISIBLE);
		mOpenImg.setImageDrawable( null);
		mOpenText.setText("");
		mThreeLayout.setVisibility( View.VISIBLE);
		mLayout3.setVisibility( View.VISIBLE);
		mTextSubject.setText(	mActivity.getString( R.string.beverage_speedup));
		mImgCoin.setImageDrawable( null);
		mTextPrice.setText("");
		mTextBody.setText("");
		mLBtn1.setVisibility( View.VISIBLE);
		mLBtn2.setVisibility( View.VISIBLE);
		mLBtn3.setVisibility( View.VISIBLE);
		
		mCurData.nType	=	1;
		
		int nColaTime	=	mDataMgr.getFlagVal( PRFlag.COLA_TIME);
		// Level = 5 - time: 4 shows Lv1 at 1000, 3 shows Lv2 at 4000, 2 shows Lv3 at 8000, and
		// anything else shows MAX.
		if( nColaTime == 4)
		{
			mLTextLv1.setText("Lv1");
			mLImgCoin1.setImageResource( R.drawable.coin);
			mLTextPrice1.setText("1,000");
			mLImgBody1.setImageResource( R.drawable.item_cola);
			mCurData.nPrice	=	1000;
		}
		else if( nColaTime == 3)
		{
			mLTextLv1.setText("Lv2");
			mLImgCoin1.setImageResource( R.drawable.coin);
			mLTextPrice1.setText("4,000");
			mLImgBody1.setImageResource( R.drawable.item_cola);
			mCurData.nPrice	=	4000;
		}
		else if( nColaTime == 2)
		{
			mLTextLv1.setText("Lv3");
			mLImgCoin1.setImageResource( R.drawable.coin);
			mLTextPrice1.setText("8,000");
			mLImgBody1.setImageResource( R.drawable.item_cola);
			mCurData.nPrice	=	8000;
		}
		else
		{
			mCurData.nPrice	=	0;
			mLBtn1.setVisibility( View.INVISIBLE);
			mLTextLv1.setText("MAX");
			mLImgCoin1.setImageDrawable(null);
			mLTextPrice1.setText("");
			mLImgBody1.setImageResource( R.drawable.item_cola);
		}
		
		// Sprite slot, same three-tier table, stored in nPrice2 for purchaseItem2.
		int nSpriteTime	=	mDataMgr.getFlagVal( PRFlag.SPRITE_TIME);
		if( nSpriteTime == 4)
		{
			mLTextLv2.setText("Lv1");
			mLImgCoin2.setImageResource( R.drawable.coin);
			mLTextPrice2.setText("1,000");
			mLImgBody2.setImageResource( R.drawable.item_sprites);
			mCurData.nPrice2	=	1000;
		}
		else if( nSpriteTime == 3)
		{
			mLTextLv2.setText("Lv2");
			mLImgCoin2.setImageResource( R.drawable.coin);
			mLTextPrice2.setText("4,000");
			mLImgBody2.setImageResource( R.drawable.item_sprites);
			mCurData.nPrice2	=	4000;
		}
		else if( nSpriteTime == 2)
		{
			mLTextLv2.setText("Lv3");
			mLImgCoin2.setImageResource( R.drawable.coin);
			mLTextPrice2.setText("8,000");
			mLImgBody2.setImageResource( R.drawable.item_sprites);
			mCurData.nPrice2	=	8000;
		}
		else
		{
			mCurData.nPrice2	=	0;
			mLBtn2.setVisibility( View.INVISIBLE);
			mLTextLv2.setText("MAX");
			mLImgCoin2.setImageDrawable(null);
			mLTextPrice2.setText("");
			mLImgBody2.setImageResource( R.drawable.item_sprites);
		}
		
		
		// Fanta slot, same table again, stored in nPrice3, the only price purchaseItem3 reads.
		int nFantaTime	=	mDataMgr.getFlagVal( PRFlag.FANTA_TIME);
		if( nFantaTime == 4)
		{
			mLTextLv3.setText("Lv1");
			mLImgCoin3.setImageResource( R.drawable.coin);
			mLTextPrice3.setText("1,000");
			mLImgBody3.setImageResource( R.drawable.item_fanta);
			mCurData.nPrice3	=	1000;
		}
		else if( nFantaTime == 3)
		{
			mLTextLv3.setText("Lv2");
			mLImgCoin3.setImageResource( R.drawable.coin);
			mLTextPrice3.setText("4,000");
			mLImgBody3.setImageResource( R.drawable.item_fanta);
			mCurData.nPrice3	=	4000;
		}
		else if( nFantaTime == 2)
		{
			mLTextLv3.setText("Lv3");
			mLImgCoin3.setImageResource( R.drawable.coin);
			mLTextPrice3.setText("8,000");
			mLImgBody3.setImageResource( R.drawable.item_fanta);
			mCurData.nPrice3	=	8000;
		}
		else
		{
			mCurData.nPrice3	=	0;
			mLBtn3.setVisibility( View.INVISIBLE);
			mLTextLv3.setText("MAX");
			mLImgCoin3.setImageDrawable(null);
			mLTextPrice3.setText("");
			mLImgBody3.setImageResource( R.drawable.item_fanta);
		}
	}
	
	/**
	 * Soft ice cream and oreo speed in slots 1 and 2, with slot 3 hidden.
	 */
	public void setIcecreamSpeedText()
	{
		mBtn.setVisibility( Button.INVISIBLE);
		mOpenImg.setImageDrawable( null);
		mOpenText.setText("");
		mThreeLayout.setVisibility( View.VISIBLE);
		
		mLayout3.setVisibility( View.INVISIBLE);
		mTextSubject.setText(	mActivity.getString( R.string.icecream_speedup));
		mImgCoin.setImageDrawable( null);
		mTextPrice.setText("");
		mTextBody.setText("");
		mLayout3.setVisibility( View.INVISIBLE);
		mLBtn1.setVisibility( View.VISIBLE);
		mLBtn2.setVisibility( View.VISIBLE);
		
		mCurData.nType	=	1;
		
		int nSoftTime	=	mDataMgr.getFlagVal( PRFlag.SOFT_TIME);
		mCurData.nItemCnt	=	nSoftTime;
		// Level = 7 - time: 6 shows Lv1 at 1000, 5 Lv2 at 4000, 4 Lv3 at 6000, 3 Lv4 at 8000; 2 or
		// any other value shows MAX.
		if( nSoftTime == 6)
		{
			mLTextLv1.setText("Lv1");
			mLImgCoin1.setImageResource( R.drawable.coin);
			mLTextPrice1.setText("1,000");
			mLImgBody1.setImageResource( R.drawable.item_icecream);
			mCurData.nPrice	=	1000;
		}
		else if( nSoftTime == 5)
		{
			mLTextLv1.setText("Lv2");
			mLImgCoin1.setImageResource( R.drawable.coin);
			mLTextPrice1.setText("4,000");
			mLImgBody1.setImageResource( R.drawable.item_icecream);
			mCurData.nPrice	=	4000;
		}
		else if( nSoftTime == 4)
		{
			mLTextLv1.setText("Lv3");
			mLImgCoin1.setImageResource( R.drawable.coin);
			mLTextPrice1.setText("6,000");
			mLImgBody1.setImageResource( R.drawable.item_icecream);
			mCurData.nPrice	=	6000;
		}
		else if( nSoftTime == 3)
		{
			mLTextLv1.setText("Lv4");
			mLImgCoin1.setImageResource( R.drawable.coin);
			mLTextPrice1.setText("8,000");
			mLImgBody1.setImageResource( R.drawable.item_icecream);
			mCurData.nPrice	=	8000;
		}
		else
		{
			mCurData.nPrice	=	0;
			mLBtn1.setVisibility( View.INVISIBLE);
			mLTextLv1.setText("MAX");
			mLImgCoin1.setImageDrawable(null);
			mLTextPrice1.setText("");
			mLImgBody1.setImageResource( R.drawable.item_icecream);
		}

		int nOreoTime	=	mDataMgr.getFlagVal( PRFlag.OREO_TIME);
		// The oreo track uses the same four-tier table as soft ice cream, writing nItemCnt2 and
		// nPrice2.
		mCurData.nItemCnt2	=	nOreoTime;
		if( nOreoTime == 6)
		{
			mCurData.nPrice2	=	1000;
			mLTextLv2.setText("Lv1");
			mLImgCoin2.setImageResource( R.drawable.coin);
			mLTextPrice2.setText("1,000");
			mLImgBody2.setImageResource( R.drawable.item_oreo);
		}
		else if( nOreoTime == 5)
		{
			mLTextLv2.setText("Lv2");
			mLImgCoin2.setImageResource( R.drawable.coin);
			mLTextPrice2.setText("4,000");
			mLImgBody2.setImageResource( R.drawable.item_oreo);
			mCurData.nPrice2	=	4000;
		}
		else if( nOreoTime == 4)
		{
			mLTextLv2.setText("Lv3");
			mLImgCoin2.setImageResource( R.drawable.coin);
			mLTextPrice2.setText("6,000");
			mLImgBody2.setImageResource( R.drawable.item_oreo);
			mCurData.nPrice2	=	6000;
		}
		else if( nOreoTime == 3)
		{
			mLTextLv2.setText("Lv4");
			mLImgCoin2.setImageResource( R.drawable.coin);
			mLTextPrice2.setText("8,000");
			mLImgBody2.setImageResource( R.drawable.item_oreo);
			mCurData.nPrice2	=	8000;
		}
		else
		{
			mCurData.nPrice2	=	0;
			mLBtn2.setVisibility( View.INVISIBLE);
			mLTextLv2.setText("MAX");
			mLImgCoin2.setImageDrawable(null);
			mLTextPrice2.setText("");
			mLImgBody2.setImageResource( R.drawable.item_oreo);
		}
	}
	
	/**
	 * Dish ingredient upgrade, paid in stars (nType 0, star coin icon). Tiers 0 to 9 cost 100,
	 * 200, 400, 800, 1600, 3000, 6000, 12000, 24000 and 50000; tier 10 or above shows the final
	 * ingredient with no button.
	 */
	public void setStuffText()
	{
		mBtn.setVisibility( Button.VISIBLE);
		mOpenImg.setImageDrawable( null);
		mOpenText.setText("");
		mThreeLayout.setVisibility( View.INVISIBLE);
		
		mCurData.nType	=	0;
		int nStuff		=	mDataMgr.getItem( PRItem.ITEM_DISH_STUFF);
		mCurData.nItemCnt	=	nStuff;
		String sResult	=	"";
		if( nStuff == 0)
		{
			// The body is built as HTML: the current tier's string, a line break, then an arrow
			// and the next tier's string in red; Html.fromHtml turns it into styled text.
			sResult	=	mActivity.getString( R.string.food_stuff1) + "<br>"+"<font color=\"#FF0000\">→"+mActivity.getString( R.string.food_stuff2)+"</font>";
			mTextSubject.setText(	mActivity.getString( R.string.food_stuff));
			mImgCoin.setImageResource( R.drawable.star_coin);
			mTextPrice.setText("100");
			mTextBody.setText(Html.fromHtml(sResult));
			mCurData.nPrice	=	100;
		}
		else if( nStuff == 1)
		{
			sResult	=	mActivity.getString( R.string.food_stuff2) + "<br>"+"<font color=\"#FF0000\">→"+mActivity.getString( R.string.food_stuff3)+"</font>";
			mTextSubject.setText(	mActivity.getString( R.string.food_stuff));
			mImgCoin.setImageResource( R.drawable.star_coin);
			mTextPrice.setText("200");
			mTextBody.setText(Html.fromHtml(sResult));
			mCurData.nPrice	=	200;
		}
		else if( nStuff == 2)
		{
			sResult	=	mActivity.getString( R.string.food_stuff3) + "<br>"+"<font color=\"#FF0000\">→"+mActivity.getString( R.string.food_stuff4)+"</font>";
			mTextSubject.setText(	mActivity.getString( R.string.food_stuff));
			mImgCoin.setImageResource( R.drawable.star_coin);
			mTextPrice.setText("400");
			mTextBody.setText(Html.fromHtml(sResult));
			mCurData.nPrice	=	400;
		}
		else if( nStuff == 3)
		{
			sResult	=	mActivity.getString( R.string.food_stuff4) + "<br>"+"<font color=\"#FF0000\">→"+mActivity.getString( R.string.food_stuff5)+"</font>";
			mTextSubject.setText(	mActivity.getString( R.string.food_stuff));
			mImgCoin.setImageResource( R.drawable.star_coin);
			mTextPrice.setText("800");
			mTextBody.setText(Html.fromHtml(sResult));
			mCurData.nPrice	=	800;
		}
		else if( nStuff == 4)
		{
			sResult	=	mActivity.getString( R.string.food_stuff5) + "<br>"+"<font color=\"#FF0000\">→"+mActivity.getString( R.string.food_stuff6)+"</font>";
			mTextSubject.setText(	mActivity.getString( R.string.food_stuff));
			mImgCoin.setImageResource( R.drawable.star_coin);
			mTextPrice.setText("1,600");
			mTextBody.setText(Html.fromHtml(sResult));
			mCurData.nPrice	=	1600;
		}
		else if( nStuff == 5)
		{
			sResult	=	mActivity.getString( R.string.food_stuff6) + "<br>"+"<font color=\"#FF0000\">→"+mActivity.getString( R.string.food_stuff7)+"</font>";
			mTextSubject.setText(	mActivity.getString( R.string.food_stuff));
			mImgCoin.setImageResource( R.drawable.star_coin);
			mTextPrice.setText("3,000");
			mTextBody.setText(Html.fromHtml(sResult));
			mCurData.nPrice	=	3000;
		}
		else if( nStuff == 6)
		{
			sResult	=	mActivity.getString( R.string.food_stuff7) + "<br>"+"<font color=\"#FF0000\">→"+mActivity.getString( R.string.food_stuff8)+"</font>";
			mTextSubject.setText(	mActivity.getString( R.string.food_stuff));
			mImgCoin.setImageResource( R.drawable.star_coin);
			mTextPrice.setText("6,000");
			mTextBody.setText(Html.fromHtml(sResult));
			mCurData.nPrice	=	6000;
		}
		else if( nStuff == 7)
		{
			sResult	=	mActivity.getString( R.string.food_stuff8) + "<br>"+"<font color=\"#FF0000\">→"+mActivity.getString( R.string.food_stuff9)+"</font>";
			mTextSubject.setText(	mActivity.getString( R.string.food_stuff));
			mImgCoin.setImageResource( R.drawable.star_coin);
			mTextPrice.setText("12,000");
			mTextBody.setText(Html.fromHtml(sResult));
			mCurData.nPrice	=	12000;
		}
		else if( nStuff == 8)
		{
			sResult	=	mActivity.getString( R.string.food_stuff9) + "<br>"+"<font color=\"#FF0000\">→"+mActivity.getString( R.string.food_stuff10)+"</font>";
			mTextSubject.setText(	mActivity.getString( R.string.food_stuff));
			mImgCoin.setImageResource( R.drawable.star_coin);
			mTextPrice.setText("24,000");
			mTextBody.setText(Html.fromHtml(sResult));
			mCurData.nPrice	=	24000;
		}
		else if( nStuff == 9)
		{
			sResult	=	mActivity.getString( R.string.food_stuff10) + "<br>"+"<font color=\"#FF0000\">→"+mActivity.getString( R.string.food_stuff11)+"</font>";
			mTextSubject.setText(	mActivity.getString( R.string.food_stuff));
			mImgCoin.setImageResource( R.drawable.star_coin);
			mTextPrice.setText("50,000");
			mTextBody.setText(Html.fromHtml(sResult));
			mCurData.nPrice	=	50000;
		}
		else
		{
			// With the price at 0 and the button hidden, the cap in purchaseCurItem is only a
			// second guard.
			mCurData.nPrice	=	0;
			mBtn.setVisibility( Button.INVISIBLE);
			mTextSubject.setText(	mActivity.getString( R.string.food_stuff));
			mImgCoin.setImageDrawable(null);
			mTextPrice.setText("");
			mTextBody.setText(	mActivity.getString( R.string.food_stuff11));
		}
	}
	
	/**
	 * Play time upgrade: level n (0 to 11) shows "Lv n+1" and a body of +10 minutes per level, for
	 * example 4 shows Lv5, 4500 and "+50min"; 12 or above shows MAX with "+120min".
	 */
	public void setTimeText()
	{
		mBtn.setVisibility( Button.VISIBLE);
		mOpenImg.setImageDrawable( null);
		mOpenText.setText("");
		mThreeLayout.setVisibility( View.INVISIBLE);
		
		mCurData.nType	=	1;
		int nTime		=	mDataMgr.getItem( PRItem.ITEM_TIME);
		mCurData.nItemCnt	=	nTime;
		if( nTime == 0)
		{
			mTextSubject.setText(	mActivity.getString( R.string.game_timeup)+" Lv1");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("500");
			mTextBody.setText(  "+10min");
			mCurData.nPrice	=	500;
		}
		else if( nTime == 1)
		{

			mTextSubject.setText(	mActivity.getString( R.string.game_timeup)+" Lv2");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("1,000");
			mTextBody.setText(  "+20min");
			mCurData.nPrice	=	1000;
		}
		else if( nTime == 2)
		{
			mTextSubject.setText(	mActivity.getString( R.string.game_timeup)+" Lv3");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("2,000");
			mTextBody.setText(  "+30min");
			mCurData.nPrice	=	2000;
		}
		else if( nTime == 3)
		{
			mTextSubject.setText(	mActivity.getString( R.string.game_timeup)+" Lv4");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("3,000");
			mTextBody.setText(  "+40min");
			mCurData.nPrice	=	3000;
		}
		else if( nTime == 4)
		{
			mTextSubject.setText(	mActivity.getString( R.string.game_timeup)+" Lv5");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("4,500");
			mTextBody.setText(  "+50min");
			mCurData.nPrice	=	4500;
		}
		else if( nTime == 5)
		{
			mTextSubject.setText(	mActivity.getString( R.string.game_timeup)+" Lv6");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("6,000");
			mTextBody.setText(  "+60min");
			mCurData.nPrice	=	6000;
		}
		else if( nTime == 6)
		{
			mTextSubject.setText(	mActivity.getString( R.string.game_timeup)+" Lv7");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("8,000");
			mTextBody.setText(  "+70min");
			mCurData.nPrice	=	8000;
		}
		else if( nTime == 7)
		{
			mTextSubject.setText(	mActivity.getString( R.string.game_timeup)+" Lv8");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("10,000");
			mTextBody.setText(  "+80min");
			mCurData.nPrice	=	10000;
		}
		else if( nTime == 8)
		{
			mTextSubject.setText(	mActivity.getString( R.string.game_timeup)+" Lv9");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("12,000");
			mTextBody.setText(  "+90min");
			mCurData.nPrice	=	12000;
		}
		else if( nTime == 9)
		{
			mTextSubject.setText(	mActivity.getString( R.string.game_timeup)+" Lv10");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("14,000");
			mTextBody.setText(  "+100min");
			mCurData.nPrice	=	14000;
		}
		else if( nTime == 10)
		{

			mTextSubject.setText(	mActivity.getString( R.string.game_timeup)+" Lv11");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("16,000");
			mTextBody.setText(  "+110min");
			mCurData.nPrice	=	16000;
		}
		else if( nTime == 11)
		{

			mTextSubject.setText(	mActivity.getString( R.string.game_timeup)+" Lv12");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("20,000");
			mTextBody.setText(  "+120min");
			mCurData.nPrice	=	20000;
		}
		else
		{
			mCurData.nPrice	=	0;
			mBtn.setVisibility( Button.INVISIBLE);
			mTextSubject.setText(	mActivity.getString( R.string.game_timeup)+" MAX");
			mImgCoin.setImageDrawable(null);
			mTextPrice.setText("");
			mTextBody.setText( "+120min");
		}
	}
	
	/**
	 * Gold burger percent: level n (0 to 19) shows "Lv n+1" and "+(n+1)%", with prices rising from
	 * 100 to 30000; 20 or above shows MAX at +20%.
	 */
	public void setGoldPercentText()
	{
		mBtn.setVisibility( Button.VISIBLE);
		mOpenImg.setImageDrawable( null);
		mOpenText.setText("");
		mThreeLayout.setVisibility( View.INVISIBLE);
		
		mCurData.nType	=	1;
		int nGoldPer	=	mDataMgr.getItem( PRItem.ITEM_GOLD_BURGER_P);
		mCurData.nItemCnt	=	nGoldPer;
		if( nGoldPer == 0)
		{
			mTextSubject.setText(	mActivity.getString( R.string.goldburger_up)+" Lv1");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("100");
			mTextBody.setText(   mActivity.getString( R.string.goldburger_up)+"+1%");
			mCurData.nPrice	=	100;
		}
		else if( nGoldPer == 1)
		{
			mTextSubject.setText(	mActivity.getString( R.string.goldburger_up)+" Lv2");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("200");
			mTextBody.setText(   mActivity.getString( R.string.goldburger_up)+"+2%");
			mCurData.nPrice	=	200;
		}
		else if( nGoldPer == 2)
		{
			mTextSubject.setText(	mActivity.getString( R.string.goldburger_up)+" Lv3");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("400");
			mTextBody.setText(   mActivity.getString( R.string.goldburger_up)+"+3%");
			mCurData.nPrice	=	400;
		}
		else if( nGoldPer == 3)
		{
			mTextSubject.setText(	mActivity.getString( R.string.goldburger_up)+" Lv4");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("600");
			mTextBody.setText(   mActivity.getString( R.string.goldburger_up)+"+4%");
			mCurData.nPrice	=	600;
		}
		else if( nGoldPer == 4)
		{
			mTextSubject.setText(	mActivity.getString( R.string.goldburger_up)+" Lv5");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("800");
			mTextBody.setText(   mActivity.getString( R.string.goldburger_up)+"+5%");
			mCurData.nPrice	=	800;
		}
		else if( nGoldPer == 5)
		{
			mTextSubject.setText(	mActivity.getString( R.string.goldburger_up)+" Lv6");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("1,000");
			mTextBody.setText(   mActivity.getString( R.string.goldburger_up)+"+6%");
			mCurData.nPrice	=	1000;
		}
		else if( nGoldPer == 6)
		{
			mTextSubject.setText(	mActivity.getString( R.string.goldburger_up)+" Lv7");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("2,000");
			mTextBody.setText(   mActivity.getString( R.string.goldburger_up)+"+7%");
			mCurData.nPrice	=	2000;
		}
		else if( nGoldPer == 7)
		{
			mTextSubject.setText(	mActivity.getString( R.string.goldburger_up)+" Lv8");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("3,000");
			mTextBody.setText(   mActivity.getString( R.string.goldburger_up)+"+8%");
			mCurData.nPrice	=	3000;
		}
		else if( nGoldPer == 8)
		{
			mTextSubject.setText(	mActivity.getString( R.string.goldburger_up)+" Lv9");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("4,000");
			mTextBody.setText(   mActivity.getString( R.string.goldburger_up)+"+9%");
			mCurData.nPrice	=	4000;
		}
		else if( nGoldPer == 9)
		{
			mTextSubject.setText(	mActivity.getString( R.string.goldburger_up)+" Lv10");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("5,000");
			mTextBody.setText(   mActivity.getString( R.string.goldburger_up)+"+10%");
			mCurData.nPrice	=	5000;
		}
		else if( nGoldPer == 10)
		{

			mTextSubject.setText(	mActivity.getString( R.string.goldburger_up)+" Lv11");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("6,500");
			mTextBody.setText(  mActivity.getString( R.string.goldburger_up)+"+11%");
			mCurData.nPrice	=	6500;
		}
		else if( nGoldPer == 11)
		{
			mTextSubject.setText(	mActivity.getString( R.string.goldburger_up)+" Lv12");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("8,000");
			mTextBody.setText(  mActivity.getString( R.string.goldburger_up)+"+12%");
			mCurData.nPrice	=	8000;
		}
		else if( nGoldPer == 12)
		{
			mTextSubject.setText(	mActivity.getString( R.string.goldburger_up)+" Lv13");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("9,500");
			mTextBody.setText(  mActivity.getString( R.string.goldburger_up)+"+13%");
			mCurData.nPrice	=	9500;
		}
		else if( nGoldPer == 13)
		{
			mTextSubject.setText(	mActivity.getString( R.string.goldburger_up)+" Lv14");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("11,000");
			mTextBody.setText( 	mActivity.getString( R.string.goldburger_up)+"+14%");
			mCurData.nPrice	=	11000;
		}
		else if( nGoldPer == 14)
		{
			mTextSubject.setText(	mActivity.getString( R.string.goldburger_up)+" Lv15");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("12,500");
			mTextBody.setText( 	mActivity.getString( R.string.goldburger_up)+"+15%");
			mCurData.nPrice	=	12500;
		}
		else if( nGoldPer == 15)
		{
			mTextSubject.setText(	mActivity.getString( R.string.goldburger_up)+" Lv16");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("14,000");
			mTextBody.setText(  mActivity.getString( R.string.goldburger_up)+"+16%");
			mCurData.nPrice	=	14000;
		}
		else if( nGoldPer == 16)
		{
			mTextSubject.setText(	mActivity.getString( R.string.goldburger_up)+" Lv17");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("16,000");
			mTextBody.setText(  mActivity.getString( R.string.goldburger_up)+"+17%");
			mCurData.nPrice	=	16000;
		}
		else if( nGoldPer == 17)
		{
			mTextSubject.setText(	mActivity.getString( R.string.goldburger_up)+" Lv18");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("18,000");
			mTextBody.setText(  mActivity.getString( R.string.goldburger_up)+"+18%");
			mCurData.nPrice	=	18000;
		}
		else if( nGoldPer == 18)
		{
			mTextSubject.setText(	mActivity.getString( R.string.goldburger_up)+" Lv19");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("20,000");
			mTextBody.setText( 	mActivity.getString( R.string.goldburger_up)+"+19%");
			mCurData.nPrice	=	20000;
		}
		else if( nGoldPer == 19)
		{
			mTextSubject.setText(	mActivity.getString( R.string.goldburger_up)+" Lv20");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("30,000");
			mTextBody.setText(  mActivity.getString( R.string.goldburger_up)+"+20%");
			mCurData.nPrice	=	30000;
		}
		else
		{
			mCurData.nPrice	=	0;
			mBtn.setVisibility( Button.INVISIBLE);
			mTextSubject.setText(	mActivity.getString( R.string.goldburger_up)+" MAX");
			mImgCoin.setImageDrawable(null);
			mTextPrice.setText("");
			mTextBody.setText( mActivity.getString( R.string.goldburger_up)+"+20%");
		}
	}
	
	/**
	 * Three-slot automation display for cola, sprite and fanta: a stored count of 0 offers Lv1 at
	 * 10000, and any non-zero value shows the operating label with that slot's button hidden and
	 * price 0.
	 */
	public void setAutoBeverageText()
	{
		mBtn.setVisibility( Button.INVISIBLE);
		mOpenImg.setImageDrawable( null);
		mOpenText.setText("");
		mThreeLayout.setVisibility( View.VISIBLE);
		
		mTextSubject.setText( mActivity.getString( R.string.beverage_auto));
		mImgCoin.setImageDrawable( null);
		mTextPrice.setText("");
		mTextBody.setText("");
		
		mLayout3.setVisibility( View.VISIBLE);
		mLBtn1.setVisibility( View.VISIBLE);
		mLBtn2.setVisibility( View.VISIBLE);
		mLBtn3.setVisibility( View.VISIBLE);
		mCurData.nType	=	1;
		
		// Only the cola slot writes nItemCnt; the sprite and fanta slots set only their prices.
		int nColaTime	=	mDataMgr.getItem( PRItem.ITEM_AUTO_COLA);
		mCurData.nItemCnt	=	nColaTime;
		if( nColaTime == 0)
		{
			mLTextLv1.setText("Lv1");
			mLImgCoin1.setImageResource( R.drawable.coin);
			mLTextPrice1.setText("10,000");
			mLImgBody1.setImageResource( R.drawable.item_cola);
			mCurData.nPrice	=	10000;
		}
		else
		{
			mCurData.nPrice	=	0;
			mLBtn1.setVisibility( View.INVISIBLE);
			mLTextLv1.setText(mActivity.getString( R.string.operation));
			mLImgCoin1.setImageDrawable(null);
			mLTextPrice1.setText("");
			mLImgBody1.setImageResource( R.drawable.item_cola);
		}
		
		int nSpriteTime	=	mDataMgr.getItem( PRItem.ITEM_AUTO_SPRITE);
		if( nSpriteTime == 0)
		{
			mLTextLv2.setText("Lv1");
			mLImgCoin2.setImageResource( R.drawable.coin);
			mLTextPrice2.setText("10,000");
			mLImgBody2.setImageResource( R.drawable.item_sprites);
			mCurData.nPrice2	=	10000;
		}
		else
		{
			mCurData.nPrice2	=	0;
			mLBtn2.setVisibility( View.INVISIBLE);
			mLTextLv2.setText(mActivity.getString( R.string.operation));
			mLImgCoin2.setImageDrawable(null);
			mLTextPrice2.setText("");
			mLImgBody2.setImageResource( R.drawable.item_sprites);
		}

		int nFantaTime	=	mDataMgr.getItem( PRItem.ITEM_AUTO_FANTA);
		if( nFantaTime == 0)
		{
			mLTextLv3.setText("Lv1");
			mLImgCoin3.setImageResource( R.drawable.coin);
			mLTextPrice3.setText("10,000");
			mLImgBody3.setImageResource( R.drawable.item_fanta);
			mCurData.nPrice3	=	10000;
		}
		else
		{
			mCurData.nPrice3	=	0;
			mLBtn3.setVisibility( View.INVISIBLE);
			mLTextLv3.setText(mActivity.getString( R.string.operation));
			mLImgCoin3.setImageDrawable(null);
			mLTextPrice3.setText("");
			mLImgBody3.setImageResource( R.drawable.item_fanta);
		}
	}
	
	/**
	 * Two-slot automation display for soft ice cream and oreo, with slot 3 hidden; the same rule
	 * applies, 0 means offered at 10000, otherwise shown as operating.
	 */
	public void setAutoIcecreamText()
	{
		mBtn.setVisibility( Button.INVISIBLE);
		mOpenImg.setImageDrawable( null);
		mOpenText.setText("");
		mThreeLayout.setVisibility( View.VISIBLE);
		
		mTextSubject.setText( mActivity.getString( R.string.icecream_auto));
		mImgCoin.setImageDrawable( null);
		mTextPrice.setText("");
		mTextBody.setText("");
		mLayout3.setVisibility( View.INVISIBLE);
		mLBtn1.setVisibility( View.VISIBLE);
		mLBtn2.setVisibility( View.VISIBLE);
		
		mCurData.nType	=	1;
		
		int nSoftTime	=	mDataMgr.getItem( PRItem.ITEM_AUTO_SOFTICE);
		mCurData.nItemCnt	=	nSoftTime;
		if( nSoftTime == 0)
		{
			mLTextLv1.setText("Lv1");
			mLImgCoin1.setImageResource( R.drawable.coin);
			mLTextPrice1.setText("10,000");
			mLImgBody1.setImageResource( R.drawable.item_icecream);
			mCurData.nPrice	=	10000;
		}
		else
		{
			mLBtn1.setVisibility( View.INVISIBLE);
			mCurData.nPrice	=	0;
			mLTextLv1.setText(mActivity.getString( R.string.operation));
			mLImgCoin1.setImageDrawable(null);
			mLTextPrice1.setText("");
			mLImgBody1.setImageResource( R.drawable.item_icecream);
		}
		
		int nOreoTime	=	mDataMgr.getItem( PRItem.ITEM_AUTO_OREO);
		if( nOreoTime == 0)
		{

			mCurData.nPrice2	=	10000;
			mLTextLv2.setText("Lv1");
			mLImgCoin2.setImageResource( R.drawable.coin);
			mLTextPrice2.setText("10,000");
			mLImgBody2.setImageResource( R.drawable.item_oreo);
		}
		else
		{
			mLBtn2.setVisibility( View.INVISIBLE);
			mCurData.nPrice2	=	0;
			mLTextLv2.setText(mActivity.getString( R.string.operation));
			mLImgCoin2.setImageDrawable(null);
			mLTextPrice2.setText("");
			mLImgBody2.setImageResource( R.drawable.item_oreo);
		}

	}
	
	/**
	 * Fever time upgrade: flag values 15 to 24 show Lv (value - 14) and "+(value - 14)min". Prices
	 * double from 100 to 6400, then go 10000, 14000 and 20000; 25 or any value outside the range
	 * shows MAX.
	 */
	public void setFerverTimeText()
	{
		mBtn.setVisibility( Button.VISIBLE);
		mOpenImg.setImageDrawable( null);
		mOpenText.setText("");
		mThreeLayout.setVisibility( View.INVISIBLE);
		
		mCurData.nType	=	1;
		int nTime		=	mDataMgr.getFlagVal( PRFlag.FEVER_TIME);
		mCurData.nItemCnt	=	nTime;
		if( nTime == 15)
		{
			mTextSubject.setText("FeverTime Up Lv1");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("100");
			mTextBody.setText(  "+1min");
			mCurData.nPrice	=	100;
		}
		else if( nTime == 16)
		{
			mTextSubject.setText("FeverTime Up Lv2");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("200");
			mTextBody.setText(  "+2min");
			mCurData.nPrice	=	200;
		}
		else if( nTime == 17)
		{
			mTextSubject.setText("FeverTime Up Lv3");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("400");
			mTextBody.setText(  "+3min");
			mCurData.nPrice	=	400;
		}
		else if( nTime == 18)
		{
			mTextSubject.setText("FeverTime Up Lv4");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("800");
			mTextBody.setText(  "+4min");
			mCurData.nPrice	=	800;
		}
		else if( nTime == 19)
		{
			mTextSubject.setText("FeverTime Up Lv5");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("1,600");
			mTextBody.setText(  "+5min");
			mCurData.nPrice	=	1600;
		}
		else if( nTime == 20)
		{
			mTextSubject.setText("FeverTime Up Lv6");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("3,200");
			mTextBody.setText(  "+6min");
			mCurData.nPrice	=	3200;
		}
		else if( nTime == 21)
		{
			mTextSubject.setText("FeverTime Up Lv7");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("6,400");
			mTextBody.setText(  "+7min");
			mCurData.nPrice	=	6400;
		}
		else if( nTime == 22)
		{
			mTextSubject.setText("FeverTime Up Lv8");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("10,000");
			mTextBody.setText(   "+8min");
			mCurData.nPrice	=	10000;
		}
		else if( nTime == 23)
		{
			mTextSubject.setText("FeverTime Up Lv9");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("14,000");
			mTextBody.setText(   "+9min");
			mCurData.nPrice	=	14000;
		}
		else if( nTime == 24)
		{
			mTextSubject.setText("FeverTime Up Lv10");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("20,000");
			mTextBody.setText(  "+10min");
			mCurData.nPrice	=	20000;
		}
		else
		{
			mCurData.nPrice	=	0;
			mBtn.setVisibility( Button.INVISIBLE);
			mTextSubject.setText("FeverTime Up MAX");
			mImgCoin.setImageDrawable(null);
			mTextPrice.setText("");
			mTextBody.setText( "+10min");
		}
	}
	
	/**
	 * The unlock picture and caption are always shown for this item; with the flag at 0 the
	 * subject reads Open at 1000, otherwise the caption becomes Opened and the button is hidden.
	 */
	public void setOpenOreoText()
	{
		mBtn.setVisibility( Button.VISIBLE);
		mOpenImg.setImageResource( R.drawable.item_oreo);
		mOpenText.setText( mActivity.getString( R.string.oreo_icecream) +" Open");
		mThreeLayout.setVisibility( View.INVISIBLE);
		
		mCurData.nType	=	1;
		int nOpenOreo		=	mDataMgr.getFlagVal( PRFlag.OPEN_OREO);
		mCurData.nItemCnt	=	nOpenOreo;
		if( nOpenOreo == 0)
		{
			mTextSubject.setText("Open");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("1,000");
			mTextBody.setText(   "");
			mCurData.nPrice	=	1000;
		}
		else
		{
			mCurData.nPrice	=	0;
			mBtn.setVisibility( Button.INVISIBLE);
			mTextSubject.setText("");
			mOpenText.setText("Opened");
			mImgCoin.setImageDrawable(null);
			mTextPrice.setText("");
			mTextBody.setText( "");
		}
	}
	
	/**
	 * Two-stage display matching purchaseCurItem's fixed 1000 cost: while sprite is closed it
	 * offers sprite in nPrice; once sprite is open it switches picture and caption to fanta and
	 * offers it in nPrice2; with both open it shows Opened and hides the button.
	 */
	public void setOpenBeverageText()
	{
		mBtn.setVisibility( Button.VISIBLE);
		mOpenImg.setImageResource( R.drawable.item_sprites);
		mOpenText.setText("Sprite Open");
		mThreeLayout.setVisibility( View.INVISIBLE);
		
		mCurData.nType	=	1;
		int nOpenSprite		=	mDataMgr.getFlagVal( PRFlag.OPEN_SPRITE);
		mCurData.nItemCnt	=	nOpenSprite;
		if( nOpenSprite == 0)
		{
			mTextSubject.setText("Open");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("1,000");
			mTextBody.setText(   "");
			mCurData.nPrice	=	1000;
		}
		else
		{
			mCurData.nPrice	=	0;
			mOpenImg.setImageResource( R.drawable.item_fanta);
			mOpenText.setText("Fanta Open");
			int nOpenFanta	=	mDataMgr.getFlagVal( PRFlag.OPEN_FANTA);
			if( nOpenFanta == 0)
			{
				mTextSubject.setText("Open");
				mImgCoin.setImageResource( R.drawable.coin);
				mTextPrice.setText("1,000");
				mTextBody.setText(   "");
				mCurData.nPrice2	=	1000;
			}
			else
			{
				mCurData.nPrice2	=	0;
				mBtn.setVisibility( Button.INVISIBLE);
				mTextSubject.setText("");
				mOpenText.setText("Opened");
				mImgCoin.setImageDrawable(null);
				mTextPrice.setText("");
				mTextBody.setText( "");
			}
		}
	}
	
	/**
	 * Onion ring unlock, the same one-flag pattern as the oreo unlock, priced 1000.
	 */
	public void setOpenOnionText()
	{
		mBtn.setVisibility( Button.VISIBLE);
		mOpenImg.setImageResource( R.drawable.item_onion);
		mOpenText.setText( mActivity.getString( R.string.onion_ring) + " Open" );
		mThreeLayout.setVisibility( View.INVISIBLE);
		
		mCurData.nType	=	1;
		int nOpenOnion		=	mDataMgr.getFlagVal( PRFlag.OPEN_ONIONRING);
		mCurData.nItemCnt	=	nOpenOnion;
		if( nOpenOnion == 0)
		{
			mTextSubject.setText("Open");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("1,000");
			mTextBody.setText(   "");
			mCurData.nPrice	=	1000;
		}
		else
		{
			mCurData.nPrice	=	0;
			mBtn.setVisibility( Button.INVISIBLE);
			mTextSubject.setText("");
			mOpenText.setText("Opened");
			mImgCoin.setImageDrawable(null);
			mTextPrice.setText("");
			mTextBody.setText( "");
		}
	}
	
	/**
	 * Tip level n (0 to 19) shows "Tip Lv n+1" and "+(n+1)%" on the same price table as the gold
	 * burger percent; 20 or above shows MAX at +20%.
	 */
	public void setTipText()
	{
		mBtn.setVisibility( Button.VISIBLE);
		mOpenImg.setImageDrawable( null);
		mOpenText.setText("");
		mThreeLayout.setVisibility( View.INVISIBLE);
		
		mCurData.nType	=	1;
		int nTip	=	mDataMgr.getFlagVal( PRFlag.GUEST_TIP);
		mCurData.nItemCnt	=	nTip;
		if( nTip == 0)
		{
			mTextSubject.setText("Tip Lv1");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("100");
			mTextBody.setText(   "Tip +1%");
			mCurData.nPrice	=	100;
		}
		else if( nTip == 1)
		{
			mTextSubject.setText("Tip Lv2");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("200");
			mTextBody.setText(  "Tip +2%");
			mCurData.nPrice	=	200;
		}
		else if( nTip == 2)
		{
			mTextSubject.setText("Tip Lv3");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("400");
			mTextBody.setText(  "Tip +3%");
			mCurData.nPrice	=	400;
		}
		else if( nTip == 3)
		{
			mTextSubject.setText("Tip Lv4");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("600");
			mTextBody.setText( "Tip +4%");
			mCurData.nPrice	=	600;
		}
		else if( nTip == 4)
		{
			mTextSubject.setText("Tip Lv5");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("800");
			mTextBody.setText(  "Tip +5%");
			mCurData.nPrice	=	800;
		}
		else if( nTip == 5)
		{
			mTextSubject.setText("Tip Lv6");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("1,000");
			mTextBody.setText(  "Tip +6%");
			mCurData.nPrice	=	1000;
		}
		else if( nTip == 6)
		{
			mTextSubject.setText("Tip Lv7");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("2,000");
			mTextBody.setText(  "Tip +7%");
			mCurData.nPrice	=	2000;
		}
		else if( nTip == 7)
		{
			mTextSubject.setText("Tip Lv8");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("3,000");
			mTextBody.setText(  "Tip +8%");
			mCurData.nPrice	=	3000;
		}
		else if( nTip == 8)
		{
			mTextSubject.setText("Tip Lv9");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("4,000");
			mTextBody.setText( "Tip +9%");
			mCurData.nPrice	=	4000;
		}
		else if( nTip == 9)
		{
			mTextSubject.setText("Tip Lv10");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("5,000");
			mTextBody.setText(  "Tip +10%");
			mCurData.nPrice	=	5000;
		}
		else if( nTip == 10)
		{

			mTextSubject.setText("Tip Lv11");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("6,500");
			mTextBody.setText(  "Tip +11%");
			mCurData.nPrice	=	6500;
		}
		else if( nTip == 11)
		{
			mTextSubject.setText("Tip Lv12");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("8,000");
			mTextBody.setText( "Tip +12%");
			mCurData.nPrice	=	8000;
		}
		else if( nTip == 12)
		{
			mTextSubject.setText("Tip Lv13");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("9,500");
			mTextBody.setText(  "Tip +13%");
			mCurData.nPrice	=	9500;
		}
		else if( nTip == 13)
		{
			mTextSubject.setText("Tip Lv14");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("11,000");
			mTextBody.setText( 	"Tip +14%");
			mCurData.nPrice	=	11000;
		}
		else if( nTip == 14)
		{
			mTextSubject.setText("Tip Lv15");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("12,500");
			mTextBody.setText( 	"Tip +15%");
			mCurData.nPrice	=	12500;
		}
		else if( nTip == 15)
		{
			mTextSubject.setText("Tip Lv16");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("14,000");
			mTextBody.setText( "Tip +16%");
			mCurData.nPrice	=	14000;
		}
		else if( nTip == 16)
		{
			mTextSubject.setText("Tip Lv17");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("16,000");
			mTextBody.setText( "Tip +17%");
			mCurData.nPrice	=	16000;
		}
		else if( nTip == 17)
		{
			mTextSubject.setText("Tip Lv18");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("18,000");
			mTextBody.setText( "Tip +18%");
			mCurData.nPrice	=	18000;
		}
		else if( nTip == 18)
		{
			mTextSubject.setText("Tip Lv19");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("20,000");
			mTextBody.setText( "Tip +19%");
			mCurData.nPrice	=	20000;
		}
		else if( nTip == 19)
		{
			mTextSubject.setText("Tip Lv20");
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("30,000");
			mTextBody.setText( "Tip +20%");
			mCurData.nPrice	=	30000;
		}
		else
		{
			mCurData.nPrice	=	0;
			mBtn.setVisibility( Button.INVISIBLE);
			mTextSubject.setText("Tip MAX");
			mImgCoin.setImageDrawable(null);
			mTextPrice.setText("");
			mTextBody.setText( "Tip +20%");
		}
	}
	
	/**
	 * One-time chair improvement priced 2500; once the count is non-zero the subject switches to
	 * the completed string and the button is hidden.
	 */
	public void setInterior1Text()
	{
		mBtn.setVisibility( Button.VISIBLE);
		mOpenImg.setImageResource( R.drawable.item_interior1);
		mOpenText.setText( mActivity.getString( R.string.guest_wait_time)+" "+mActivity.getString( R.string.up));
		mThreeLayout.setVisibility( View.INVISIBLE);
		
		mCurData.nType	=	1;
		int nChair		=	mDataMgr.getItem( PRItem.ITEM_IN_CHAIR);
		mCurData.nItemCnt	=	nChair;
		if( nChair == 0)
		{
			mTextSubject.setText( mActivity.getString( R.string.interior_improvement));
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("2,500");
			mTextBody.setText(   "");
			mCurData.nPrice	=	2500;
		}
		else
		{
			mCurData.nPrice	=	0;
			mBtn.setVisibility( Button.INVISIBLE);
			mTextSubject.setText( mActivity.getString( R.string.interior_improvement_complete));
			mImgCoin.setImageDrawable(null);
			mTextPrice.setText("");
			mTextBody.setText( "");
		}
	}
	
	/**
	 * One-time table improvement priced 4000, same pattern as setInterior1Text.
	 */
	public void setInterior2Text()
	{
		mBtn.setVisibility( Button.VISIBLE);
		mOpenImg.setImageResource( R.drawable.item_interior2);
		mOpenText.setText( mActivity.getString( R.string.guest_come_degree));
		mThreeLayout.setVisibility( View.INVISIBLE);
		
		mCurData.nType	=	1;
		int nTable		=	mDataMgr.getItem( PRItem.ITEM_IN_TABLE);
		mCurData.nItemCnt	=	nTable;
		if( nTable == 0)
		{
			mTextSubject.setText( mActivity.getString( R.string.interior_improvement));
			mImgCoin.setImageResource( R.drawable.coin);
			mTextPrice.setText("4,000");
			mTextBody.setText(  "");
			mCurData.nPrice	=	4000;
		}
		else
		{
			mCurData.nPrice	=	0;
			mBtn.setVisibility( Button.INVISIBLE);
			mTextSubject.setText( mActivity.getString( R.string.interior_improvement_complete));
			mImgCoin.setImageDrawable(null);
			mTextPrice.setText("");
			mTextBody.setText( "");
		}
	}
	
	/**
	 * Dispatches on mShopMode to the setter for the selected item; a mode with no branch, such as
	 * SHOP, leaves the panel as it was.
	 */
	public void setShopText()
	{
		if( mShopMode == SUPER_STAR)
			setSuperstarText();
		else if( mShopMode == GOLD)
			setItemGoldText();
		else if( mShopMode == SCORE_B)
			setScoreBoosterText();
		else if( mShopMode == EXP_B)
			setExpBoosterText();
		else if( mShopMode == SAVEBOX_EXP)
			setSaveboxText();
		else if( mShopMode == FRENCHBOX_EXP)
			setFrenchExpendText();
		else if( mShopMode == FRENCH_SPEED)
			setFrenchSpeedText();
		else if( mShopMode == BEVERAGE_SPEED)
			setBeverageSpeedText();
		else if( mShopMode == ICECREAM_SPEED)
			setIcecreamSpeedText();
		else if( mShopMode == STUFF)
			setStuffText();
		else if( mShopMode == TIME_EXP)
			setTimeText();
		else if( mShopMode == GOLD_PER)
			setGoldPercentText();
		else if( mShopMode == FEVER_TIME)
			setFerverTimeText();
		else if( mShopMode == OPEN_OREO)
			setOpenOreoText();
		else if( mShopMode == OPEN_BEVERAGE)
			setOpenBeverageText();
		else if( mShopMode == OPEN_ONION)
			setOpenOnionText();
		else if( mShopMode == TIP)
			setTipText();
		else if( mShopMode == INTERIOR1)
			setInterior1Text();
		else if( mShopMode == INTERIOR2)
			setInterior2Text();
	}
	

	/**
	 * Shows the twenty entries as five rows of four tiles. Each tile's container acts as its
	 * button, and its click changes the selection for the whole screen.
	 */
	public class MyListAdapter extends BaseAdapter
	{
	    Context 		maincon;
	    LayoutInflater	Inflater;
	    int				m_nImgRes;
	    String			m_sTitle, m_sDescription, m_sMiniTitle;

	    public MyListAdapter( Context context)
	    {
	        maincon		=	context;
	        // The inflater builds a row layout only when ListView offers no recycled view.
	        Inflater	=	(LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
	    }

	    public int getCount()
	    {
	        // Five rows of four tiles cover exactly the twenty entries from dataSet; raising it
	        // without a full row of new entries would make the get calls below throw
	        // IndexOutOfBoundsException.
	        return 5;
	    }
	    public Object getItem(int position)
	    {
	        return null;
	    }
	    public long getItemId(int position)
	    {
	        // The position is used as the row id, since rows have no other identity.
	        return position;
	    }
	    public View getView(	int position,	View convertView,	ViewGroup parent)
	    {
	        // Recycled rows keep the texts, backgrounds and listeners of the row they last showed,
	        // so every field below is set again on each call.
	        if(convertView == null)
	        {
	            convertView = Inflater.inflate( R.layout.shop_item, parent, false);
	        }
	        // Row p shows list indexes 4p to 4p + 3; for example row 2 shows indexes 8 to 11,
	        // which are ICECREAM_SPEED, STUFF, TIME_EXP and GOLD_PER.
	        final ShopData data1	=	mDataList.get( position*4);
	        final ShopData data2	=	mDataList.get( position*4 + 1);
	        final ShopData data3	=	mDataList.get( position*4 + 2);
	        final ShopData data4	=	mDataList.get( position*4 + 3);
	        
	        TextView tv1	=	(TextView)convertView.findViewById( R.id.textView26);
	        // A count badge appears only when this column holds the one item it tracks, which
	        // happens only in row 0, and only when the count is non-zero; the blank branches clear
	        // text a recycled row 0 may have left.
	        if( data1.nIdx == SUPER_STAR)
	        {
	        	if( data1.nItemCnt == 0)
	        		tv1.setText("");
	        	else
	        		tv1.setText(""+data1.nItemCnt);
	        }		
	        else
	        	tv1.setText("");
	        ImageView iv1	=	(ImageView)convertView.findViewById(R.id.ImageView01);
	        // The tile's picture comes from the resource id stored on the entry in dataSet.
	        iv1.setImageResource( data1.nImgRes);
	        
	        TextView tv2	=	(TextView)convertView.findViewById( R.id.textView27);
	        if( data2.nIdx == GOLD)
	        {
	        	if( data2.nItemCnt == 0)
	        		tv2.setText("");
	        	else
	        		tv2.setText(""+data2.nItemCnt);
	        }		
	        else
	        	tv2.setText("");
	        ImageView iv2		=	(ImageView)convertView.findViewById( R.id.ImageView02);
	        iv2.setImageResource( data2.nImgRes);

	        TextView tv3	=	(TextView)convertView.findViewById( R.id.textView28);
	        if( data3.nIdx == SCORE_B)
	        {
	        	if( data3.nItemCnt == 0)
	        		tv3.setText("");
	        	else
	        		tv3.setText(""+data3.nItemCnt);
	        }
	        else
	        	tv3.setText("");
	        ImageView iv3		=	(ImageView)convertView.findViewById(R.id.ImageView03);
	        iv3.setImageResource( data3.nImgRes);

	        TextView tv4	=	(TextView)convertView.findViewById( R.id.textView29);
	        if( data4.nIdx == EXP_B)
	        {
	        	if( data4.nItemCnt == 0)
	        		tv4.setText("");
	        	else
	        		tv4.setText(""+data4.nItemCnt);
	        }
	        else
	        	tv4.setText("");
	        ImageView iv4	=	(ImageView)convertView.findViewById( R.id.ImageView08);
	        iv4.setImageResource( data4.nImgRes);
	        
	        // The four tile containers from the row layout; their backgrounds mark the selection
	        // and their clicks select items.
	        RelativeLayout btn1	=	(RelativeLayout)convertView.findViewById(R.id.list_rl);
	        RelativeLayout btn2	=	(RelativeLayout)convertView.findViewById(R.id.RelativeLayout01);
	        RelativeLayout btn3	=	(RelativeLayout)convertView.findViewById(R.id.RelativeLayout02);
	        RelativeLayout btn4	=	(RelativeLayout)convertView.findViewById(R.id.RelativeLayout06);
	        
	        // The tile whose nIdx equals the current mode gets the selected background, and every
	        // other tile gets the normal one, so after notifyDataSetChanged exactly the chosen
	        // tile is highlighted.
	        if( data1.nIdx == mShopMode)
	        	btn1.setBackgroundResource( R.drawable.shop_select_btn);
	        else
	        	btn1.setBackgroundResource( R.drawable.shop_item_btn);
	        
	        if( data2.nIdx == mShopMode)
	        	btn2.setBackgroundResource( R.drawable.shop_select_btn);
	        else
	        	btn2.setBackgroundResource( R.drawable.shop_item_btn);
	        
	        if( data3.nIdx == mShopMode)
	        	btn3.setBackgroundResource( R.drawable.shop_select_btn);
	        else
	        	btn3.setBackgroundResource( R.drawable.shop_item_btn);
	        
	        if( data4.nIdx == mShopMode)
	        {
	        	if( data3.nIdx != 24)
	        		btn4.setBackgroundResource( R.drawable.shop_select_btn);
	        	else
	        		btn4.setBackgroundResource( R.drawable.shop_item_btn);
	        }
        	else
        		btn4.setBackgroundResource( R.drawable.shop_item_btn);
	        
	        // Listeners are attached again on every call so that a recycled row acts on the
	        // entries it now shows. A click makes that entry the mode and mCurData, refreshes the
	        // panel, then redraws to move the highlight.
	        btn1.setOnClickListener( new View.OnClickListener()
	        {
				@Override
				public void onClick(View v) 
				{
					mShopMode	=	data1.nIdx;
					mCurData	=	data1;
					setShopText();
					m_adapter.notifyDataSetChanged();
				}
	        });
	        btn2.setOnClickListener( new View.OnClickListener()
	        {
				@Override
				public void onClick(View v) 
				{
					mShopMode	=	data2.nIdx;
					mCurData	=	data2;
					setShopText();
					m_adapter.notifyDataSetChanged();
				}
	        });
	        btn3.setOnClickListener( new View.OnClickListener()
	        {
				@Override
				public void onClick(View v) 
				{
					mShopMode	=	data3.nIdx;
					mCurData	=	data3;
					setShopText();
					m_adapter.notifyDataSetChanged();
				}
	        });
	        btn4.setOnClickListener( new View.OnClickListener()
	        {
				@Override
				public void onClick(View v) 
				{
					// The last tile of the last row, SHOP, opens ShopPopup without changing the
					// mode or mCurData, so the panel keeps showing the previous selection.
					if( data4.nIdx != SHOP)
					{
						mShopMode	=	data4.nIdx;
						mCurData	=	data4;
						setShopText();
						m_adapter.notifyDataSetChanged();
					}
					else
					{
						new ShopPopup( mActivity, new OnShopListener()
						{
							@Override
							public void onResult() 
							{
								// After the popup reports back, both balance labels are re-read
								// from DataMgr, the same way as in the not-enough popups.
								mActivity.mCoinText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_STAR)));
								mActivity.mGoldText.setText(PR.getMoneyComma( mDataMgr.getItem( PRItem.ITEM_GOLD)));
							}
							
						});
					}
				}
	        });
	        return convertView;
	    }
	}
}
