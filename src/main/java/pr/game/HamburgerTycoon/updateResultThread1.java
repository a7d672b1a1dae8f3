/*
 * Sends a user's level and score to a ranking server on a background thread and passes the index
 * the server returns to an OnIdxListener. run() picks an endpoint by GConfig.mNation, posts ur_id,
 * cur_lv and cur_score as a form body, reads the whole reply, extracts an index with
 * XmlParser.getIdx, and posts it to mAfterDown. A failed step goes instead through
 * sendErrorMessage with idx 0. The listener runs on the thread whose Looper the Handler bound to
 * when this object was built.
 */
package pr.game.HamburgerTycoon;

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
import java.net.URLEncoder;

class updateResultThread1 extends Thread {
	private String mUserId = null;
	private OnIdxListener m_onTitleListener = null;
	private int m_score = 0;
	private int m_lv = 0;
	
	/**
	 * Arguments come in as id, level, score, listener; they are only stored, and nothing is sent
	 * until start() is called.
	 */
	updateResultThread1 ( String ur_id, int nLv, int score, OnIdxListener onIdxListener ) {
		mUserId = ur_id;
		m_onTitleListener = onIdxListener;
		m_score = score;
		m_lv = nLv;
	}
	
	private PrintWriter m_out = null;
	private BufferedReader m_in = null;
	private HttpURLConnection m_http = null;

	/**
	 * Closes reader, writer and connection in order, nulling each so repeated calls skip them;
	 * cleanup exceptions are swallowed.
	 */
	private void disconnect() {
		try {
			if ( m_in != null ) {
				m_in.close();
				m_in = null;
			}
			if ( m_out != null ) {
				m_out.close();
				m_out = null;
			}
			if ( m_http != null ) {
				m_http.disconnect();
				m_http = null;
			}
			interrupt();
		} catch (Exception e) {
		}
	}

	/**
	 * Failure paths post idx 0 with the error code, after closing whatever was open.
	 */
	void sendErrorMessage ( int errCode ) {	
		disconnect ();
		
		Message msg = new Message();
		Bundle bd = new Bundle();
		bd.putInt("errCode", errCode);
		bd.putInt("idx", 0);
		msg.setData(bd);				
		mAfterDown.sendMessage(msg);
	}
	
	/**
	 * Bound to the constructing thread's Looper, so this object must be created on a Looper thread
	 * such as the UI thread.
	 */
	Handler mAfterDown = new Handler() {
		public void handleMessage(Message msg) {
			Bundle bd = msg.getData();
			int nErrCode = bd.getInt("errCode");
			int nIdx = bd.getInt("idx");		
			
			m_onTitleListener.onResult( nErrCode, nIdx );
		}
	};

	public void run() {
		URL url;
		try {
			// Values 1, 2 and 3 select their own endpoints; any other value uses the last one.
			if ( GConfig.mNation == 1 ) {
				url = new URL("http://ranking.example/hamburger_tycoon/update_result1.php");
			} else if ( GConfig.mNation == 2) {
				url = new URL("http://ranking.example/hamburger_tycoon_ja/update_result1.php");
			} else if ( GConfig.mNation == 3) {
				url = new URL("http://ranking.example/hamburger_tycoon_ch/update_result1.php");
			} else {
				url = new URL("http://ranking.example/hamburger_tycoon_en/update_result1.php");
			}
		} catch (MalformedURLException e) {
			Log.w("titleDataThread", e);
			sendErrorMessage(ServerErr.INVALID_URL);
			return;
		}

		try {
			m_http = (HttpURLConnection) url.openConnection();
		} catch (IOException e) {
			Log.w("titleDataThread", e);
			sendErrorMessage(ServerErr.CONNECTION_ERROR);			
			return;
		}

		// 20-second connect and read timeouts; an expired timeout becomes SEND_ERROR or
		// RECEIVE_ERROR in the steps below.
		m_http.setConnectTimeout(20000);
		m_http.setReadTimeout(20000);
		
		m_http.setUseCaches(false);
		try {
			m_http.setRequestMethod("POST");
		} catch (ProtocolException e) {
			Log.w("titleDataThread", e);
			sendErrorMessage(ServerErr.CONNECTION_ERROR);
			return;
		}
		m_http.setDoInput(true);
		m_http.setDoOutput(true);

		m_http.setRequestProperty("content-type","application/x-www-form-urlencoded");

		StringBuffer buffer = new StringBuffer();
		
		try {
			// The body is built as ur_id, cur_lv, cur_score joined by &; for id "ab c", level 3
			// and score 1500 it is ur_id=ab+c&cur_lv=3&cur_score=1500. Only the id is URL-encoded.
			buffer.append("ur_id").append("=").append(URLEncoder.encode(""+mUserId, "utf-8")+"&");
		} catch (UnsupportedEncodingException e) {
			Log.w("titleDataThread", e);
			sendErrorMessage(ServerErr.SEND_COMMAND_ERROR);
			return;
		}
		buffer.append("cur_lv").append("=").append( m_lv + "&");
		buffer.append("cur_score").append("=").append( m_score + "");

		OutputStreamWriter outStream;
		try {
			outStream = new OutputStreamWriter(m_http.getOutputStream(),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			Log.w("titleDataThread", e);
			sendErrorMessage(ServerErr.SEND_COMMAND_ERROR);
			return;
		} catch (IOException e) {
			Log.w("titleDataThread", e);
			sendErrorMessage(ServerErr.SEND_ERROR);
			return;
		}

		m_out = new PrintWriter(outStream);
		m_out.write(buffer.toString());
		m_out.flush();
		m_out.close();
		m_out = null;

		InputStream inputStream;
		try {
			inputStream = m_http.getInputStream();
		} catch (IOException e) {
			Log.w("titleDataThread", e);
			sendErrorMessage(ServerErr.RECEIVE_ERROR);
			return;
		}

		InputStreamReader reader;
		try {
			reader = new InputStreamReader(inputStream, "utf-8");
		} catch (UnsupportedEncodingException e) {
			Log.w("titleDataThread", e);
			sendErrorMessage(ServerErr.RECEIVE_ERROR);
			return;
		}

		m_in = new BufferedReader(reader);

		String line = null;
		StringBuffer sb = new StringBuffer();
		

		try {
			
			// readLine drops line endings, so each line gets a newline back before the text is
			// parsed.
			while (((line = m_in.readLine()) != null)) {
				sb.append(line + "\n");
			}
			
		} catch (IOException e) {
			Log.w("titleDataThread", e);
			sendErrorMessage(ServerErr.RECEIVE_ERROR);
			return;
		}

		// The whole reply, newlines included, is parsed for the index, and whatever getIdx returns
		// is passed on with NO_ERROR.
		int nIdx = XmlParser.getIdx(sb.toString().getBytes());
		
		// The connection is closed before the result message is posted.
		disconnect();
		Message msg = new Message();
		Bundle bd = new Bundle();
		bd.putInt("errCode", ServerErr.NO_ERROR);
		bd.putInt("idx", nIdx);
		msg.setData(bd);
		mAfterDown.sendMessage(msg);
		interrupt();
	}
}
