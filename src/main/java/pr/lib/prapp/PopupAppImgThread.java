/*
 * Downloads the image named by a RecommendData's sImgSrc on a worker thread, decodes it into that
 * same object's bmpImg, and reports a result code to the listener. The Handler is created with the
 * object, so the listener runs on the thread that built this thread, and that thread needs a
 * Looper.
 */
package pr.lib.prapp;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

class PopupAppImgThread extends Thread
{
   private RecommendData mData = null;

   private InputStream m_is = null;

   private OnRecommendAppImgListener m_onListener = null;

   PopupAppImgThread(RecommendData data, OnRecommendAppImgListener onListener)
   {
	  mData = data;
	  m_onListener = onListener;
   }

   Handler mAfterDown = new Handler()
   {
	  @Override
	  public void handleMessage(Message msg)
	  {
		 int nErrCode = msg.getData().getInt("errCode");
		 m_onListener.onResult(nErrCode);

	  }
   };

   /**
    * @param errCode 에러코드
    */
   void sendErrorMessage(int errCode)
   {
	  Message msg = new Message();
	  Bundle bd = new Bundle();
	  bd.putInt("errCode", errCode); // 에러
	  bd.putInt("end", 1);
	  msg.setData(bd);
	  mAfterDown.sendMessage(msg);
   }

   @Override
   public void run()
   {
	  try
	  {
		 // sImgSrc is appended as it is, so a null value gives a path ending in "null".
		 URL url = new URL("http://img.server.example/exit_ad/" + mData.sImgSrc);

		 m_is = url.openStream();
		 try
		 {
			mData.bmpImg = BitmapFactory.decodeStream(m_is);
		 } finally
		 {
			// Closing in finally releases the stream even if decoding throws; that exception still
			// reaches the catch below, which reports code 1.
			m_is.close();
		 }

		 Message msg = new Message();
		 Bundle bd = new Bundle();
		 bd.putInt("errCode", 0); // 성공코드
		 msg.setData(bd);
		 mAfterDown.sendMessage(msg);
	  } catch (Exception e)
	  {
		 Log.w("titleImgThread", e);
		 sendErrorMessage(1); // 실패코드

		 return;
	  }
	  this.interrupt();
   }

}
