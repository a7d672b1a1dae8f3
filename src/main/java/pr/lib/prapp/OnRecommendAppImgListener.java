package pr.lib.prapp;

/**
 * Told when the images are fetched: 0 when all loaded, 1 on any failure.
 */
interface OnRecommendAppImgListener
{
	void onResult( int nResultCode );
}
