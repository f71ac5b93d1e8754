/* Stand-in for AndEngine's Box2D extension: only the members this project calls, physics handed on to JBox2D. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class BodyDef {
	/** The same order as JBox2D's STATIC, KINEMATIC, DYNAMIC, so ordinal() maps one onto the other. */
	public enum BodyType {
		StaticBody, KinematicBody, DynamicBody
	}

	public BodyType type = BodyType.StaticBody;

	/** In metres. */
	public final Vector2 position = new Vector2();
}
