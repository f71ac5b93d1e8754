/* Stand-in for AndEngine (GLES2): only the members this project calls. */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;

public abstract class RectangularShape extends Entity implements IAreaShape {
	protected float mWidth;
	protected float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	public float getMaxX() {
		return this.getX() + this.getWidth();
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		return this.convertLocalToSceneCoordinates(this.getWidth() / 2, this.getHeight() / 2);
	}

	/**
	 * Tests the unrotated box, unlike AndEngine, which also takes the shape's rotation into
	 * account.
	 */
	public boolean contains(final float pX, final float pY) {
		final float[] min = this.convertLocalToSceneCoordinates(0, 0);
		return pX >= min[0] && pX <= min[0] + this.getWidth() && pY >= min[1] && pY <= min[1] + this.getHeight();
	}

	public void dispose() {
		// Nothing was uploaded, so there is nothing to free.
	}
}
