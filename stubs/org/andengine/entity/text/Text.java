// Stand-in for AndEngine: a text entity whose size is that of its current text in its font ("\n" breaks lines).
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {
	private final Font mFont;

	public Text(float pX, float pY, Font pFont, CharSequence pText, TextOptions pOptions, VertexBufferObjectManager pVbom) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		setText(pText);
	}

	/**
	 * Unlike AndEngine, takes texts longer than the first.
	 */
	public void setText(CharSequence pText) {
		String[] lines = pText.toString().split("\n", -1);
		mWidth = 0;
		for (String line : lines) mWidth = Math.max(mWidth, mFont.measureText(line));
		mHeight = lines.length * mFont.getLineHeight();
	}
}
