package com.welverix.zombies.scene.game;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The runner: a sprite on an upright dynamic body that runs right on its own and jumps while it
 * stands on something.
 */
public class Player extends Sprite {

	/** Speeds in metres per second, at 32 pixels per metre. */
	private static final float RUN_SPEED = 8f;
	private static final float JUMP_SPEED = 14f;

	private static final FixtureDef playerFixtureDef = PhysicsFactory.createFixtureDef(1, 0f, 0f);

	private final Body mBody;
	private final PlayerRectangle mPlayerRectangle;
	/** Number of solid bodies the player touches; set by the scene's contact listener. */
	private int mContacts;

	public Player(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager,
			final PhysicsWorld pPhysicsWorld) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.mBody = PhysicsFactory.createBoxBody(pPhysicsWorld, this, BodyDef.BodyType.DynamicBody, playerFixtureDef);
		this.mBody.setFixedRotation(true);
		this.mBody.setUserData("player");
		pPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, this.mBody, true, false));
		this.mPlayerRectangle = new PlayerRectangle(0, 0, getWidth(), getHeight(), pVertexBufferObjectManager);
		this.attachChild(this.mPlayerRectangle);
	}

	public Body getBody() {
		return this.mBody;
	}

	public PlayerRectangle getPlayerRectangle() {
		return this.mPlayerRectangle;
	}

	public void addContact(final int pDelta) {
		this.mContacts += pDelta;
	}

	public void jump() {
		if (this.mContacts > 0) {
			this.mBody.setLinearVelocity(RUN_SPEED, -JUMP_SPEED);
		}
	}

	/**
	 * Bounces off an enemy the player landed on.
	 */
	public void bounce() {
		this.mBody.setLinearVelocity(RUN_SPEED, -JUMP_SPEED * 0.5f);
	}

	/**
	 * Puts the player back at (pX, pY), at rest.
	 */
	public void moveTo(final float pX, final float pY) {
		this.setPosition(pX, pY);
		this.mBody.setTransform((pX + getWidth() * 0.5f) / PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT,
				(pY + getHeight() * 0.5f) / PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT, 0);
		this.mBody.setLinearVelocity(0, 0);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Keeps running right whatever it bumps into; the vertical speed is left to the physics.
		this.mBody.setLinearVelocity(RUN_SPEED, this.mBody.getLinearVelocity().y);
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * The player's bounds, as a child rectangle that moves with it.
	 */
	public static class PlayerRectangle extends Rectangle {

		public PlayerRectangle(final float pX, final float pY, final float pWidth, final float pHeight,
				final VertexBufferObjectManager pVertexBufferObjectManager) {
			super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
			this.setVisible(false);
		}

		/**
		 * Tells whether this rectangle and the shape's overlap, in scene coordinates.
		 */
		public boolean intersectsRect(final IAreaShape pShape) {
			final float[] own = convertLocalToSceneCoordinates(0, 0);
			final float[] other = pShape.convertLocalToSceneCoordinates(0, 0);
			return own[0] < other[0] + pShape.getWidth() && other[0] < own[0] + getWidth()
					&& own[1] < other[1] + pShape.getHeight() && other[1] < own[1] + getHeight();
		}
	}
}
