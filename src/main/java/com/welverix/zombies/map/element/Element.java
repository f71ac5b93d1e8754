/*
 * Plain holder for a map element's position, size and type, all as public fields.
 */
package com.welverix.zombies.map.element;

public class Element {

	public float mX, mY, mWidth, mHeight;
	public Type mType;

	public Element(float pX, float pY, Type pType) {
		// Elements given only a position get a width and height of zero.
		this(pX, pY, 0, 0, pType);
	}

	public Element(float pX, float pY, float pWidth, float pHeight, Type pType) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
		mType = pType;
	}
}
