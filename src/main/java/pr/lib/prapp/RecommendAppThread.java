/*
 * Fetches one page of recommended apps from the server on a worker thread by posting the start
 * index and market type, then reads the whole reply as UTF-8 text. The reply is handed to a
 * Handler, which parses it into entries and calls the listener with an error code and the list.
 * Every failure in run logs the exception, releases the connection through disconnect and posts
 * code 1 with no data. The connection objects are fields, so disconnect can release whichever of
 * them were opened before a failure.
 */
package pr.lib.prapp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;

class RecommendAppThread extends Thread
{
	private int m_startIdx = 0;		
	private OnRecommendAppListener m_OnRecommendAppListener = null;
	private PrintWriter m_out = null;
	private BufferedReader m_in = null;
	private HttpURLConnection m_http = null;
	
	RecommendAppThread( int nPage, OnRecommendAppListener onListener )
	{
		// Page n maps to index (n-1)*10; page 2 sends startIdx 10.
		m_startIdx = (nPage-1)*10;
		m_OnRecommendAppListener = onListener;
	}

	/**
	 * Parsing happens here, on the thread that built this object, not on the network thread; the
	 * listener gets a null list whenever the code is not 0.
	 */
	Handler mAfterDown = new Handler()
	{
		public void handleMessage( Message msg )
		{
			Bundle bd = msg.getData();
			int nErrCode = bd.getInt( "errCode" );
						
			ArrayList<RecommendData> dataList = null;
			if( nErrCode == 0 )
			{
				String sResult = bd.getString("data" );
				byte[] sData = sResult.getBytes();				

				// A reply that cannot be parsed becomes error code 1, the same code as a network
				// failure.
				dataList = RecommendXmlParser.RecommendData(sData);
				if( dataList == null )
				{
					nErrCode = 1;	// unreadable reply
				}
			}
			
			m_OnRecommendAppListener.onResult( nErrCode, dataList );
		}
	};

	/**
	 * Each resource is nulled after closing, so a second call skips what is already released. An
	 * exception while closing skips the remaining steps, including the interrupt.
	 */
	private void disconnect()
	{		
		try
		{
			if( m_in != null )
			{
				m_in.close();
				m_in = null;
			}
			if( m_out != null )
			{
				m_out.close();
				m_out = null;
			}
			if( m_http != null )
			{
				m_http.disconnect();
				m_http = null;
			}
			
			this.interrupt();
		}
		catch (Exception e) {
		}
	}
	
	/**
	 * Resources are released before the failure is posted.
	 */
	void sendErrorMessage( int errCode )
	{
		disconnect();
		
		Message msg = new Message();
		Bundle bd = new Bundle();
		bd.putInt( 	"errCode", errCode );
		bd.putString( "data", null );
		msg.setData( bd );
		mAfterDown.sendMessage( msg );
	}

	public void run()
	{
		URL url = null;
		try {
			url = new URL( "http://www.prapp.example/recommendApp/read_recommend_app.php");
		} catch (MalformedURLException e) {
			Log.w("RecommendDataThread", e );
			sendErrorMessage(1);			
			return;
		}
		
		try {
			m_http = (HttpURLConnection) url.openConnection();
		} catch (IOException e) {
			Log.w("RecommendDataThread", e );
			sendErrorMessage(1);			
			return;
		}
		// Connecting and each read give up after 15 seconds, and the resulting exception is
		// reported as code 1.
		m_http.setConnectTimeout(15000); //15초
		m_http.setReadTimeout(15000);
		m_http.setUseCaches(false);
		try {
			m_http.setRequestMethod("POST");
		} catch (ProtocolException e) {
			Log.w("RecommendDataThread", e );
			sendErrorMessage(1);			
			return;
		}
		m_http.setDoInput(true); //입력 데이터를 사용
		m_http.setDoOutput(true); //출력 데이터를 사용
		// The body below is form-encoded, for example "startIdx=10&market_type=" followed by the
		// market type value for page 2.
		m_http.setRequestProperty("content-type", "application/x-www-form-urlencoded");
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("startIdx").append("=").append(m_startIdx+"&");
		buffer.append("market_type").append("=").append(""+PRApp.MarketType);
		
		OutputStreamWriter outStream;
		try {
			outStream = new OutputStreamWriter(m_http.getOutputStream(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			Log.w("RecommendDataThread", e );
			sendErrorMessage(1);			
			return;
		} catch (IOException e) {
			Log.w("RecommendDataThread", e );
			sendErrorMessage(1);			
			return;
		}
		m_out = new PrintWriter(outStream);
		m_out.write(buffer.toString());
		m_out.flush();
		// The request body has to be finished and closed before getInputStream, which sends the
		// request and waits for the reply.
		m_out.close();
		m_out = null;
		
		InputStream tmp;
		try {
			// HttpURLConnection throws here for error statuses such as 404 or 500, so these arrive
			// as code 1 as well.
			tmp = m_http.getInputStream();
		} catch (IOException e) {
			Log.w("RecommendDataThread", e );
			sendErrorMessage(1);			
			return;
		}
		InputStreamReader tmp2;
		try {
			tmp2 = new InputStreamReader(tmp, "utf-8");
		} catch (UnsupportedEncodingException e) {
			Log.w("RecommendDataThread", e );
			sendErrorMessage(1);			
			return;
		}
		m_in = new BufferedReader(tmp2);
		
		String s = "";
		StringBuffer sb = new StringBuffer();
		
		try {
			while ((s = m_in.readLine()) != null) {
			// readLine strips line breaks, so each line gets a newline back; the text still ends
			// with an extra newline after the last line.
			sb.append(s + "\n");
			}
		} catch (IOException e) {
			Log.w("RecommendDataThread", e );
			sendErrorMessage(1);			
			return;
		}
		
		String m_result = sb.toString();
		
		// Resources are released before success is posted, so the Handler never touches the
		// connection.
		disconnect();
		Message msg = new Message();
		Bundle bd = new Bundle();
		bd.putInt( 	"errCode", 0 );
		bd.putString( "data", m_result );
		msg.setData( bd );
		mAfterDown.sendMessage( msg );
		
		this.interrupt();
	}
	
}
