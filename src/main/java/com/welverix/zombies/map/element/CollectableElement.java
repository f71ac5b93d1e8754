/*
 * A nut, bolt or energy pickup that checks on each update whether the player's rectangle overlaps
 * it. On the first overlap it hides and deactivates itself, adds one to the scene's counter for
 * its type and plays a sound. It also shows a collected animation taken from the scene's pool,
 * which goes back to that pool when it finishes. The element itself stays tracked by the element
 * pool until the player has passed it.
 */
package com.welverix.zombies.map.element;

import com.welverix.zombies.scene.game.GameScene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CollectableElement extends AnimatedSpriteElement {
	// ===========================================================
	// Fields
	// ===========================================================

	private GameScene mScene;

	// ===========================================================
	// Constructors
	// ===========================================================

	public CollectableElement(final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final Type pType, final GameScene pScene) {
		super(pTiledTextureRegion, pVertexBufferObjectManager, pType);
		this.mScene = pScene;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Because of the isActive check, a pickup counts only once; after deactivate, both this
		// block and the superclass update stop running.
		if (this.isActive() && mScene.getPlayer().getPlayerRectangle().intersectsRect(this)) {
			setVisible(false);
			// Inactive until the pool places it again, so it counts once.
			deactivate();
			addPoint(this.mType);
			mScene.getContext().playCoinSound();
			
			final AnimatedSprite collected = mScene.mCollectedAnimationPool.obtainPoolItem();
			// A pooled collected sprite is attached only the first time, since a reused one
			// already has a parent.
			if(!collected.hasParent()) {
				mScene.attachChild(collected);
			}
			collected.setPosition(getX(), getY());
			// Each frame lasts 100 ms and the loop count is 0, so the animation plays through once
			// and its listener then returns the sprite to the pool.
			collected.animate(100, 0, new IAnimationListener() {
				@Override
				public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
					mScene.mCollectedAnimationPool.recyclePoolItem(collected);
				}

				@Override
				public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
				}

				@Override
				public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
						int pInitialLoopCount) {
				}

				@Override
				public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
						int pNewFrameIndex) {
				}
			});
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void addPoint(Type pType) {
		// Types other than these three add nothing.
		switch (pType) {
		case NUT:
			this.mScene.addToNuts(1);
			break;
		case BOLT:
			this.mScene.addToBolts(1);
			break;
		case ENERGY:
			this.mScene.addToEnergy(1);
			break;
		default:
			break;
		}
	}
}
