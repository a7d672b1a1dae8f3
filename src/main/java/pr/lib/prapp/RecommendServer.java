/*
 * Starts a new worker thread for each request: one fetches a page of recommended apps, the other
 * downloads that page's images.
 */
package pr.lib.prapp;

import java.util.ArrayList;

class RecommendServer
{
	/**
	 * Returns at once; the listener is called later through the thread's Handler.
	 */
	public void getRecommendApp( int nPage, OnRecommendAppListener onListener )
	{
		RecommendAppThread thread = new RecommendAppThread( nPage, onListener );
		thread.start();
	}
	
	/**
	 * The list is shared with the thread, which writes bitmaps into its entries while it runs.
	 */
	public void getRecommendAppImg( ArrayList<RecommendData> dataList, int nPage, OnRecommendAppImgListener onListener )
	{
		RecommendAppImgThread thread = new RecommendAppImgThread( dataList, nPage, onListener );
		thread.start();
	}
}
