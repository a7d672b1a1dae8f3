package pr.lib.prapp;

import android.graphics.Bitmap;

/**
 * One recommended app: nId -1 marks a row without an app (loading row, or no house ad).
 */
public class RecommendData
{
	/**
	 * nId defaults to 0, so a row without an app must set -1 itself.
	 */
	int nId = 0;
	String sSubject = null;
	String sBody = null;
	String sMarketUrl = null;
	String sImgSrc = null;
	Bitmap bmpImg = null;
}
