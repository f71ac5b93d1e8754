/*
 * An animated sprite that a pool can park and reuse. Drawing and per-frame updates run only while
 * the active flag is set, and moveTo brings it back into play by activating it and then
 * positioning it. deactivate only clears the flag and leaves visibility as it is, so an inactive
 * element stops drawing through onManagedDraw rather than through setVisible. Subclasses override
 * onPlayerUpdate to react to the player's x position.
 */
package com.welverix.zombies.map.element;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSpriteElement extends AnimatedSprite implements IElement{
	// ===========================================================
	// Fields
	// ===========================================================

	private boolean mActive;
	protected Type mType;

	// ===========================================================
	// Constructors
	// ===========================================================

	public AnimatedSpriteElement(final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final Type pType) {
		// The element is created at x -1000 and stays inactive (mActive defaults to false) until
		// activate or moveTo is called.
		super(-1000, 0, pTiledTextureRegion, pVertexBufferObjectManager);
		this.mType = pType;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	@Override
	public boolean isActive() {
		return mActive;
	}

	@Override
	public void activate() {
		this.setVisible(true);
		this.mActive = true;
	}

	@Override
	public void deactivate() {
		this.mActive = false;
	}

	@Override
	public Type getType() {
		return mType;
	}
	
	@Override
	protected void onManagedDraw(GLState pGLState, Camera pCamera) {
		// Skipping super stops this sprite and its children from drawing while inactive, even when
		// it is still visible.
		if (this.mActive) {
			super.onManagedDraw(pGLState, pCamera);
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Skipping super also freezes the animation, modifiers and children while the element is
		// inactive.
		if (this.mActive) {
			super.onManagedUpdate(pSecondsElapsed);
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	public void onPlayerUpdate(float pPlayerX) {
		// Override to listen event
		
	}

	@Override
	public void moveTo(float pX, float pY) {
		// activate runs before setPosition, so any reset that a subclass does in activate happens
		// before the new position is applied.
		this.activate();
		this.setPosition(pX, pY);
	}
}
