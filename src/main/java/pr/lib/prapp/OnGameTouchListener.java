/*
 * Callback interface receiving an AndEngine touch event plus two float values named fX and fY.
 */
package pr.lib.prapp;

import org.andengine.input.touch.TouchEvent;

public interface OnGameTouchListener
{
	void onTouch( TouchEvent event, float fX, float fY );
}
