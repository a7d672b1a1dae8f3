/*
 * Fetches recommended-app data on a worker thread by posting the market type as a form field to a
 * fixed server URL and reading the whole response as text. The text travels in a Message Bundle to
 * mAfterDown, which was created with the object and so runs on the constructing thread, which
 * needs a Looper. There the text is parsed into a RecommendData and passed to the listener with
 * code 0. Any failed step logs, closes the connection through disconnect and reports code 1 with
 * null data.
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

class PopupAppThread extends Thread
{
   private int m_curId = 0;

   private OnRecommendAppListeners m_OnRecommendAppListener = null;

   private PrintWriter m_out = null;

   private BufferedReader m_in = null;

   private HttpURLConnection m_http = null;

   PopupAppThread(int nCurId, OnRecommendAppListeners onListener)
   {
	  m_curId = nCurId;
	  m_OnRecommendAppListener = onListener;
   }

   /**
    * 통신을 끊어줌
    */
   private void disconnect()
   {
	  try
	  {
		 if (m_in != null)
		 {
			m_in.close();
			m_in = null;
		 }

		 if (m_out != null)
		 {
			m_out.close();
			m_out = null;
		 }

		 if (m_http != null)
		 {
			m_http.disconnect();
			m_http = null;
		 }

		 this.interrupt();

	  } catch (Exception e)
	  {
	  }
   }

   Handler mAfterDown = new Handler()
   {
	  @Override
	  public void handleMessage(Message msg)
	  {

		 Bundle bd = msg.getData();
		 int nErrCode = bd.getInt("errCode");
		 RecommendData data = null;

		 // Data is parsed only on success, and on code 1 the listener gets null. Parsing runs on
		 // the handler's thread, not on the worker, and getBytes uses the default charset, which
		 // is UTF-8 on Android.
		 if (nErrCode == 0)
		 {
			String s = bd.getString("data");
			data = PopupXmlParser.RecommendData(s.getBytes());
		 }

		 m_OnRecommendAppListener.onResult(nErrCode, data);

	  }
   };

   /**
    * @param errCode 에러코드
    */
   void sendErrorMessage(int errCode)
   {
	  disconnect();
	  Message msg = new Message();
	  Bundle bd = new Bundle();
	  bd.putInt("errCode", errCode); // 에러
	  bd.putString("data", null);
	  msg.setData(bd);
	  mAfterDown.sendMessage(msg);
   }

   public void run()
   {
	  URL url = null;
	  try
	  {
		 url = new URL("http://data.server.example/exit_ad/get_popup_app_by_priority.php");
	  } catch (MalformedURLException e)
	  {
		 Log.w("RecommendDataThread", e);
		 sendErrorMessage(1);
		 return;
	  }
	  try
	  {
		 m_http = (HttpURLConnection) url.openConnection();
	  } catch (IOException e)
	  {
		 Log.w("RecommendDataThread", e);
		 sendErrorMessage(1);
		 return;
	  }
	  // Each timeout is 15 000 ms, so a stalled server fails the connect or a read with an
	  // IOException, which is reported as code 1.
	  m_http.setConnectTimeout(15 * 1000);
	  m_http.setReadTimeout(15 * 1000);
	  m_http.setUseCaches(false);

	  try
	  {
		 m_http.setRequestMethod("POST");
	  } catch (ProtocolException e)
	  {
		 Log.w("RecommendDataThread", e);
		 sendErrorMessage(1);
		 return;
	  }
	  m_http.setDoInput(true);
	  m_http.setDoOutput(true);
	  m_http.setRequestProperty("content-type", "application/x-www-form-urlencoded");
	  StringBuffer buffer = new StringBuffer();
	  buffer.append("market_type").append("=").append(PRApp.MarketType + "");
	  OutputStreamWriter outStream;
	  try
	  {
		 outStream = new OutputStreamWriter(m_http.getOutputStream(), "utf-8");
	  } catch (UnsupportedEncodingException e)
	  {
		 Log.w("RecommendDataThread", e);
		 sendErrorMessage(1);
		 return;
	  } catch (IOException e)
	  {
		 Log.w("RecommendDataThread", e);
		 sendErrorMessage(1);
		 return;
	  }
	  m_out = new PrintWriter(outStream);
	  m_out.write(buffer.toString());
	  m_out.flush();
	  // The writer is closed and nulled here so disconnect will not close it again; the request
	  // body is only market_type=<MarketType>.
	  m_out.close();
	  m_out = null;

	  InputStream inputStream;
	  try
	  {
		 inputStream = m_http.getInputStream();
	  } catch (IOException e)
	  {
		 Log.w("RecommendDataThread", e);
		 sendErrorMessage(1);
		 return;
	  }
	  InputStreamReader reader;
	  try
	  {
		 reader = new InputStreamReader(inputStream, "utf-8");
	  } catch (UnsupportedEncodingException e)
	  {
		 Log.w("RecommendDataThread", e);
		 sendErrorMessage(1);
		 return;
	  }

	  m_in = new BufferedReader(reader);

	  StringBuffer sb = new StringBuffer();
	  try
	  {
		 for (String s = m_in.readLine(); s != null; s = m_in.readLine())
		 {
			// readLine strips line endings, so each line gets a \n back, and the result ends with
			// \n even when the response did not.
			sb.append(s + "\n");
		 }
	  } catch (IOException e)
	  {
		 Log.w("RecommendDataThread", e);
		 sendErrorMessage(1);
		 return;
	  }
	  String m_result = sb.toString();

	  disconnect();
	  Message msg = new Message();
	  Bundle bd = new Bundle();
	  bd.putInt("errCode", 0); // 성공코드
	  bd.putString("data", m_result);
	  msg.setData(bd);
	  mAfterDown.sendMessage(msg);
	  this.interrupt();
   }

}
