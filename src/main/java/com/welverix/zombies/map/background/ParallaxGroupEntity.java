package com.welverix.zombies.map.background;

/**
 * Stores the mutable settings for one parallax layer: an ID, a position, a factor and a width.
 * Every field has a getter and a setter; setPosition sets x and y together.
 */
public class ParallaxGroupEntity {

	private float mX;
	private float mY;
	private float mFactor;
	private float mWidth;
	private int ID;
	
	public ParallaxGroupEntity(final int pId) {
		// Position, factor and width all start at 0.
		this(pId, 0, 0, 0, 0);
	}
	
	public ParallaxGroupEntity(final int pId, final float pX, final float pY) {
		// Factor and width default to 0, so they must be set before they mean anything.
		this(pId, pX, pY, 0, 0);
	}
	
	public ParallaxGroupEntity(final int pId, final float pX, final float pY, final float pFactor, final float pWidth) {
		this.ID = pId;
		this.mX = pX;
		this.mY = pY;
		this.mFactor = pFactor;
		this.mWidth = pWidth;
	}

	public int getID() { return this.ID; }
	public float getX() { return this.mX; }
	public float getY() { return this.mY; }
	public float getFactor() { return this.mFactor; }
	public float getWidth() { return this.mWidth; }
	
	public void setID(final int pID) { this.ID = pID; }
	public void setX(final float pX) { this.mX = pX; }
	public void setY(final float pY) { this.mY = pY; }
	public void setPosition(final float pX, final float pY) { this.mX = pX; this.mY = pY; }
	public void setFactor(final float pFactor) { this.mFactor = pFactor; }
	public void setWidth(final float pWidth) { this.mWidth = pWidth; }
}
