/*
 * A zombie enemy that is a dynamic Box2D box kept upright, with its sprite driven by a physics
 * connector. Placing it sets the body's centre, in metres, and reactivates it, which resets the
 * turned flag and the first frame. As the player comes within range, it switches once to its
 * second frame and plays a sound. Dying deactivates it and asks the current game scene for an
 * explosion centred on the sprite.
 */
package com.welverix.zombies.map.element;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.welverix.zombies.RunnerActivity;
import com.welverix.zombies.scene.game.GameScene;

import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class Enemy extends PhysicsAnimatedSpriteElement implements IEnemyElement {

	private boolean mTurned;

	/**
	 * One fixture definition is shared by every enemy: density 10, elasticity 0.2, friction 0.5.
	 */
	private static final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(10, 0.2f, 0.5f);
	private RunnerActivity mContext;

	public Enemy(ITiledTextureRegion pTiledTextureRegion, Type pType, PhysicsWorld pPhysicsWorld, RunnerActivity pContext) {
		super(pTiledTextureRegion, pContext.getVertexBufferObjectManager(), pType, pPhysicsWorld);
		mContext = pContext;

		// The box is sized from the sprite itself, tagged "zombie" for contact handling, and kept
		// from rotating; the connector then makes the sprite follow the body.
		mBody = PhysicsFactory.createBoxBody(pPhysicsWorld, this, BodyDef.BodyType.DynamicBody, objectFixtureDef);
		mBody.setUserData("zombie");
		mBody.setFixedRotation(true);
		pPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, mBody));
		mTurned = false;
	}


	@Override
	public boolean isDead() {
		return !isActive();
	}


	@Override
	public void die() {
		deactivate();
		// The explosion is centred on the zombie: with a 64 px wide sprite at x 500 and a 128 px
		// wide explosion, x becomes 500 + (64 - 128) / 2 = 468.
		float explosionWidth = mContext.getZombieDieTextureRegion().getWidth();
		float explosionHeight = mContext.getZombieDieTextureRegion().getHeight();
		((GameScene) mContext.getEngine().getScene()).zombieExplosion(getX() + (getWidth() - explosionWidth) * 0.5f,
				getY() + (getHeight() - explosionHeight) * 0.5f);
	}

	@Override
	public void activate() {
		mTurned = false;
		mBody.setActive(true);
		setCurrentTileIndex(0);
		super.activate();
	}

	@Override
	public void deactivate() {
		mBody.setActive(false);
		super.deactivate();
	}

	@Override
	public void moveTo(float pX, float pY) {
		// Box2D positions are body centres in metres at 32 px per metre: a 64 px wide zombie
		// placed at x 800 gets a centre of (32 + 800) / 32 = 26.
		mBody.setTransform((getWidth() * 0.5f + pX) / 32, (getHeight() * 0.5f + pY) / 32, 0);
		activate();
	}

	@Override
	public void onPlayerUpdate(float pPlayerX) {
		// This fires when the zombie is ahead of the player by less than 400 px, and only once per
		// activation. For example, a player at 500 and a zombie at 850 gives 350, so it turns.
		if (mX - pPlayerX < 400 && mX > pPlayerX && !mTurned) {
			turn();
			mContext.playZombieSound();
		}

	}

	private void turn() {
		mTurned = true;
		setCurrentTileIndex(1);
	}

}
