/*
 * Builds and refreshes a ranking screen inside the given activity. The constructor attaches a list
 * adapter that reads rows from PR.pRanking, then fills a header for PR.pUser with level, percent
 * bar, ID, score and rank. refresh redraws the header score and rank, opens a progress dialog and
 * calls getRanking, which asks Server.getTitle for the list, stores it with PR.setRanking and
 * tells the adapter to redraw. Scores are drawn as up to eleven image slots, one per character of
 * the string PR.getMoneyComma returns. If the request fails, a dialog that cannot be dismissed
 * offers to retry or to close the activity.
 */
package pr.game.HamburgerTycoon;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

// Ranking List
public class RankingList
{
	/**
	 * Views are looked up once in the constructor and reused by setMyScore and refresh, so both
	 * depend on the constructor having found them.
	 */
	Activity mActivity = null;
	DataMgr mDataMgr = null;
	MyListAdapter m_adapter = null;
	private TextView mLvText = null;
	private TextView mLvPercent = null;
	private ImageView mLvImg = null;
	private TextView mIdText = null;
	private TextView mScoreText = null;
	private TextView mRankingText = null;
	
	/**
	 * The language is read once, when the object is created, so a later locale change does not
	 * affect this instance's header or list rows.
	 */
	Locale lo = Locale.getDefault();
	String languages = lo.getLanguage();
	String KOREAN = "ko";
	
	public RankingList(Activity act, DataMgr dataMgr)
	{
		mActivity = act;
		mDataMgr = dataMgr;
		
		// The empty view is shown whenever the adapter's count is zero, which covers both a null
		// PR.pRanking and an empty list.
		TextView emptyView = (TextView)act.findViewById(R.id.list_empty);
		ListView listView = (ListView)act.findViewById(R.id.listView1); 
		// The color "#00000000" has zero alpha, so the cache color hint is fully transparent.
		listView.setCacheColorHint(Color.parseColor("#00000000"));
		listView.setEmptyView(emptyView);
		
		m_adapter = new MyListAdapter(act);
		listView.setAdapter(m_adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
			}
		});
		
		// Ranking View
		mLvText = (TextView)mActivity.findViewById(R.id.textView2);
		mLvPercent = (TextView)mActivity.findViewById(R.id.textView4);
		mLvImg = (ImageView)mActivity.findViewById(R.id.imageView11);
		mIdText = (TextView)mActivity.findViewById(R.id.textView22);
		mScoreText = (TextView)mActivity.findViewById(R.id.textView33);
		mRankingText = (TextView)mActivity.findViewById(R.id.textView55);
		
		// Without PR.pUser the header views keep whatever their layout gives them.
		if(PR.pUser != null)
		{
			LvData data = PR.getLvData(PR.pUser.nExp);
			mLvText.setText(""+data.nLv);
			mLvPercent.setText(data.nPercent+"%");
			setPercentImg(data.nPercent);
			mLvImg.setImageResource(PR.getLvRes(PR.pUser.nExp));
			mIdText.setText(PR.pUser.sID);
			setMyScoreImg(PR.pUser.nScore);
			// A score of 0 or less leaves the rank text blank, whatever nRank holds.
			if(PR.pUser.nScore > 0)
				mRankingText.setText(PR.pUser.nRank +mActivity.getString(R.string.dng));
			else
				mRankingText.setText("");
			
			// For any language other than "ko", setting the width to 0 collapses imageView333
			// while leaving it visible. The cast requires its parent to be a RelativeLayout, or a
			// ClassCastException is thrown.
			if(!languages.equals(KOREAN))
			{
				ImageView iv = (ImageView)mActivity.findViewById(R.id.imageView333);			
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)iv.getLayoutParams();
				params.width = 0 ;
				iv.setLayoutParams(params);
			}		
		}
	}
	
	/**
	 * Draws the header score one character per slot, in the eleven image views imageView33 through
	 * imageView133.
	 */
	private void setMyScoreImg(int nScore)
	{
		ImageView img1 = (ImageView)mActivity.findViewById(R.id.imageView33);
		ImageView img2 = (ImageView)mActivity.findViewById(R.id.imageView44);
		ImageView img3 = (ImageView)mActivity.findViewById(R.id.imageView55);
		ImageView img4 = (ImageView)mActivity.findViewById(R.id.imageView66);
		ImageView img5 = (ImageView)mActivity.findViewById(R.id.imageView77);
		ImageView img6 = (ImageView)mActivity.findViewById(R.id.imageView88);
		ImageView img7 = (ImageView)mActivity.findViewById(R.id.imageView99);
		ImageView img8 = (ImageView)mActivity.findViewById(R.id.imageView100);
		ImageView img9 = (ImageView)mActivity.findViewById(R.id.imageView111);
		ImageView img10 = (ImageView)mActivity.findViewById(R.id.imageView122);
		ImageView img11 = (ImageView)mActivity.findViewById(R.id.imageView133);
		
		// Every slot is hidden before drawing, so a score with fewer characters than the last one
		// leaves no old digits on screen.
		img1.setVisibility(View.INVISIBLE);
		img2.setVisibility(View.INVISIBLE);
		img3.setVisibility(View.INVISIBLE);
		img4.setVisibility(View.INVISIBLE);
		img5.setVisibility(View.INVISIBLE);
		img6.setVisibility(View.INVISIBLE);
		img7.setVisibility(View.INVISIBLE);
		img8.setVisibility(View.INVISIBLE);
		img9.setVisibility(View.INVISIBLE);
		img10.setVisibility(View.INVISIBLE);
		img11.setVisibility(View.INVISIBLE);
		
		String sScore = PR.getMoneyComma(nScore);
		// Character i goes into slot i+1. For example, a string such as "1,234,567" fills slots 1
		// to 9 and leaves 10 and 11 hidden. Any character past index 10 is never drawn.
		for(int i=0; i<sScore.length(); i++)
		{
			int nRes = 0;
			char cAt = sScore.charAt(i); 
			// Only the digits 0 to 9 and ',' map to a drawable. Any other character leaves nRes at
			// 0.
			if	   (cAt == '1')	nRes = R.drawable.num1;
			else if(cAt == '2')	nRes = R.drawable.num2;
			else if(cAt == '3') nRes = R.drawable.num3;
			else if(cAt == '4') nRes = R.drawable.num4;
			else if(cAt == '5') nRes = R.drawable.num5;
			else if(cAt == '6') nRes = R.drawable.num6;
			else if(cAt == '7') nRes = R.drawable.num7;
			else if(cAt == '8') nRes = R.drawable.num8;
			else if(cAt == '9') nRes = R.drawable.num9;
			else if(cAt == '0') nRes = R.drawable.num0;
			else if(cAt == ',') nRes = R.drawable.num_comma;

			if(i==0)			
			{
				img1.setVisibility(View.VISIBLE);
				img1.setImageResource(nRes);
			}
			else if(i == 1)	
			{
				img2.setVisibility(View.VISIBLE);
				img2.setImageResource(nRes);
			}
			else if(i == 2)	
			{
				img3.setVisibility(View.VISIBLE);
				img3.setImageResource(nRes);
			}
			else if(i == 3)	
			{
				img4.setVisibility(View.VISIBLE);
				img4.setImageResource(nRes);
			}
			else if(i == 4)	
			{
				img5.setVisibility(View.VISIBLE);
				img5.setImageResource(nRes);
			}
			else if(i == 5)	
			{
				img6.setVisibility(View.VISIBLE);
				img6.setImageResource(nRes);
			}
			else if(i == 6)	
			{
				img7.setVisibility(View.VISIBLE);
				img7.setImageResource(nRes);
			}
			else if(i == 7)	
			{
				img8.setVisibility(View.VISIBLE);
				img8.setImageResource(nRes);
			}
			else if(i == 8)	
			{
				img9.setVisibility(View.VISIBLE);
				img9.setImageResource(nRes);
			}
			else if(i == 9)	
			{
				img10.setVisibility(View.VISIBLE);
				img10.setImageResource(nRes);
			}
			else if(i == 10)	
			{
				img11.setVisibility(View.VISIBLE);
				img11.setImageResource(nRes);
			}		
		}
	}
	
	/**
	 * Does the same drawing as setMyScoreImg, but finds its eleven slots (imageView3 to
	 * imageView13) inside the given list row instead of the activity.
	 */
	private void setScoreImg(View iv, int nScore)
	{
		ImageView img1 = (ImageView)iv.findViewById(R.id.imageView3);
		ImageView img2 = (ImageView)iv.findViewById(R.id.imageView4);
		ImageView img3 = (ImageView)iv.findViewById(R.id.imageView5);
		ImageView img4 = (ImageView)iv.findViewById(R.id.imageView6);
		ImageView img5 = (ImageView)iv.findViewById(R.id.imageView7);
		ImageView img6 = (ImageView)iv.findViewById(R.id.imageView8);
		ImageView img7 = (ImageView)iv.findViewById(R.id.imageView9);
		ImageView img8 = (ImageView)iv.findViewById(R.id.imageView10);
		ImageView img9 = (ImageView)iv.findViewById(R.id.imageView11);
		ImageView img10 = (ImageView)iv.findViewById(R.id.imageView12);
		ImageView img11 = (ImageView)iv.findViewById(R.id.imageView13);
		
		// Resetting all slots matters here because rows are recycled, and a reused row would
		// otherwise keep digits from the row it showed before.
		img1.setVisibility(View.INVISIBLE);
		img2.setVisibility(View.INVISIBLE);
		img3.setVisibility(View.INVISIBLE);
		img4.setVisibility(View.INVISIBLE);
		img5.setVisibility(View.INVISIBLE);
		img6.setVisibility(View.INVISIBLE);
		img7.setVisibility(View.INVISIBLE);
		img8.setVisibility(View.INVISIBLE);
		img9.setVisibility(View.INVISIBLE);
		img10.setVisibility(View.INVISIBLE);
		img11.setVisibility(View.INVISIBLE);
		
		String sScore = PR.getMoneyComma(nScore);
		for(int i=0; i<sScore.length(); i++)
		{
			int nRes = 0;
			char cAt = sScore.charAt(i); 
			if	   (cAt == '1')	nRes = R.drawable.num1;
			else if(cAt == '2')	nRes = R.drawable.num2;
			else if(cAt == '3') nRes = R.drawable.num3;
			else if(cAt == '4') nRes = R.drawable.num4;
			else if(cAt == '5') nRes = R.drawable.num5;
			else if(cAt == '6') nRes = R.drawable.num6;
			else if(cAt == '7') nRes = R.drawable.num7;
			else if(cAt == '8') nRes = R.drawable.num8;
			else if(cAt == '9') nRes = R.drawable.num9;
			else if(cAt == '0') nRes = R.drawable.num0;
			else if(cAt == ',') nRes = R.drawable.num_comma;

			if(i==0)			
			{
				img1.setVisibility(View.VISIBLE);
				img1.setImageResource(nRes);
			}
			else if(i == 1)	
			{
				img2.setVisibility(View.VISIBLE);
				img2.setImageResource(nRes);
			}
			else if(i == 2)	
			{
				img3.setVisibility(View.VISIBLE);
				img3.setImageResource(nRes);
			}
			else if(i == 3)	
			{
				img4.setVisibility(View.VISIBLE);
				img4.setImageResource(nRes);
			}
			else if(i == 4)	
			{
				img5.setVisibility(View.VISIBLE);
				img5.setImageResource(nRes);
			}
			else if(i == 5)	
			{
				img6.setVisibility(View.VISIBLE);
				img6.setImageResource(nRes);
			}
			else if(i == 6)	
			{
				img7.setVisibility(View.VISIBLE);
				img7.setImageResource(nRes);
			}
			else if(i == 7)	
			{
				img8.setVisibility(View.VISIBLE);
				img8.setImageResource(nRes);
			}
			else if(i == 8)	
			{
				img9.setVisibility(View.VISIBLE);
				img9.setImageResource(nRes);
			}
			else if(i == 9)	
			{
				img10.setVisibility(View.VISIBLE);
				img10.setImageResource(nRes);
			}
			else if(i == 10)	
			{
				img11.setVisibility(View.VISIBLE);
				img11.setImageResource(nRes);
			}		
		}
	}
	
	/**
	 * Draws the level progress bar from three images, of which only the middle one, iv2, changes
	 * width.
	 */
	private void setPercentImg(int nPercent)
	{
		ImageView iv1 = (ImageView)mActivity.findViewById(R.id.imageView5);
		ImageView iv2 = (ImageView)mActivity.findViewById(R.id.imageView6);
		ImageView iv3 = (ImageView)mActivity.findViewById(R.id.imageView7);
		
		// At 0 percent all three parts are hidden. Any other value shows them all.
		if(nPercent == 0)
		{
			iv1.setVisibility(View.INVISIBLE);
			iv2.setVisibility(View.INVISIBLE);
			iv3.setVisibility(View.INVISIBLE);			
		}
		else
		{
			iv1.setVisibility(View.VISIBLE);
			iv2.setVisibility(View.VISIBLE);
			iv3.setVisibility(View.VISIBLE);
			
			// The full bar is 87 dp, converted to pixels for the current screen density.
			int mPx =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 87, mActivity.getResources().getDisplayMetrics());
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)iv2.getLayoutParams();
			// Integer math with the value reduced by one. At density 2.0, mPx is 174, so 50
			// percent gives 49*174/100 = 85 px, 100 percent gives 172 px, and 1 percent gives 0 px
			// while the end pieces stay visible.
			params.width = ((nPercent-1)*mPx)/100;
			iv2.setLayoutParams(params);
		}
	}
		
	/**
	 * Repaints only the header from PR.pUser, with no network request. The rank text is blank when
	 * either the rank or the score is 0.
	 */
	public void setMyScore()
	{
		if(PR.pUser != null)
		{
			LvData lvData = PR.getLvData(PR.pUser.nExp);
			// Only mLvText is checked. The other header views are assumed to have been found along
			// with it.
			if(mLvText != null)
			{
				mLvText.setText(""+lvData.nLv);
				mLvPercent.setText(lvData.nPercent+"%");
				setPercentImg(lvData.nPercent);
				mLvImg.setImageResource(PR.getLvRes(PR.pUser.nExp));
				setMyScoreImg(PR.pUser.nScore);	
				if(PR.pUser.nRank == 0 || PR.pUser.nScore == 0)
					mRankingText.setText("");
				else
					mRankingText.setText(PR.pUser.nRank+mActivity.getString(R.string.dng));
			}
			
		}
	}
	
	/**
	 * Does nothing without PR.pUser. Otherwise it repaints the score and rank, then starts a
	 * ranking request.
	 */
	public void refresh()
	{
		if(PR.pUser != null)
		{
			setMyScoreImg(PR.pUser.nScore);
			if(PR.pUser.nRank == 0 || PR.pUser.nScore == 0)
				mRankingText.setText("");
			else
				mRankingText.setText(PR.pUser.nRank+mActivity.getString(R.string.dng));
			
			// Shows an indeterminate progress dialog with an empty title and message. getRanking's
			// callback is responsible for dismissing it.
			Dialog progressDialog = ProgressDialog.show(mActivity, "", "", true);		
			getRanking(progressDialog);
		}
	}
	
	/**
	 * Sends one ranking request through a new Server instance. The result arrives in onResult with
	 * an error code and a list of UserData.
	 */
	private void getRanking(Dialog progressDialog)
	{
		final Dialog stprogressDialog = progressDialog;
		Server server = new Server();
		server.getTitle(new OnTitleByIdxListener()
		{		
			@Override
			public void onResult(int errCode, ArrayList<UserData> dataList)
			{
				// The dialog is dismissed before the error code is checked, so it closes on
				// success and on failure alike.
				stprogressDialog.dismiss();
				
				if(errCode == ServerErr.NO_ERROR)
				{	
					// The list is stored first and the adapter notified after, so getCount and
					// getView read the new PR.pRanking on the redraw.
					PR.setRanking(dataList);
					m_adapter.notifyDataSetChanged();							
				}
				else
				{
					String sBody;
					String sTitle;
					String sCancel;
					
					// Korean text for Korean locale, English otherwise
					if(!PR.languages.equals(PR.KOREAN)) 
					{
						sBody = "Network is not connected.";
						sTitle = "Retry";
						sCancel = "Quit";
					}
					else 
					{
						sBody = "네트워크가 원할하지 않습니다.";
						sTitle = "재시도";
						sCancel = "종료";
					}
						
					AlertDialog.Builder dlg = new AlertDialog.Builder(mActivity);
					dlg.setTitle(mActivity.getString(R.string.app_name));
					dlg.setMessage(sBody);
					dlg.setPositiveButton(sTitle, new DialogInterface.OnClickListener()
					{					
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// Each retry opens a fresh progress dialog and calls getRanking again,
							// so the user can retry as many times as they choose.
							Dialog progressDialog = ProgressDialog.show(mActivity, "", "", true);		
							getRanking(progressDialog);
						}
					});
					
					dlg.setNegativeButton(sCancel, new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							mActivity.finish();
						}
					});
					// Because the dialog cannot be cancelled, back or an outside tap cannot close
					// it. The user must pick Retry or Quit.
					dlg.setCancelable(false);
					dlg.show();
				}
			}
		});
	}
	
	/**
	 * Keeps no list of its own. Every call reads PR.pRanking, so notifyDataSetChanged is enough
	 * after PR.setRanking.
	 */
	public class MyListAdapter extends BaseAdapter
	{
		Context maincon;
		LayoutInflater Inflater;
		int m_nImgRes;
		String m_sTitle;
		String m_sMiniTitle;
		String m_sDescription;
		
		public MyListAdapter(Context context)
		{	
			maincon = context;
			Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		@Override
		public int getCount()
		{
			// A null list counts as empty, which lets the list view fall back to its empty view.
			return PR.pRanking == null ? 0 : PR.pRanking.size();
		}

		@Override
		public Object getItem(int position)
		{
			// No row object is returned. Rows are read by position from PR.pRanking in getView
			// instead.
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return position; 
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Relies on getCount having used the same PR.pRanking, so the position is within its
			// range.
			final UserData data = PR.pRanking.get(position);
			
		   // A row is inflated only when none is offered for recycling. A recycled row keeps its
		   // old state, so every element below is set again.
		   if (convertView == null)
		   {
		    	convertView = Inflater.inflate(R.layout.list_item, parent, false);
		   }
		   
		   ImageView medal = (ImageView) convertView.findViewById(R.id.imageView2);
		   TextView rank = (TextView) convertView.findViewById(R.id.textView1);
		   ImageView  lvImg = (ImageView) convertView.findViewById(R.id.imageView1);
		   TextView name = (TextView) convertView.findViewById(R.id.textView2);
		   TextView view = (TextView) convertView.findViewById(R.id.textView3);
		   
		   // hide the won sign for non-Korean locales
		   if(!languages.equals(KOREAN))
		   {
			   ImageView iv = (ImageView) convertView.findViewById(R.id.imageViewWon);			
			   RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)iv.getLayoutParams();
			   params.width = 0 ;
			   iv.setLayoutParams(params);   
		   }
		   
		   // Ranks 1 to 3 show a medal image and hide the number. Every other rank shows the
		   // number text and hides the medal. Each branch sets both views so that recycled rows
		   // stay correct.
		   if(data.nRank == 1)
		   {
			   medal.setVisibility(View.VISIBLE);
			   rank.setVisibility(View.INVISIBLE);
			   medal.setImageResource(R.drawable.gold_medal);
		   }
		   else if(data.nRank == 2)
		   {
			   medal.setVisibility(View.VISIBLE);
			   rank.setVisibility(View.INVISIBLE);
			   medal.setImageResource(R.drawable.silver_medal);
		   }
		   else if(data.nRank == 3)
		   {
			   medal.setVisibility(View.VISIBLE);
			   rank.setVisibility(View.INVISIBLE);
			   medal.setImageResource(R.drawable.medal3);
		   }
		   else
		   {
			   rank.setVisibility(View.VISIBLE);
			   medal.setVisibility(View.INVISIBLE);
			   rank.setText(""+data.nRank);
		   }
		   
		   // The row's level icon comes from PR.getRankLvRes with the entry's experience, while
		   // the header uses PR.getLvRes.
		   lvImg.setImageResource(PR.getRankLvRes(data.nExp));
		   name.setText(data.sID);
		   setScoreImg(convertView, data.nScore);
		   return convertView;
		}
	}

}
