/* Stand-in for AndEngine's Box2D extension: only the members this project calls, physics handed on to JBox2D. */
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;

import org.andengine.engine.handler.IUpdateHandler;
import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.World;

/** Metres and radians; y points down in this game, so gravity is +y. */
public class PhysicsWorld implements IUpdateHandler {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;

	private final World mWorld;

	private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		mWorld = new World(new Vec2(pGravity.x, pGravity.y));
		mWorld.setAllowSleep(pAllowSleep);
	}

	/** Returns null while the world is stepping (e.g. from a contact listener): JBox2D refuses then. */
	public Body createBody(final BodyDef pBodyDef) {
		final org.jbox2d.dynamics.BodyDef bodyDef = new org.jbox2d.dynamics.BodyDef();
		bodyDef.type = BodyType.values()[pBodyDef.type.ordinal()];
		bodyDef.position.set(pBodyDef.position.x, pBodyDef.position.y);
		final org.jbox2d.dynamics.Body body = mWorld.createBody(bodyDef);
		return body == null ? null : new Body(body);
	}

	/** Also destroys the body's joints; ignored while the world is stepping. */
	public void destroyBody(final Body pBody) {
		mWorld.destroyBody(pBody.getJBox2DBody());
	}

	/** Returns null while the world is stepping. */
	public Joint createJoint(final JointDef pJointDef) {
		final org.jbox2d.dynamics.joints.Joint joint = mWorld.createJoint(pJointDef.getJBox2DJointDef());
		return joint == null ? null : new Joint(joint);
	}

	/** Ignored while the world is stepping. */
	public void destroyJoint(final Joint pJoint) {
		mWorld.destroyJoint(pJoint.getJBox2DJoint());
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectors.add(pPhysicsConnector);
	}

	/** Hands on JBox2D's beginContact and endContact; its preSolve and postSolve are not handed on. */
	public void setContactListener(final ContactListener pContactListener) {
		mWorld.setContactListener(pContactListener == null ? null : new org.jbox2d.callbacks.ContactListener() {
			@Override
			public void beginContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pContactListener.beginContact(new Contact(pContact));
			}

			@Override
			public void endContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pContactListener.endContact(new Contact(pContact));
			}

			@Override
			public void preSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final Manifold pOldManifold) {
			}

			@Override
			public void postSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final ContactImpulse pImpulse) {
			}
		});
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mWorld.step(pSecondsElapsed, 8, 8);
		for (int i = 0; i < mPhysicsConnectors.size(); i++) {
			mPhysicsConnectors.get(i).onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
		// Nothing to reset: the world keeps its bodies, as AndEngine's does.
	}
}
