/* Stand-in for AndEngine's Box2D extension: only the members this project calls, physics handed on to JBox2D. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class WorldManifold {
	private final Vector2 mNormal;

	WorldManifold(final float pNormalX, final float pNormalY) {
		mNormal = new Vector2(pNormalX, pNormalY);
	}

	/** The unit normal from fixture A towards fixture B; zero while the fixtures do not touch, or for a sensor. */
	public Vector2 getNormal() {
		return mNormal;
	}
}
