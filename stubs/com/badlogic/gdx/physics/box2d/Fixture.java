/* Stand-in for AndEngine's Box2D extension: only the members this project calls, physics handed on to JBox2D. */
package com.badlogic.gdx.physics.box2d;

/** The JBox2D fixture's user data is this wrapper, so contacts can hand back the wrappers. */
public class Fixture {
	private final org.jbox2d.dynamics.Fixture mFixture;

	private final Body mBody;

	Fixture(final org.jbox2d.dynamics.Fixture pFixture, final Body pBody) {
		mFixture = pFixture;
		mBody = pBody;
		mFixture.setUserData(this);
	}

	public Body getBody() {
		return mBody;
	}

	public boolean isSensor() {
		return mFixture.isSensor();
	}

	/** Touches only contacts made after the call: JBox2D mixes the friction when a contact begins. */
	public void setFriction(final float pFriction) {
		mFixture.setFriction(pFriction);
	}
}
