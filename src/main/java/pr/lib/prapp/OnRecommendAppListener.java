package pr.lib.prapp;

import java.util.ArrayList;

/**
 * Receives a page of recommended apps; dataList is null when nResultCode is not 0.
 */
interface OnRecommendAppListener
{
	void onResult( int nResultCode, ArrayList<RecommendData> dataList );
}
