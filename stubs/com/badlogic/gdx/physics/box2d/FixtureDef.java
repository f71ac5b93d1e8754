/* Stand-in for AndEngine's Box2D extension: only the members this project calls, physics handed on to JBox2D. */
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
	public Shape shape;

	public float friction = 0.2f;

	public float restitution;

	public float density;

	public boolean isSensor;
}
