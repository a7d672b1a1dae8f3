package pr.lib.prapp;

import java.util.ArrayList;

class RecommendServer
{
	public void getRecommendApp( int idx, OnRecommendAppListener onListener )
	{
		RecommendAppThread thread = new RecommendAppThread( idx, onListener );
		thread.start();
	}
	
	public void getRecommendAppImg( ArrayList<RecommendData> dataList, int idx, OnRecommendAppImgListener onListener )
	{
		RecommendAppImgThread thread = new RecommendAppImgThread( dataList, idx, onListener );
		thread.start();
	}
}
