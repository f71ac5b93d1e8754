/* Stand-in for AndEngine's Box2D extension: only the members this project calls, physics handed on to JBox2D. */
package com.badlogic.gdx.physics.box2d;

/** Valid only inside the listener call that hands it over. */
public class Contact {
	private final org.jbox2d.dynamics.contacts.Contact mContact;

	public Contact(final org.jbox2d.dynamics.contacts.Contact pContact) {
		mContact = pContact;
	}

	public Fixture getFixtureA() {
		return (Fixture) mContact.getFixtureA().getUserData();
	}

	public Fixture getFixtureB() {
		return (Fixture) mContact.getFixtureB().getUserData();
	}

	public WorldManifold getWorldManifold() {
		final org.jbox2d.collision.WorldManifold worldManifold = new org.jbox2d.collision.WorldManifold();
		mContact.getWorldManifold(worldManifold);
		return new WorldManifold(worldManifold.normal.x, worldManifold.normal.y);
	}
}
