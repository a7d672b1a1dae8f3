// Stand-in for AndEngine: a typeface at a size and a colour; texts are measured with it.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
	private final Paint mPaint = new Paint();

	Font(Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setColor(pColor);
	}

	/** Nothing reaches a GPU. */
	public void load() {
	}

	public float measureText(String pText) {
		return mPaint.measureText(pText);
	}

	public float getLineHeight() {
		return mPaint.getFontSpacing();
	}
}
