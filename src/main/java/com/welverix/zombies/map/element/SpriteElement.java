package com.welverix.zombies.map.element;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The Sprite twin of AnimatedSpriteElement, for the elements that do not animate.
 */
public class SpriteElement extends Sprite implements IElement {
	// ===========================================================
	// Fields
	// ===========================================================

	private boolean mActive;
	protected Type mType;

	// ===========================================================
	// Constructors
	// ===========================================================

	public SpriteElement(final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final Type pType) {
		// Starts at x = -1000, y = 0 until moveTo places it; the ground body of
		// PhysicsSpriteElement is built from this position.
		super(-1000, 0, pTextureRegion, pVertexBufferObjectManager);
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
		if (this.mActive) {
			super.onManagedDraw(pGLState, pCamera);
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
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
		this.activate();
		this.setPosition(pX, pY);
	}
}
