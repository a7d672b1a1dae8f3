// Stand-in for AndEngine: an entity showing a texture region, at the region's size; it can be a touch area.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	public Sprite(float pX, float pY, ITextureRegion pRegion, VertexBufferObjectManager pVbom) {
		super(pX, pY, pRegion.getWidth(), pRegion.getHeight());
	}

	protected Sprite(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	/** Called for a touch inside this registered area, with the point in its own frame; true takes the touch. */
	public boolean onAreaTouched(TouchEvent pEvent, float pLocalX, float pLocalY) {
		return false;
	}

	/** Nothing is drawn. */
	public void setBlendFunction(int pSource, int pDestination) {
	}

	/** The left edge stays put. */
	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}
}
