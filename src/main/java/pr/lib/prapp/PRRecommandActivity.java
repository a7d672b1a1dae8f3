/*
 * Shows a paged list of recommended apps that are fetched from RecommendServer, and opens an app's
 * market URL when its row is tapped. requestInitData loads page 1 and then its images. Only after
 * that do the list and the paging unlock. Scrolling to the last row adds a loading placeholder
 * (nId -1) and requests the next page. When that page arrives, setDataListData swaps the
 * placeholder for the new rows, and their images are then fetched. The scroll listener and the
 * server callbacks share the fields nScrollLock1, bAllLoaded1, mLoadedPage1 and bInit. Failed
 * requests retry on CountDownTimer delays until they succeed or the activity is finishing.
 */
package pr.lib.prapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

public class PRRecommandActivity extends Activity {

	/**
	 * Reads the outer m_dataList field on every call, so replacing that field, as requestInitData
	 * does, takes effect at the next notifyDataSetChanged.
	 */
	public class MyButtonListAdapter extends BaseAdapter {
		Context maincon;
		LayoutInflater Inflater;

		public MyButtonListAdapter(Context context) {
			maincon = context;
			Inflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return m_dataList.size(); // total number of elements in the list
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		// nId == -1 marks the loading placeholder row
		public int getItemViewType(int pos) {
			// Two view types let the ListView keep placeholder rows and app rows in separate
			// recycle pools.
			RecommendData data = m_dataList.get(pos);
			return (data.nId == -1) ? 1 : 0;
		}

		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;

			RecommendData data = m_dataList.get(position);

			// Because getViewTypeCount is 2, a recycled convertView always has the same type as
			// this position, so only a fresh view needs the layout chosen here.
			if (v == null) {
				int nType = getItemViewType(position);
				if (nType == 0) {
					v = Inflater.inflate(R.layout.pr_recommend_item, parent,
							false);
				} else {
					v = Inflater.inflate(R.layout.pr_progress_item, parent,
							false);
				}
			}

			// Placeholder rows show only the progress layout and have nothing to bind.
			if (data.nId != -1) {
				ImageView iv = (ImageView) v.findViewById(R.id.textView1);
				// bmpImg stays null until the image request for its batch succeeds, so the shape
				// drawable fills in until then.
				if (data.bmpImg != null) {
					iv.setImageBitmap(data.bmpImg);

				} else {
					iv.setImageResource(R.drawable.pr_re_button_shape);
				}
				TextView tv = (TextView) v.findViewById(R.id.textView3);
				tv.setText(data.sSubject);

				TextView tv1 = (TextView) v.findViewById(R.id.textView2);
				tv1.setText(data.sBody);
			}
			return v;
		}
	}

	MyButtonListAdapter m_adapter_1 = null;
	ArrayList<RecommendData> m_dataList = null;
	private int MarketId = 2;

	/**
	 * Paging lock: 1 blocks new page requests. It starts locked and is cleared after page 1's
	 * images load and after each later page is merged.
	 */
	int nScrollLock1=1;
	boolean bAllLoaded1 = false;
	/**
	 * Last page number requested; onScroll asks for this plus one.
	 */
	int mLoadedPage1 = 1;
	
	/**
	 * Set only once page 1 and its images have loaded. getTitleData and getImgErrPopup do nothing
	 * before that.
	 */
	boolean bInit = false;
	
	int nBackAlpha = 255;
	int nBackMode = 0;

	private AbsListView.OnScrollListener mScrollListener1 = new AbsListView.OnScrollListener() {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount) {
			if (totalItemCount == 0)
				return;
			// True when the last row is on screen, e.g. first=5, visible=5, total=10 gives 10 ==
			// 10.
			if (firstVisibleItem + visibleItemCount == totalItemCount) {
				RecommendData data = new RecommendData();
				data.nId = -1;

				// onScroll keeps firing while the request is in flight, and the lock keeps it from
				// adding more placeholders or repeating the request.
				if (nScrollLock1 != 1
						&& bAllLoaded1 == false) {
					nScrollLock1 = 1;
					
					// setDataListData later removes the last element, expecting it to be this
					// placeholder.
					m_dataList.add(data);

					m_adapter_1.notifyDataSetChanged();

					getTitleData(mLoadedPage1+1);
				}
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}
	};

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pr_recommend_list);

		m_dataList = new ArrayList<RecommendData>();

		ListView bt = (ListView) findViewById(R.id.listView1);
		bt.setCacheColorHint(Color.parseColor("#00000000"));
		m_adapter_1 = new MyButtonListAdapter(this);
		bt.setAdapter(m_adapter_1);
		bt.setOnScrollListener(mScrollListener1);
		bt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {

				RecommendData data = m_dataList.get(position);

				openMarket(data.sMarketUrl);

			}
		});

		// Page 1 is requested only after the adapter and listeners are in place, so its result can
		// be shown at once.
		requestInitData();
	}
	public void openMarket(String sUrl)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sUrl));
		startActivity(intent);
	}
	public void onReceive(int value) {
	}

	public void requestInitData() {
		final RecommendServer server = new RecommendServer();
		server.getRecommendApp(1, new OnRecommendAppListener() {
			@Override
			public void onResult(int errCode, ArrayList<RecommendData> dataList) {
				if (errCode == 0) {
					// Page 1 replaces the whole list rather than merging, so there is no
					// placeholder to remove here.
					m_dataList = dataList;
					
					server.getRecommendAppImg(m_dataList, 1,
							new OnRecommendAppImgListener() {
								@Override
								public void onResult(int errCode) {
									if (errCode == 0) {
										bInit = true;
										// Paging unlocks only after the images succeed. On any
										// failure the list stays hidden and locked while
										// initErrPopup retries.
										nScrollLock1 = 0;
										ProgressBar pb = (ProgressBar) findViewById(R.id.progressBar1);
										pb.setVisibility(View.GONE);
										ListView bt = (ListView) findViewById(R.id.listView1);
										bt.setVisibility(View.VISIBLE);
										
										m_adapter_1.notifyDataSetChanged();
									} else {
										initErrPopup();
									}
								}
							});
				} else
					initErrPopup();
			}
		});
	}

	private void initErrPopup() {
		if (isFinishing())
			return;	// the user has left: no more retries
		// In the OLLE_STORE market the user chooses between retrying after 2 s and closing the
		// activity. Every other market silently retries requestInitData after 1 s.
		if (PRApp.MarketType == PRApp.OLLE_STORE) {
			AlertDialog.Builder dlg = new AlertDialog.Builder(this);
			dlg.setMessage("\ub124\ud2b8\uc6cc\ud06c\ub97c \uc5f0\uacb0\ud560\uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
			dlg.setPositiveButton("\uc7ac\uc2dc\ub3c4",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							CountDownTimer tempTimer = new CountDownTimer(
									2000,
									2000) {
								@Override
								public void onTick(long millisUntilFinished) {
								}

								@Override
								public void onFinish() {
									requestInitData();
								}
							};
							tempTimer.start();
						}
					});
			dlg.setNegativeButton("\uc885\ub8cc",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							PRRecommandActivity.this.finish();
						}
					});

			// With no cancel by back press, the user must pick one of the two buttons.
			dlg.setCancelable(false);
			dlg.show();
		} else {
			CountDownTimer tempTimer = new CountDownTimer(1000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
				}

				@Override
				public void onFinish() {
					requestInitData();
				}
			};
			tempTimer.start();
		}
	}
	/**
	 * Removes the last element of destList, the placeholder, and appends srcList in order. For
	 * example, [a, b, placeholder] plus [c, d] gives [a, b, c, d]. destList must not be empty.
	 */
	private void setDataListData(ArrayList<RecommendData> destList,ArrayList<RecommendData> srcList)
	{
		int nSize = destList.size();
		destList.remove(nSize-1);
		for(int i=0;i<srcList.size();i++)
		{
			RecommendData data = srcList.get(i);
			destList.add(data);
		}
	}
	/**
	 * Recycles every non-null bitmap and then empties the list. The recycled bitmaps can no longer
	 * be drawn, so the list must not be on screen afterwards.
	 */
	public void recycleDataList(ArrayList<RecommendData> dataList)
	{
		int nSize = dataList.size();
		for(int i=0;i<nSize;i++)
		{
			RecommendData data = dataList.get(i);
			if(data.bmpImg!=null)
			{
				data.bmpImg.recycle();
			}
		}
		dataList.clear();
	}
	/**
	 * Retries a failed page fetch after 1 s with the same merge steps as getTitleData. A further
	 * failure calls this again, so the retries go on each second until success or finishing.
	 */
	public void getTitleErr(int nPage)
	{
		if (isFinishing())
			return;	// the user has left: no more retries
		final int mPage = nPage;
		final RecommendServer server = new RecommendServer();
		CountDownTimer tempTimer = new CountDownTimer(1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				server.getRecommendApp(
						mPage,
						new OnRecommendAppListener() {
							@Override
							public void onResult(int errCode,
									ArrayList<RecommendData> dataList) {
								if(errCode==0)
								{
									// A page shorter than 10 rows is taken as the last one. For
									// example, 7 rows sets bAllLoaded1 and onScroll stops paging.
									if(dataList.size()!=10)
									{
										bAllLoaded1 = true;
									}
									setDataListData(m_dataList,dataList);
									m_adapter_1.notifyDataSetChanged();
									// Unlocked right after the merge so the next scroll can page
									// on while this batch's images are still loading.
									nScrollLock1 = 0;
									if(dataList.size()!=0)
									{
										// These same objects were just appended to m_dataList, so
										// images set on them appear at the next
										// notifyDataSetChanged.
										final ArrayList<RecommendData> dataList_temp = dataList;
										server.getRecommendAppImg(dataList, 1, 
												new OnRecommendAppImgListener() {
											@Override
											public void onResult(int errCode) {
												if(errCode==0)
												{
													m_adapter_1.notifyDataSetChanged();
												}
												else
												{
													getImgErrPopup(dataList_temp);
												}
											}
										});
									}
								}
								else
								{
									getTitleErr(mPage);
								}
							}
						});
			}
		};
		tempTimer.start();
	}	
	/**
	 * mLoadedPage1 advances before the request is sent, so a second call for the same page is
	 * dropped. If the fetch fails, getTitleErr retries that page without changing it.
	 */
	private void getTitleData(int nPage)
	{
		final int mPage = nPage;
		// For example, with mLoadedPage1=2, a call for page 3 proceeds and a second call for page
		// 3 returns at once.
		if(bInit==false||mLoadedPage1==nPage) return;
		
		mLoadedPage1 = nPage;
		
		final RecommendServer server = new RecommendServer();

		server.getRecommendApp(
			mPage,
			new OnRecommendAppListener() {
				@Override
				public void onResult(int errCode,
						ArrayList<RecommendData> dataList) {
					if(errCode==0)
					{
						if(dataList.size()!=10)
						{
							bAllLoaded1 = true;
						}
						setDataListData(m_dataList,dataList);
						m_adapter_1.notifyDataSetChanged();
						nScrollLock1 = 0;
						if(dataList.size()!=0)
						{
							final ArrayList<RecommendData> dataList_temp = dataList;
							server.getRecommendAppImg(dataList, 1, 
									new OnRecommendAppImgListener() {
								@Override
								public void onResult(int errCode) {
									if(errCode==0)
									{
										m_adapter_1.notifyDataSetChanged();
									}
									else
									{
										getImgErrPopup(dataList_temp);
									}
								}
							});
						}
					}
					else
					{
						getTitleErr(mPage);
					}
				}
			});		
	}
	/**
	 * Retries image loading for this batch every 1 s until it succeeds or the user leaves. Before
	 * bInit it does nothing.
	 */
	public void getImgErrPopup(ArrayList<RecommendData> dataList)
	{
		if (isFinishing())
			return;	// the user has left: no more retries
		final ArrayList<RecommendData> tdataList = dataList;
		if(bInit)
		{
			CountDownTimer tempTimer = new CountDownTimer(1000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
				}

				@Override
				public void onFinish() {
					// Each retry builds a new server instance. On failure it calls getImgErrPopup
					// again, which schedules another 1 s timer.
					RecommendServer server = new RecommendServer();
					server.getRecommendAppImg(tdataList, 1, 
							new OnRecommendAppImgListener() {
						@Override
						public void onResult(int errCode) {
							if(errCode==0)
							{
								m_adapter_1.notifyDataSetChanged();
							}
							else
							{
								getImgErrPopup(tdataList);
							}
						}
					});
				}
			};
			tempTimer.start();
		}
	}	
	
}
