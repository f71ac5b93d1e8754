/* Stand-in for AndEngine's Box2D extension: only the members this project calls, physics handed on to JBox2D. */
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
	public void beginContact(final Contact pContact);

	public void endContact(final Contact pContact);
}
