/*
 * Checks a player ID against a game server chosen by GConfig.mNation. run posts ur_id as a form
 * field, reads the whole reply, takes an index from it with XmlParser.getIdx and delivers errCode
 * and idx to the OnIdxListener through mAfterDown. Every failure goes through sendErrorMessage,
 * which releases the connection and reports idx 2; a reply index of 2 is also treated as a receive
 * error. Callers construct it and then call start.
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

class checkIdThread extends Thread {

	private String mId = null; 
	private OnIdxListener m_onTitleListener = null;
	private PrintWriter m_out = null;
	private BufferedReader m_in = null;
	private HttpURLConnection m_http = null;

	checkIdThread(String sId, OnIdxListener onListener) {
		mId = sId;
		m_onTitleListener = onListener;
	}
	
	/**
	 * Closes the reader, writer and connection in that order and nulls each, so repeated calls do
	 * nothing more; exceptions are swallowed.
	 */
	private void disconnect() {
		try {
			if (m_in != null) {
				m_in.close();
				m_in = null;
			}
			if (m_out != null) {
				m_out.close();
				m_out = null;
			}
			if (m_http != null) {
				m_http.disconnect();
				m_http = null;
			}
			interrupt();
		} catch (Exception ex) {
		}
	}

	void sendErrorMessage(int errCode) {

		disconnect();

		Message msg = new Message();
		Bundle bd = new Bundle();
		bd.putInt("errCode", errCode);
		// 2 marks failure, the same value run rejects from a reply.
		bd.putInt("idx", 2);
		msg.setData(bd);
		
		mAfterDown.sendMessage(msg);	
	}

	/**
	 * A no-argument Handler binds to the Looper of the thread that constructs this object, so the
	 * listener runs there, not on the worker; construction needs a thread with a Looper, such as
	 * the UI thread.
	 */
	Handler mAfterDown = new Handler() {
		public void handleMessage(Message msg) {

			Bundle bd = msg.getData();
			int nErrCode = bd.getInt("errCode");
			int nIdx = bd.getInt("idx");
			m_onTitleListener.onResult(nErrCode, nIdx);
		}
	};
	
	@Override
	public void run() {		

		URL url = null;

		try {
			
			// do-while(false) lets each break skip the remaining checks; mNation 1, 2 and 3 get
			// their own paths, and any other value falls to the _en path.
			do{
				
			if (GConfig.mNation == 1) {
				url = new URL("http://game-server.example/hamburger_tycoon/check_id.php");
				break;				//한국
			}
			if (GConfig.mNation == 2) {
				url = new URL("http://game-server.example/hamburger_tycoon_ja/check_id.php");
				break;				//일본
			}
			if (GConfig.mNation == 3) {
				url = new URL("http://game-server.example/hamburger_tycoon_ch/check_id.php");
				break;				//China
			}
			else {
				url = new URL("http://game-server.example/hamburger_tycoon_en/check_id.php");
			}
			}
			while(false);
			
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

		// 20 s limits apply; a timeout shows up as an IOException in the stream calls below.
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
		m_http.setRequestProperty("content-type",
				"application/x-www-form-urlencoded");

		StringBuffer buffer = new StringBuffer();
		try {
			// Example: id "ab c" sends ur_id=ab+c; the ""+ prefix turns a null id into the text
			// null.
			buffer.append("ur_id").append("=").append(URLEncoder.encode(""+mId, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			Log.w("titleDataThread", e);
			sendErrorMessage(ServerErr.SEND_COMMAND_ERROR);
			return;
		}

		OutputStreamWriter outStream = null;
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
		// Closing the writer sends the body; nulling it keeps disconnect from closing it again.
		m_out.close();
		m_out = null;

		InputStream inputStream;
		try {
			// HttpURLConnection throws here on an HTTP error status, which is reported as
			// RECEIVE_ERROR.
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
		StringBuffer sb = new StringBuffer();
		String s;
		
		try {
			while( (s = m_in.readLine()) != null ) {
				// readLine drops line ends, so each line is re-terminated with \n before parsing.
				sb.append(s + "\n");
			}
		} catch (IOException e) {
			Log.w("titleDataThread", e);
			sendErrorMessage(ServerErr.RECEIVE_ERROR);
			return;			
		}
		
		// A reply without a D/X value, or one that fails to parse, gives 0 and is reported as
		// success with idx 0.
		int nIdx = XmlParser.getIdx(sb.toString().getBytes());
		if (nIdx == 2) {
			sendErrorMessage(ServerErr.RECEIVE_ERROR);
			return;
		}
		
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
