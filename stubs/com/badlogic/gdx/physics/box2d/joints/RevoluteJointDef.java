/* Stand-in for AndEngine's Box2D extension: only the members this project calls, physics handed on to JBox2D. */
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.JointDef;

import org.jbox2d.common.Vec2;

public class RevoluteJointDef extends JointDef {
	private final org.jbox2d.dynamics.joints.RevoluteJointDef mJointDef = new org.jbox2d.dynamics.joints.RevoluteJointDef();

	/** Like Box2D, reads the bodies' poses now: the anchor (world, metres) and angle are stored relative to each body. */
	public void initialize(final Body pBodyA, final Body pBodyB, final Vector2 pAnchor) {
		mJointDef.initialize(pBodyA.getJBox2DBody(), pBodyB.getJBox2DBody(), new Vec2(pAnchor.x, pAnchor.y));
	}

	@Override
	public org.jbox2d.dynamics.joints.JointDef getJBox2DJointDef() {
		return mJointDef;
	}
}
