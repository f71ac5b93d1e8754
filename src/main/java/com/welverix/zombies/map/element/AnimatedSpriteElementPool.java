/*
 * Keeps map elements for reuse, grouped by type. obtainPoolItem hands out a matching available
 * element or builds a new one, and records it as unrecycled. onUpdate is called with the player's
 * x: it moves elements that are more than 300 px behind the player back to the available list and
 * passes the x to the rest. recycleAll returns every element at once. New elements get their
 * texture from the activity by type, and some enemy kinds are registered with the scene as
 * collidables only at the moment they are built.
 */
package com.welverix.zombies.map.element;

import com.welverix.zombies.RunnerActivity;
import com.welverix.zombies.scene.game.GameScene;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class AnimatedSpriteElementPool {

	/** items recycled and ready to use */
	private final ArrayList<AnimatedSpriteElement> mAvailableItems;
	/** items given out but not yet recycled */
	private final ArrayList<AnimatedSpriteElement> mUnrecycledItems;
	private RunnerActivity context;
	private GameScene mScene;
	private PhysicsWorld mPhysicsWorld;
	private VertexBufferObjectManager mVertexBufferObjectManager;

	public AnimatedSpriteElementPool(final PhysicsWorld pPhysicsWorld, final RunnerActivity pContext, final GameScene pScene) {
		this.context = pContext;
		this.mScene = pScene;
		this.mPhysicsWorld = pPhysicsWorld;
		this.mVertexBufferObjectManager = pContext.getVertexBufferObjectManager();
		// Both lists start with capacity 1 and grow as items are allocated; nothing is built in
		// advance.
		this.mAvailableItems = new ArrayList<AnimatedSpriteElement>(1);
		this.mUnrecycledItems = new ArrayList<AnimatedSpriteElement>(1);
	}

	public synchronized int getUnrecycledItemCount() {
		return this.mUnrecycledItems.size();
	}

	public synchronized int getAvailableItemCount() {
		return this.mAvailableItems.size();
	}

	public synchronized void onUpdate(float pPlayerX) {
		Iterator<AnimatedSpriteElement> listItems = mUnrecycledItems.iterator();
		AnimatedSpriteElement item;
		while (listItems.hasNext()) {
			item = listItems.next();
			// Example: with the player at x 1000, an item whose right edge is at 650 is recycled
			// (650 < 700), and one ending at 750 receives onPlayerUpdate.
			if (item.getMaxX() < pPlayerX - 300) {
				// The item is removed through the iterator before it is recycled, so it never sits
				// in both lists.
				listItems.remove();
				this.recyclePoolItem(item);
			} else {
				item.onPlayerUpdate(pPlayerX);
			}
		}
	}

	/**
	 * Returns null for any type that the switch does not list.
	 */
	private AnimatedSpriteElement onHandleAllocatePoolItem(final Type pType) {
		AnimatedSpriteElement item = null;
		switch (pType) {
		case NUT:
		case BOLT:
		case ENERGY:
			item = new CollectableElement(this.getTextureRegion(pType), mVertexBufferObjectManager, pType, mScene);
			break;
		case ENEMY:
		case SMALL_ENEMY:
			item = new Enemy(this.getTextureRegion(pType), pType, mPhysicsWorld, context);
			// Registration with the scene happens only here, when the element is built, not each
			// time a pooled element is reused.
			mScene.addCollidable((IEnemyElement) item);
			break;
		case HANGED:
			item = new HangedZombie(this.getTextureRegion(pType), pType, mPhysicsWorld, context);
			mScene.addCollidable((IEnemyElement) item);
			break;
		case HAND:
			// Unlike the other enemy kinds, a Hand is not added as a collidable here.
			item = new Hand(this.getTextureRegion(pType), pType, mPhysicsWorld, context);
			break;
		case BIRD:
		case BIRD_BEFORE:
		case BIRD_AFTER:
			item = new Bird(this.getTextureRegion(pType), pType, mPhysicsWorld, context);
			mScene.addCollidable((IEnemyElement) item);
			break;
		default:
			break;
		}

		return item;
	}

	public synchronized AnimatedSpriteElement obtainPoolItem(Type pType) {
		AnimatedSpriteElement item;
		// When the available list is not empty, getItemByType searches it and allocates if no
		// element matches; this branch allocates directly and logs only when the list is empty.
		if (this.mAvailableItems.size() > 0) {
			item = getItemByType(pType);
		} else {
			item = this.onHandleAllocatePoolItem(pType);
			Debug.v(item.getClass().getSimpleName() + " was exhausted, with " + this.mUnrecycledItems.size() + " item not yet recycled and with " + this.mAvailableItems.size() + " items available. Allocated 1 more. Type - " + pType);
		}

		// Reused or new, the item is tracked as unrecycled so that onUpdate and recycleAll can
		// later return it.
		this.mUnrecycledItems.add(item);

		return item;
	}

	public synchronized void recyclePoolItem(final AnimatedSpriteElement pItem) {
		if (pItem == null) {
			throw new IllegalArgumentException("Cannot recycle null item!");
		}

		// This does not touch mUnrecycledItems, so the caller has to remove the item from that
		// list itself, as onUpdate and recycleAll do.
		pItem.deactivate();
		this.mAvailableItems.add(pItem);
	}

	public void recycleAll() {
		Iterator<AnimatedSpriteElement> unrecycledItemsIterator = mUnrecycledItems.iterator();
		AnimatedSpriteElement item;
		while (unrecycledItemsIterator.hasNext()) {
			item = unrecycledItemsIterator.next();
			unrecycledItemsIterator.remove();
			this.recyclePoolItem(item);
		}
	}

	public synchronized AnimatedSpriteElement getItemByType(final Type pType) {
		Iterator<AnimatedSpriteElement> availableItemsIterator = mAvailableItems.iterator();
		AnimatedSpriteElement item;
		while (availableItemsIterator.hasNext()) {
			item = availableItemsIterator.next();
			// The first available element of the requested type is taken, removed from the list
			// and returned.
			if (item.getType() == pType) {
				availableItemsIterator.remove();
				return item;
			}
		}

		Debug.v("No item of type " + pType + " was found. Allocating a new one.");
		item = this.onHandleAllocatePoolItem(pType);
		return item;
	}

	private ITiledTextureRegion getTextureRegion(final Type pType) {
		ITiledTextureRegion item = null;
		switch (pType) {
		case NUT:
			item = context.getNutTextureRegion();
			break;
		case BOLT:
			item = context.getBoltTextureRegion();
			break;
		case ENERGY:
			item = context.getBigEnergyBallTextureRegion();
			break;
		case ENEMY:
			item = context.getNormalZombieTextureRegion();
			break;
		case SMALL_ENEMY:
			item = context.getHalfZombieTextureRegion();
			break;
		case HANGED:
			item = context.getHangingZombieTextureRegion();
			break;
		case HAND:
			item = context.getBuriedZombieTextureRegion();
			break;
		// All three bird kinds share one texture.
		case BIRD:
		case BIRD_BEFORE:
		case BIRD_AFTER:
			item = context.getBirdZombieTextureRegion();
			break;
		default:
			break;
		}
		return item;
	}
}
