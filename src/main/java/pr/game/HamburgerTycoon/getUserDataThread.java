/*
 * Fetches the current user's record from the game server on a background thread and returns it,
 * parsed, through a Handler. run() picks a server path from GConfig.mNation, POSTs the
 * form-encoded id and reads the whole reply as text. It then queues a Bundle holding errCode and
 * data to mAfterDown. Every failing step calls sendErrorMessage with a ServerErr code and returns
 * instead. The connection and streams are kept in fields so disconnect can release whatever has
 * been opened so far.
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

class getUserDataThread extends Thread{
	private String mUserId = null;
	/**
	 * Receives the outcome from mAfterDown, on the thread that built this object.
	 */
	private OnUserDataListener m_onTitleListener = null;
	private PrintWriter m_out = null;
	private BufferedReader m_in = null;
	private HttpURLConnection m_http = null;
	
	getUserDataThread(String ur_id,OnUserDataListener onListener){
		mUserId = ur_id;
		m_onTitleListener = onListener;
	}
	/**
	 * Closes the reader, then the writer, then the connection, and nulls each field, so a second
	 * call has nothing left to close. It also sets this thread's interrupt flag, and any exception
	 * is ignored.
	 */
	private void disconnect(){
		try{
    		if( m_in != null){
    			m_in.close();
    			m_in = null;
    		}
    		if( m_out != null){
    			m_out.close();
    			m_out = null;
    		}
    		if( m_http != null){
    			m_http.disconnect();
    			m_http = null;
    		}
    		interrupt();
    	}catch( Exception e ){	}
	}
	/**
	 * Releases resources first, then queues the error code with null data, which the handler
	 * passes on as a null user.
	 */
	void sendErrorMessage(int errCode){
		disconnect();
		
		Message msg = new Message();
		Bundle bd = new Bundle();
		bd.putInt("errCode",errCode);
		bd.putString("data",null);
		msg.setData(bd);
		mAfterDown.sendMessage(msg);
	}
	/**
	 * A Handler made with the no-argument constructor binds to the Looper of the constructing
	 * thread. That thread therefore needs a Looper, and handleMessage runs there rather than in
	 * run().
	 */
	Handler mAfterDown = new Handler() {
		public void handleMessage(Message msg) {
			Bundle bd = msg.getData();
			
			int nErrCode = bd.getInt("errCode");
			
			UserData user = null;
			// Only a successful reply is parsed. Error messages carry null data, which is never
			// read.
			if( nErrCode == ServerErr.NO_ERROR ){
				String data = bd.getString("data");
				
				user = XmlParser.UserData(data.getBytes());	
			}
			// The listener always gets the error code, plus the parsed user or null when the
			// request failed or parsing returned null.
			if( user != null ){
				m_onTitleListener.onResult(nErrCode,user);
			}else{
				m_onTitleListener.onResult(nErrCode,null);
			}
		}
	};
	public void run(){
		URL url = null;
    	try {
    		// Any nation value other than 1, 2 or 3 falls through to the last path.
    		if( GConfig.mNation == 1 )// korea
    			url = new URL("http://game-server.example/hamburger_tycoon/read_my_data.php");
    		else if( GConfig.mNation == 2 )// Japan
    			url = new URL("http://game-server.example/hamburger_tycoon_ja/read_my_data.php");	
    		else if( GConfig.mNation == 3 )// China
    			url = new URL("http://game-server.example/hamburger_tycoon_ch/read_my_data.php");	
    		else// others
    			url = new URL("http://game-server.example/hamburger_tycoon_en/read_my_data.php");
    	}catch (MalformedURLException e) {
    		Log.w("titleDataThread", e);
    		sendErrorMessage(ServerErr.INVALID_URL);
    		return;
    	}
    	try {
    		m_http = (HttpURLConnection) url.openConnection();
    	}catch (IOException e) {
    		Log.w("titleDataThread", e);
    		sendErrorMessage(ServerErr.CONNECTION_ERROR);
    		return;
    	}
    	
    	// Connect and read each give up after 20000 ms (20 s). A connect timeout surfaces when the
    	// output stream is opened (SEND_ERROR), and a read timeout surfaces while receiving
    	// (RECEIVE_ERROR).
    	m_http.setConnectTimeout(20000);
    	m_http.setReadTimeout(20000);
    	m_http.setUseCaches(false);
    	
    	try {
    		m_http.setRequestMethod("POST");
    	}catch (ProtocolException e) {
    		Log.w("titleDataThread", e);
    		sendErrorMessage(ServerErr.CONNECTION_ERROR);
    		return;
    	}
    	
    	m_http.setDoInput(true); // InputStream 으로 서버로 부터 응답을 받겠다는 옵션.
    	m_http.setDoOutput(true); // OutputStream 으로 POST 데이터를 넘겨 주겠다는 옵션.
    	m_http.setRequestProperty("content-type", "application/x-www-form-urlencoded");
    	
    	StringBuffer buffer = new StringBuffer();
		try {
			// The body is one form field: an id of "a b" becomes ur_id=a+b. Joining with an empty
			// string sends a null id as the text null instead of throwing.
			buffer.append("ur_id").append("=").append(URLEncoder.encode(""+mUserId, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			Log.w("titleDataThread", e);
			sendErrorMessage(ServerErr.SEND_COMMAND_ERROR);
			return;
		}

        OutputStreamWriter outStream;
		try {
			outStream = new OutputStreamWriter(m_http.getOutputStream(),"utf-8");
		}catch (UnsupportedEncodingException e) {
			Log.w("titleDataThread", e);
			sendErrorMessage(ServerErr.SEND_COMMAND_ERROR);
			return;
		}catch (IOException e) {
    		Log.w("titleDataThread", e);
    		sendErrorMessage(ServerErr.SEND_ERROR);
    		return;
    	}
		
		m_out = new PrintWriter(outStream);
		m_out.write(buffer.toString());
		m_out.flush();
		
		// Closing the writer finishes the request body. The field is nulled so disconnect does not
		// close it again.
		m_out.close();
		m_out = null;
    	
    	InputStream inputStream;
		try {
			// Sends the request and waits for the reply. An HTTP error status makes this throw,
			// which is reported as RECEIVE_ERROR.
			inputStream = m_http.getInputStream();
		}catch (IOException e) {
    		Log.w("titleDataThread", e);
    		sendErrorMessage(ServerErr.RECEIVE_ERROR);
    		return;
    	}
    	
		InputStreamReader tmp;
		try {
			tmp = new InputStreamReader(inputStream,"utf-8");
		}catch (UnsupportedEncodingException e) {
			Log.w("titleDataThread", e);
			sendErrorMessage(ServerErr.RECEIVE_ERROR);
			return;
		}
		
		m_in = new BufferedReader(tmp);
		
		StringBuffer sb = new StringBuffer();
		String s;
    	try {
	    	// A newline is appended to every line, so a reply of lines a and b is stored as
	    	// "a\nb\n" whether or not the server ended it with one.
	    	while ((s = m_in.readLine()) != null){
	            sb.append(s+"\n");
	        }
    	}catch (IOException e) {
    		Log.w("titleDataThread", e);
    		sendErrorMessage(ServerErr.RECEIVE_ERROR);
    		return;
    	}
    	
    	String m_result = sb.toString();
    	
    	// Resources are released before the result is queued, so the listener never runs while the
    	// connection is still open.
    	disconnect();
    	Message msg = new Message();
		Bundle bd = new Bundle();
		bd.putInt("errCode",ServerErr.NO_ERROR);
		bd.putString("data",m_result);
		msg.setData(bd);
		mAfterDown.sendMessage(msg);
		
		interrupt();
	}
}
