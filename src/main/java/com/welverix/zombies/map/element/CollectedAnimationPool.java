/*
 * Pools the animated sprites shown when an item is collected, so that sprites are reused instead
 * of allocated each time. A new sprite is built only when the pool is empty. Recycling a sprite
 * stops its updates, hides it and parks it off screen. Obtaining a sprite undoes both the update
 * and visibility changes.
 */
package com.welverix.zombies.map.element;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

public class CollectedAnimationPool extends GenericPool<AnimatedSprite> {

	private ITiledTextureRegion mTextureRegion;
	private VertexBufferObjectManager mVertexBufferObjectManager;

	public CollectedAnimationPool(ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		if (pTextureRegion == null) {
			throw new IllegalArgumentException("The texture region must not be NULL");
		}

		mTextureRegion = pTextureRegion;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	@Override
	protected AnimatedSprite onAllocatePoolItem() {
		// Each pooled sprite gets its own deep copy of the tiled region rather than sharing the
		// constructor's instance.
		return new AnimatedSprite(0, 0, mTextureRegion.deepCopy(), mVertexBufferObjectManager);
	}

	@Override
	protected void onHandleRecycleItem(final AnimatedSprite animatedSprite) {
		// Modifiers are cleared so that a reused sprite does not carry over a running modifier
		// from its last use.
		animatedSprite.clearEntityModifiers();
		animatedSprite.setIgnoreUpdate(true);
		animatedSprite.setVisible(false);
		// set offscreen
		animatedSprite.setPosition(-1000, -1000);
	}

	@Override
	protected void onHandleObtainItem(final AnimatedSprite animatedSprite) {
		// After the base handling, the sprite's updates and visibility are turned back on, undoing
		// the recycle step; its position is left at the parked spot for the caller to set.
		super.onHandleObtainItem(animatedSprite);
		animatedSprite.setIgnoreUpdate(false);
		animatedSprite.setVisible(true);

	}
}
