/*
 * Downloads the image for each recommended app in a shared list, starting at the first entry of
 * the requested page, and stores each decoded bitmap back into its entry on this worker thread.
 * When the loop finishes, a single result code goes to the listener through a Handler. The Handler
 * is created when the thread object is built, so the callback runs on the constructing thread's
 * looper rather than here.
 */
package pr.lib.prapp;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

class RecommendAppImgThread extends Thread
{
	private ArrayList<RecommendData> mDataList = null;
	private int m_startIdx = 0;
	private InputStream  m_is=null;
	private OnRecommendAppImgListener m_onListener = null;

	
	RecommendAppImgThread( ArrayList<RecommendData> dataList, int nPage, OnRecommendAppImgListener onListener )
	{
		mDataList = dataList;
		// Pages hold ten entries and start at 1, so page 1 starts at index 0 and page 3 at index
		// 20.
		m_startIdx = (nPage-1)*10;
		m_onListener = onListener;
	}

	/**
	 * Only the error code reaches the listener; the "end" value is read but not passed on.
	 */
	Handler mAfterDown = new Handler()
	{
		public void handleMessage( Message msg )
		{
			Bundle bd = msg.getData();
			int nErrCode = bd.getInt( "errCode" );
			int nEnd = bd.getInt( "end" );
			
			m_onListener.onResult( nErrCode );
		}
	};
	
	/**
	 * Posts a failure code to the listener; run uses 1 for any exception.
	 */
	void sendErrorMessage( int errCode )
	{
		Message msg = new Message();
		Bundle bd = new Bundle();
		bd.putInt( 	"errCode", errCode );
		bd.putInt( "end", 1 );
		msg.setData( bd );
		mAfterDown.sendMessage( msg );
	}

	public void run()
	{
		try
		{
			int i = 0;
						
			for( i=m_startIdx; i < mDataList.size(); i++)
			{
				long starttime = System.currentTimeMillis();
				
				// An emptied list stops the download with a plain return, so no result is posted
				// to the listener.
				if( mDataList.size() == 0 )
				{
					return;
				}
				
				RecommendData data = mDataList.get( i );
				
				// Entries whose id is -2 are passed over without a download.
				if( data.nId == -2 )
				{
					continue;
				}
	
				int nLen = data.sImgSrc.length();
							
				m_is = new URL( "http://img.prapp.example/recommendApp/img/"+data.sImgSrc).openStream();
				try
				{
					// decodeStream returns null for data it cannot decode, so that entry's bitmap
					// is left null without raising an error.
					data.bmpImg = BitmapFactory.decodeStream( m_is);
				}
				finally
				{
					// Closing in finally releases the connection stream even when decoding throws.
					m_is.close();
				}
				
				// Checked again after the slow network step, because the list can be emptied while
				// an image is being fetched.
				if( mDataList.size() == 0 )
				{
					return;
				}
			}
			
			// Code 0 is sent only after every entry from the start index to the end of the list
			// was handled.
			Message msg = new Message();
			Bundle bd = new Bundle();
			bd.putInt( 	"errCode", 0 );
			bd.putInt( "end", 1 );
			msg.setData( bd );
			mAfterDown.sendMessage( msg );
		
	    }
		catch(Exception e)
	    {
			Log.w("titleImgThread", e );
			sendErrorMessage(1);
			return;
	    }

		this.interrupt();
	}
}
