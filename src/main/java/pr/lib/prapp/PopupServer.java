/*
 * Starts each request on its own new thread; both methods return at once, and results reach the
 * given listener.
 */
package pr.lib.prapp;

class PopupServer 
{
public void getRecommendApp(int nCurId,OnRecommendAppListeners onListener)
{
	PopupAppThread t = new PopupAppThread(nCurId,onListener);
	t.start();
}
public void getRecommendAppImg(RecommendData data,OnRecommendAppImgListener onListener)
{
	PopupAppImgThread t = new PopupAppImgThread(data,onListener);
	t.start();
}
}
