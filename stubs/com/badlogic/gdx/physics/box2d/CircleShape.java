/* Stand-in for AndEngine's Box2D extension: only the members this project calls, physics handed on to JBox2D. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class CircleShape extends Shape {
	public CircleShape() {
		super(new org.jbox2d.collision.shapes.CircleShape());
	}

	public void setRadius(final float pRadius) {
		mShape.setRadius(pRadius);
	}

	public void setPosition(final Vector2 pPosition) {
		((org.jbox2d.collision.shapes.CircleShape) mShape).m_p.set(pPosition.x, pPosition.y);
	}
}
