/* Stand-in for AndEngine's Box2D extension: only the members this project calls, physics handed on to JBox2D. */
package com.badlogic.gdx.physics.box2d;

public abstract class JointDef {
	/** The JBox2D definition PhysicsWorld.createJoint hands on. */
	public abstract org.jbox2d.dynamics.joints.JointDef getJBox2DJointDef();
}
