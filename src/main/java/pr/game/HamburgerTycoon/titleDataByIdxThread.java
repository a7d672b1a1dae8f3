/*
 * Fetches ranking data from a server on a background thread and delivers the parsed list to an
 * OnTitleByIdxListener. run() picks one of four endpoints by GConfig.mNation, posts an empty form
 * body, reads the whole reply and posts it to the mAfterDown Handler, so the listener runs on the
 * Handler's thread. A failed step goes instead through sendErrorMessage, which closes the
 * connection and posts an error code with null data. The Handler parses the reply with
 * XmlParser.titleData only when the code is ServerErr.NO_ERROR.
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
import java.util.ArrayList;

class titleDataByIdxThread extends Thread {
	private OnTitleByIdxListener m_onTitleListener = null;
	
	titleDataByIdxThread ( OnTitleByIdxListener onListener ) {
		m_onTitleListener = onListener;
	}
	
	private PrintWriter m_out = null;
	private BufferedReader m_in = null;
	private HttpURLConnection m_http = null;

	/**
	 * Closes reader, writer and connection in that order, nulling each so a second call skips
	 * them; any exception during cleanup is swallowed.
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
	 * Every failure path ends here: cleanup first, then a message with the error code and null
	 * data.
	 */
	void sendErrorMessage ( int errCode ) {	
		disconnect ();
		
		Message msg = new Message();
		Bundle bd = new Bundle();
		bd.putInt("errCode", errCode);
		bd.putString("data", null);
		msg.setData(bd);				
		mAfterDown.sendMessage(msg);
	}
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this object, so it
	 * must be built on a Looper thread such as the UI thread; the listener then runs there.
	 */
	Handler mAfterDown = new Handler() {
		public void handleMessage(Message msg) {
			Bundle bd = msg.getData();
			int nErrCode = bd.getInt("errCode");
			ArrayList<UserData> dataList = null;
			
			// Data is read only on success, when it holds the full reply, so getString does not
			// return null here.
			if ( nErrCode == ServerErr.NO_ERROR ) { // success
				dataList = XmlParser.titleData(bd.getString("data").getBytes());
			}
			// A parse that yields null reaches the listener as null, the same as an error does.
			if ( dataList != null) {
				m_onTitleListener.onResult( nErrCode, dataList );
			} else {
				m_onTitleListener.onResult( nErrCode, null );
			}
		}
	};

	public void run() {
		URL url;
		try {
			// Values 1, 2 and 3 each select their own path; any other value falls through to the
			// last endpoint.
			if ( GConfig.mNation == 1 ) {
				url = new URL("http://ranking.example/hamburger_tycoon/read_ranking.php");
			} else if ( GConfig.mNation == 2) {
				url = new URL("http://ranking.example/hamburger_tycoon_ja/read_ranking.php");
			} else if ( GConfig.mNation == 3) {
				url = new URL("http://ranking.example/hamburger_tycoon_ch/read_ranking.php");
			} else {
				url = new URL("http://ranking.example/hamburger_tycoon_en/read_ranking.php");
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

		// 25-second connect and read timeouts; a timeout shows up as an IOException in the steps
		// below and becomes SEND_ERROR or RECEIVE_ERROR.
		m_http.setConnectTimeout(25000);
		m_http.setReadTimeout(25000);
		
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

		m_http.setRequestProperty("content-type",
				"application/x-www-form-urlencoded");

		// The body stays empty, since nothing is appended before it is written.
		StringBuffer buffer = new StringBuffer();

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
			// readLine strips line endings, so each line gets a newline back; a reply "a\r\nb"
			// becomes "a\nb\n".
			while (((line = m_in.readLine()) != null)) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			Log.w("titleDataThread", e);
			sendErrorMessage(ServerErr.RECEIVE_ERROR);
			return;
		}

		String m_result = sb.toString();

		// The connection is closed before the success message is posted.
		disconnect();
		Message msg = new Message();
		Bundle bd = new Bundle();
		bd.putInt("errCode", ServerErr.NO_ERROR);
		bd.putString("data", m_result);
		msg.setData(bd);
		mAfterDown.sendMessage(msg);
		interrupt();
	}
}
