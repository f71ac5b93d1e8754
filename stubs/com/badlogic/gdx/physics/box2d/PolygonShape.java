/* Stand-in for AndEngine's Box2D extension: only the members this project calls, physics handed on to JBox2D. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.collision.shapes.EdgeShape;
import org.jbox2d.common.Vec2;

public class PolygonShape extends Shape {
	public PolygonShape() {
		super(new org.jbox2d.collision.shapes.PolygonShape());
	}

	public void setAsBox(final float pHalfWidth, final float pHalfHeight) {
		setAsBox(pHalfWidth, pHalfHeight, new Vector2(), 0);
	}

	public void setAsBox(final float pHalfWidth, final float pHalfHeight, final Vector2 pCenter, final float pAngle) {
		final org.jbox2d.collision.shapes.PolygonShape polygon = new org.jbox2d.collision.shapes.PolygonShape();
		polygon.setAsBox(pHalfWidth, pHalfHeight, new Vec2(pCenter.x, pCenter.y), pAngle);
		mShape = polygon;
	}

	/** The shape becomes a two-sided JBox2D edge from pVertex1 to pVertex2. */
	public void setAsEdge(final Vector2 pVertex1, final Vector2 pVertex2) {
		final EdgeShape edge = new EdgeShape();
		edge.set(new Vec2(pVertex1.x, pVertex1.y), new Vec2(pVertex2.x, pVertex2.y));
		mShape = edge;
	}
}
