/* Stand-in for AndEngine's Box2D extension: only the members this project calls, physics handed on to JBox2D. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

/** The JBox2D body's user data is this wrapper, so contacts can hand back the wrappers. */
public class Body {
	private final org.jbox2d.dynamics.Body mBody;

	private Object mUserData;

	public Body(final org.jbox2d.dynamics.Body pBody) {
		mBody = pBody;
		mBody.setUserData(this);
	}

	public org.jbox2d.dynamics.Body getJBox2DBody() {
		return mBody;
	}

	/** Returns null while the world is stepping (JBox2D refuses to add fixtures then). */
	public Fixture createFixture(final FixtureDef pFixtureDef) {
		final org.jbox2d.dynamics.FixtureDef fixtureDef = new org.jbox2d.dynamics.FixtureDef();
		fixtureDef.shape = pFixtureDef.shape.getJBox2DShape();
		fixtureDef.friction = pFixtureDef.friction;
		fixtureDef.restitution = pFixtureDef.restitution;
		fixtureDef.density = pFixtureDef.density;
		fixtureDef.isSensor = pFixtureDef.isSensor;
		return wrap(mBody.createFixture(fixtureDef));
	}

	public Fixture createFixture(final Shape pShape, final float pDensity) {
		return wrap(mBody.createFixture(pShape.getJBox2DShape(), pDensity));
	}

	private Fixture wrap(final org.jbox2d.dynamics.Fixture pFixture) {
		return pFixture == null ? null : new Fixture(pFixture, this);
	}

	public void setUserData(final Object pUserData) {
		mUserData = pUserData;
	}

	public Object getUserData() {
		return mUserData;
	}

	public void setActive(final boolean pActive) {
		mBody.setActive(pActive);
	}

	public void setTransform(final float pX, final float pY, final float pAngle) {
		mBody.setTransform(new Vec2(pX, pY), pAngle);
	}

	/**
	 * This getter, getWorldCenter and getLinearVelocity return a new Vector2 on each call.
	 * LibGDX's Body instead returns one reused vector per getter, which the next call overwrites.
	 */
	public Vector2 getPosition() {
		return new Vector2(mBody.getPosition().x, mBody.getPosition().y);
	}

	public Vector2 getWorldCenter() {
		return new Vector2(mBody.getWorldCenter().x, mBody.getWorldCenter().y);
	}

	public Vector2 getLinearVelocity() {
		return new Vector2(mBody.getLinearVelocity().x, mBody.getLinearVelocity().y);
	}

	public float getAngle() {
		return mBody.getAngle();
	}

	public void setLinearVelocity(final float pX, final float pY) {
		mBody.setLinearVelocity(new Vec2(pX, pY));
	}

	public void setLinearDamping(final float pLinearDamping) {
		mBody.setLinearDamping(pLinearDamping);
	}

	public void setFixedRotation(final boolean pFixedRotation) {
		mBody.setFixedRotation(pFixedRotation);
	}
}
