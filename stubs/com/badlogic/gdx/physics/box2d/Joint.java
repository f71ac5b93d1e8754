/* Stand-in for AndEngine's Box2D extension: only the members this project calls, physics handed on to JBox2D. */
package com.badlogic.gdx.physics.box2d;

public class Joint {
	private final org.jbox2d.dynamics.joints.Joint mJoint;

	public Joint(final org.jbox2d.dynamics.joints.Joint pJoint) {
		mJoint = pJoint;
	}

	public org.jbox2d.dynamics.joints.Joint getJBox2DJoint() {
		return mJoint;
	}
}
