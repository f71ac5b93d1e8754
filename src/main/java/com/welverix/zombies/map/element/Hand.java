/*
 * A buried hand. Its static sensor box is tagged "buriedZombie" and plays its animation once as
 * the player comes near. Placing it reactivates it, clears the slapped flag and moves the body to
 * match the sprite. Dying only deactivates it.
 */
package com.welverix.zombies.map.element;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.welverix.zombies.RunnerActivity;

import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class Hand extends PhysicsAnimatedSpriteElement implements IEnemyElement {

	private boolean mSlapped;

	/**
	 * Zero density, elasticity and friction, with the sensor flag set, so the body reports
	 * contacts without pushing other bodies.
	 */
	private static final FixtureDef areaFixtureDef = PhysicsFactory.createFixtureDef(0, 0, 0, true);

	public Hand(ITiledTextureRegion pTiledTextureRegion, Type pType, PhysicsWorld pPhysicsWorld, RunnerActivity pContext) {
		super(pTiledTextureRegion, pContext.getVertexBufferObjectManager(), pType, pPhysicsWorld);

		mBody = PhysicsFactory.createBoxBody(pPhysicsWorld, this, BodyDef.BodyType.StaticBody, areaFixtureDef, 32, 50);
		mBody.setUserData("buriedZombie");

		mSlapped = false;
	}

	@Override
	public boolean isDead() {
		return !isActive();
	}

	@Override
	public void die() {
		deactivate();
	}

	@Override
	public void moveTo(float pX, float pY) {
		activate();
		mSlapped = false;
		setPosition(pX, pY);
		// A static body does not follow its sprite, so it is moved to the sprite's new centre
		// after each placement.
		super.matchSprite();
	}

	@Override
	public void activate() {
		mBody.setActive(true);
		super.activate();
	}

	@Override
	public void deactivate() {
		mBody.setActive(false);
		super.deactivate();
	}

	@Override
	public void onPlayerUpdate(float pPlayerX) {
		// This triggers when the player's x passes 144 px before the hand: with mX 1000, any
		// pPlayerX above 856. The flag and the running check keep it to one animation per
		// placement, at 100 ms per frame with a loop count of 0.
		if (pPlayerX > mX - 144 && !mSlapped && !isAnimationRunning()) {
			animate(100, 0);
			mSlapped = true;
		}

	}

}
