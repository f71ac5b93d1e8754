/*
 * A zombie hanging from a crane magnet. The magnet is a static circle and the zombie a dynamic
 * box, joined by a revolute joint at the magnet's centre so the zombie can swing. Two physics
 * connectors drive the sprites: the crane sprite follows the magnet, and this sprite follows the
 * zombie body. A sparks animation is attached to the crane sprite. Placing the zombie sets both
 * bodies from fixed pixel offsets and activates everything. Dying shows the second frame, stops
 * the zombie body and requests a centred explosion.
 */
package com.welverix.zombies.map.element;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.welverix.zombies.RunnerActivity;
import com.welverix.zombies.scene.game.GameScene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class HangedZombie extends PhysicsAnimatedSpriteElement implements IEnemyElement {

	/**
	 * Density 2, elasticity 0.2 and friction 0.5, shared by both bodies of every hanged zombie.
	 */
	private static final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(2, 0.2f, 0.5f);

	private Sprite mCraneSprite;
	private RevoluteJointDef revoluteJointDef;
	private Body mMagnetBody;
	private AnimatedSprite mSparks;
	private RunnerActivity mContext;

	public HangedZombie(ITiledTextureRegion pTiledTextureRegion, Type pType, PhysicsWorld pPhysicsWorld, RunnerActivity pContext) {
		super(pTiledTextureRegion, pContext.getVertexBufferObjectManager(), pType, pPhysicsWorld);
		mContext = pContext;
		// The crane starts at x -1000 until the magnet's connector positions it.
		mCraneSprite = new Sprite(-1000, 0, pContext.getCraneTextureRegion(), pContext.getVertexBufferObjectManager());
		// The zombie box is half the tile's width and its full height, centred 74 px right of and
		// 156 px below the element's origin.
		mBody = PhysicsFactory.createBoxBody(pPhysicsWorld, 74 + mX, 156 + mY, getTiledTextureRegion().getWidth() / 2, getTiledTextureRegion().getHeight(),
				BodyDef.BodyType.DynamicBody, objectFixtureDef);
		// The magnet is a circle of radius 26 px, centred 69 px right of and 43 px below the
		// origin, so it sits above the zombie.
		mMagnetBody = PhysicsFactory.createCircleBody(pPhysicsWorld, 69 + mX, mY + 43, 26, BodyDef.BodyType.StaticBody, objectFixtureDef);
		mMagnetBody.setUserData("zombie");
		mBody.setUserData("zombie");
		// The connector offsets the crane sprite by -8 px horizontally and by half its height
		// minus 43 px vertically, relative to the magnet body.
		pPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mCraneSprite, mMagnetBody, -8, mCraneSprite.getHeight() * 0.5f - 43));
		pPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, mBody));
		revoluteJointDef = new RevoluteJointDef();
		// The joint's anchor is the magnet's centre, so the zombie rotates about the magnet.
		revoluteJointDef.initialize(mMagnetBody, mBody, mMagnetBody.getWorldCenter());
		pPhysicsWorld.createJoint(revoluteJointDef);

		mSparks = new AnimatedSprite(20, 9, pContext.getCraneMagnetSparksTextureRegion(), pContext.getVertexBufferObjectManager());
		mCraneSprite.attachChild(mSparks);
		mSparks.animate(100);
	}

	@Override
	public boolean isDead() {
		return !isActive();
	}

	/**
	 * The crane sprite is not attached as a child of this element, so it is exposed here.
	 */
	public Sprite getCraneSprite() {
		return mCraneSprite;
	}

	@Override
	public void die() {
		// This leaves the element active and the magnet body on; it only switches the frame and
		// disables the zombie body.
		setCurrentTileIndex(1);
		mBody.setActive(false);
		float explosionWidth = mContext.getZombieDieTextureRegion().getWidth();
		float explosionHeight = mContext.getZombieDieTextureRegion().getHeight();
		((GameScene) mContext.getEngine().getScene()).zombieExplosion(getX() + (getWidth() - explosionWidth) * 0.5f,
				getY() + (getHeight() - explosionHeight) * 0.5f);
	}

	@Override
	public void moveTo(float pX, float pY) {
		setCurrentTileIndex(0);
		// Offsets match the constructor, converted at 32 px per metre: pX 1000 and pY 0 give a
		// zombie centre of (33.5625, 4.875) and a magnet centre of (33.40625, 1.34375).
		mBody.setTransform((74 + pX) / 32, (156 + pY) / 32, 0);
		mMagnetBody.setTransform((69 + pX) / 32, (43 + pY) / 32, 0);
		activate();
	}

	@Override
	public void activate() {
		// Both bodies, the crane and the sparks are re-enabled together; deactivate reverses each
		// of these steps.
		mBody.setActive(true);
		mMagnetBody.setActive(true);
		mCraneSprite.setVisible(true);
		mSparks.setVisible(true);
		mCraneSprite.setIgnoreUpdate(false);
		mSparks.setIgnoreUpdate(false);
		super.activate();
	}

	@Override
	public void deactivate() {
		mBody.setActive(false);
		mMagnetBody.setActive(false);
		mCraneSprite.setVisible(false);
		mSparks.setVisible(false);
		mCraneSprite.setIgnoreUpdate(true);
		mSparks.setIgnoreUpdate(true);
		super.deactivate();
	}

}
