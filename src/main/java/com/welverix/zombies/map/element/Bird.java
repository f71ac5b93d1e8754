/*
 * A flying enemy carrying an anvil. A static body for the bird and a dynamic body for the anvil
 * are joined by a revolute joint at the bird's center. drop destroys the joint, turns off the
 * bird's body and plays a one-shot animation that then hides the bird. BIRD_BEFORE and BIRD_AFTER
 * drop when the player is less than 500 or 10 px to the bird's left, while plain BIRD drops only
 * through die. moveTo places both bodies again, rebuilds the joint if it had been dropped, and
 * then activates.
 */
package com.welverix.zombies.map.element;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.welverix.zombies.RunnerActivity;
import com.welverix.zombies.scene.game.GameScene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class Bird extends PhysicsAnimatedSpriteElement implements IEnemyElement {
	
	private static final float DISTANCE = 50f;
	private static final float DELTA_BEFORE = 500f;
	private static final float DELTA_AFTER = 10f;
	/**
	 * The fixture has density 20, elasticity 0.01 and friction 0.5, and both bodies use it.
	 */
	private static final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(20, 0.01f, 0.5f);
	private RunnerActivity mContext;
	private PhysicsWorld mPhysicsWorld;
	private Sprite mAnvilSprite;
	private Body mAnvilBody;
	private RevoluteJointDef jointDef;
	private Joint mJoint;
	/**
	 * This is true from drop until moveTo rebuilds the joint, and it keeps drop from destroying
	 * the joint twice.
	 */
	private Boolean mDropped;

	public Bird(ITiledTextureRegion pTiledTextureRegion, Type pType, PhysicsWorld pPhysicsWorld, RunnerActivity context) {
		super(pTiledTextureRegion, context.getVertexBufferObjectManager(), pType, pPhysicsWorld);
		
		mContext = context;
		mPhysicsWorld = pPhysicsWorld;
		
		// Both bodies are created at the sprite's current scene center, with the anvil DISTANCE
		// (50 px) lower.
		final float[] birdSceneCenterCoordinates = this.getSceneCenterCoordinates();
		final float centerX = birdSceneCenterCoordinates[0];
		final float centerY = birdSceneCenterCoordinates[1];
		
		this.mBody = PhysicsFactory.createBoxBody(pPhysicsWorld, centerX, centerY, 64, 64, BodyDef.BodyType.StaticBody, objectFixtureDef);

		this.mAnvilSprite = new Sprite(this.mX, this.mY + DISTANCE, context.getAnvilTextureRegion(), context.getVertexBufferObjectManager());
		this.mAnvilBody = PhysicsFactory.createBoxBody(pPhysicsWorld, centerX, centerY + DISTANCE, 128, 75, BodyDef.BodyType.DynamicBody, objectFixtureDef);
		
		// Each connector copies its body's position and rotation onto its sprite at every physics
		// step.
		pPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, this.mBody, true, true));
		pPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mAnvilSprite, this.mAnvilBody, true, true));

		// Creating joint
		jointDef = new RevoluteJointDef();
		// The anchor is at the bird's center, so the anvil swings about that point.
		jointDef.initialize(mBody, mAnvilBody, mBody.getWorldCenter());
		mJoint = pPhysicsWorld.createJoint(jointDef);

		// Naming for collision detections
		this.mBody.setUserData("zombie");
		this.mAnvilBody.setUserData("box");

		mDropped = false;
		// Frames 0 to 3 at 100 ms each, looping, form the flying animation; activate restarts it.
		this.animate(new long[] { 100, 100, 100, 100 }, 0, 3, true);
	}
	
	@Override
	public boolean isDead() {
		return !this.isActive();
	}

	public Sprite getAnvilSprite() {
		return mAnvilSprite;
	}

	@Override
	public void die() {
		this.drop();
		// The explosion is centered on the bird. For example, a 64 px wide bird at x 200 with a
		// 128 px explosion gives 200 + (64 - 128) * 0.5 = 168.
		float explosionWidth = mContext.getZombieDieTextureRegion().getWidth();
		float explosionHeight = mContext.getZombieDieTextureRegion().getHeight();
		((GameScene) mContext.getEngine().getScene()).zombieExplosion(
				this.getX() + ((this.getWidth() - explosionWidth) * .5f),
				this.getY() + ((this.getHeight() - explosionHeight) * .5f));
	}

	@Override
	public void onPlayerUpdate(float pPlayerX) {
		// Plain BIRD never drops because of the player's position.
		if (this.mType == Type.BIRD) {
			return;
		}
		float deltaX = this.mX - pPlayerX;
		// Example: a BIRD_BEFORE at x 1400 with the player at 1000 gives 400 < 500, so it drops; a
		// BIRD_AFTER drops only once the player is less than 10 px short of it.
		if (deltaX < this.getDelta() && this.mX > pPlayerX && !mDropped) {
			mContext.playDropSound();
			this.drop();
		}
	}

	@Override
	public void moveTo(float pX, float pY) {
		// 32 pixels per physics meter
		this.mBody.setTransform((pX + this.getWidth() * 0.5f) / 32f,
				(pY + this.getHeight() * 0.5f) / 32f, 0);
		// The anvil is placed DISTANCE / 32 meters below the bird's body, which matches the 50 px
		// offset used at construction.
		this.mAnvilBody.setTransform(this.mBody.getPosition().x, this.mBody.getPosition().y + (DISTANCE / 32f), 0);
		// The joint is rebuilt only after both bodies have moved, so initialize anchors it at the
		// new bird center.
		if (mDropped) { // Create joint again
			jointDef.initialize(mBody, mAnvilBody, mBody.getWorldCenter());
			mJoint = mPhysicsWorld.createJoint(jointDef);
			mDropped = false;
		}
		this.activate();
	}
	
	@Override
	public void activate() {
		this.animate(new long[] { 100, 100, 100, 100 }, 0, 3, true);
		this.mBody.setActive(true);
		this.mAnvilBody.setActive(true);
		this.mAnvilSprite.setVisible(true);
		this.mAnvilSprite.setIgnoreUpdate(false);
		super.activate();
	}
	
	@Override
	public void deactivate() {
		this.mBody.setActive(false);
		this.mAnvilBody.setActive(false);
		this.mAnvilSprite.setVisible(false);
		this.mAnvilSprite.setIgnoreUpdate(true);
		super.deactivate();
	}
	
	private float getDelta() {
		return this.mType == Type.BIRD_AFTER ? DELTA_AFTER : DELTA_BEFORE;
	}
	
	private void drop() {
		if (!mDropped) {
			// Frames 4 to 8 play once, and the bird is then hidden; it stays active until the pool
			// recycles it.
			this.animate(new long[] { 100, 100, 100, 100, 100 }, 4, 8,
					false, new IAnimationListener() {
						@Override
						public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
							Bird.this.setVisible(false);
						}

						@Override
						public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
						}

						@Override
						public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
						}

						@Override
						public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
						}
					});
			// Destroying the joint leaves the dynamic anvil body free of the bird.
			mPhysicsWorld.destroyJoint(mJoint);
			// The static bird body is turned off, so the anvil no longer touches or rests on it.
			this.mBody.setActive(false);
			mDropped = true;
		}
	}
}
