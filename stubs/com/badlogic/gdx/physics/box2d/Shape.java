/* Stand-in for AndEngine's Box2D extension: only the members this project calls, physics handed on to JBox2D. */
package com.badlogic.gdx.physics.box2d;

public abstract class Shape {
	protected org.jbox2d.collision.shapes.Shape mShape;

	protected Shape(final org.jbox2d.collision.shapes.Shape pShape) {
		mShape = pShape;
	}

	org.jbox2d.collision.shapes.Shape getJBox2DShape() {
		return mShape;
	}

	public void dispose() {
		// Nothing native to free: JBox2D is plain Java, and fixtures keep their own copy of the shape.
	}
}
