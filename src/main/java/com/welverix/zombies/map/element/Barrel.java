/*
 * A physics sprite enemy that waits at rest and starts rolling left once the player is less than
 * 600 px to its left. Being dead is the same as being inactive, so die only deactivates it.
 * activate clears the rolling flag and stops the body, so a reused barrel starts still.
 */
package com.welverix.zombies.map.element;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Barrel extends PhysicsSpriteElement implements IEnemyElement {
	// ===========================================================
	// Fields
	// ===========================================================
	private boolean rolling = false;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Barrel(final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final Type pType, final PhysicsWorld pPhysicsWorld) {
		super(pTextureRegion, pVertexBufferObjectManager, pType, pPhysicsWorld);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean isDead() {
		return !this.isActive();
	}

	@Override
	public void die() {
		this.deactivate();
	}

	@Override
	public void activate() {
		this.rolling = false;
		// A damping of 1 slows any leftover motion, and roll sets it to 0 so the rolling speed is
		// kept.
		this.mBody.setLinearDamping(1f);
		this.mBody.setLinearVelocity(0, 0);
		super.activate();
	}

	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	public void onPlayerUpdate(float pPlayerX) {
		// Example: a barrel at x 1500 and a player at 1000 differ by 500, which is under 600, and
		// the barrel is ahead, so it rolls; the rolling flag stops a repeat.
		if (this.mX - pPlayerX < 600 && this.mX > pPlayerX && !this.rolling) {
			this.roll();
		}
	}

	private void roll() {
		this.rolling = true;
		this.mBody.setLinearDamping(0f);
		// -10 along x moves the body left, toward the approaching player.
		this.mBody.setLinearVelocity(-10f, 0f);
	}
}
