/*
 * Package-private callback receiving an int result code together with a RecommendData item.
 */
package pr.lib.prapp;

interface OnRecommendAppListeners 
{
	void onResult( int nResultCode, RecommendData item );
}
