package com.welverix.zombies.map.element;

import com.welverix.zombies.RunnerActivity;
import com.welverix.zombies.scene.game.GameScene;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * The twin of AnimatedSpriteElementPool for the elements that do not animate: ground, ground
 * portions, gaps, obstacles, saws and barrels. Pool keyed by Type.
 */
public class SpriteElementPool {

	/** Width of the ground portions cut from the start or the end of the ground texture. */
	private static final float GROUND_PORTION_WIDTH = 512;

	/** items recycled and ready to use */
	private final ArrayList<SpriteElement> mAvailableItems;
	/** items given out but not yet recycled */
	private final ArrayList<SpriteElement> mUnrecycledItems;
	private RunnerActivity context;
	private GameScene mScene;
	private PhysicsWorld mPhysicsWorld;
	private VertexBufferObjectManager mVertexBufferObjectManager;

	public SpriteElementPool(final PhysicsWorld pPhysicsWorld, final RunnerActivity pContext, final GameScene pScene) {
		this.context = pContext;
		this.mScene = pScene;
		this.mPhysicsWorld = pPhysicsWorld;
		this.mVertexBufferObjectManager = pContext.getVertexBufferObjectManager();
		this.mAvailableItems = new ArrayList<SpriteElement>(1);
		this.mUnrecycledItems = new ArrayList<SpriteElement>(1);
	}

	public synchronized int getUnrecycledItemCount() {
		return this.mUnrecycledItems.size();
	}

	public synchronized int getAvailableItemCount() {
		return this.mAvailableItems.size();
	}

	public synchronized void onUpdate(float pPlayerX) {
		Iterator<SpriteElement> listItems = mUnrecycledItems.iterator();
		SpriteElement item;
		while (listItems.hasNext()) {
			item = listItems.next();
			// Items whose right edge is more than 300 px behind the player are recycled.
			if (item.getMaxX() < pPlayerX - 300) {
				listItems.remove();
				this.recyclePoolItem(item);
			} else {
				item.onPlayerUpdate(pPlayerX);
			}
		}
	}

	/**
	 * Types not listed here yield null. Barrels are registered as collidables once, at allocation.
	 */
	private SpriteElement onHandleAllocatePoolItem(final Type pType) {
		SpriteElement item = null;
		switch (pType) {
		case GROUND:
		case GROUND_PORTION:
		case GROUND_PORTION_END:
		case BOX:
		case WHEEL:
		case GLASS:
		case SAW:
		case SAW_BOT:
		case SAW_LEFT:
		case SAW_RIGHT:
			item = new PhysicsSpriteElement(this.getTextureRegion(pType), mVertexBufferObjectManager, pType, mPhysicsWorld);
			break;
		case GAP:
			item = new Gap(this.getTextureRegion(pType), mVertexBufferObjectManager, pType, context);
			break;
		case BARREL:
			item = new Barrel(this.getTextureRegion(pType), mVertexBufferObjectManager, pType, mPhysicsWorld);
			mScene.addCollidable((IEnemyElement) item);
			break;
		default:
			break;
		}
		// Saws other than SAW are the same wheel turned to face down, left or right.
		if (pType == Type.SAW_BOT) {
			item.setRotation(180);
		} else if (pType == Type.SAW_LEFT) {
			item.setRotation(270);
		} else if (pType == Type.SAW_RIGHT) {
			item.setRotation(90);
		}

		return item;
	}

	public synchronized SpriteElement obtainPoolItem(Type pType) {
		SpriteElement item;
		if (this.mAvailableItems.size() > 0) {
			item = getItemByType(pType);
		} else {
			item = this.onHandleAllocatePoolItem(pType);
			Debug.v(item.getClass().getSimpleName() + " was exhausted, with " + this.mUnrecycledItems.size() + " item not yet recycled and with " + this.mAvailableItems.size() + " items available. Allocated 1 more. Type - " + pType);
		}

		this.mUnrecycledItems.add(item);

		return item;
	}

	/**
	 * Only deactivates the item and makes it available. Callers must already have removed it from
	 * mUnrecycledItems.
	 */
	public synchronized void recyclePoolItem(final SpriteElement pItem) {
		if (pItem == null) {
			throw new IllegalArgumentException("Cannot recycle null item!");
		}

		pItem.deactivate();
		this.mAvailableItems.add(pItem);
	}

	/**
	 * Returns every given-out item to the available list, deactivating each.
	 */
	public void recycleAll() {
		Iterator<SpriteElement> unrecycledItemsIterator = mUnrecycledItems.iterator();
		SpriteElement item;
		while (unrecycledItemsIterator.hasNext()) {
			item = unrecycledItemsIterator.next();
			unrecycledItemsIterator.remove();
			this.recyclePoolItem(item);
		}
	}

	/**
	 * Takes the first free item of the requested type, by linear scan.
	 */
	public synchronized SpriteElement getItemByType(final Type pType) {
		Iterator<SpriteElement> availableItemsIterator = mAvailableItems.iterator();
		SpriteElement item;
		while (availableItemsIterator.hasNext()) {
			item = availableItemsIterator.next();
			if (item.getType() == pType) {
				availableItemsIterator.remove();
				return item;
			}
		}

		Debug.v("No item of type " + pType + " was found. Allocating a new one.");
		item = this.onHandleAllocatePoolItem(pType);
		return item;
	}

	private ITextureRegion getTextureRegion(final Type pType) {
		ITextureRegion item = null;
		switch (pType) {
		case GROUND:
			item = context.getGroundTextureRegion();
			break;
		case GROUND_PORTION:
			item = context.getGroundPortion(GROUND_PORTION_WIDTH);
			break;
		case GROUND_PORTION_END:
			item = context.getGroundPortionFromEnd(GROUND_PORTION_WIDTH);
			break;
		case GAP:
			item = context.getGapCenterTextureRegion();
			break;
		case BOX:
			item = context.getBoxTextureRegion();
			break;
		// A barrel is drawn with the wheel texture.
		case WHEEL:
		case BARREL:
			item = context.getWheelTextureRegion();
			break;
		case GLASS:
			item = context.getShatteredGlassTextureRegion();
			break;
		case SAW:
		case SAW_BOT:
		case SAW_LEFT:
		case SAW_RIGHT:
			item = context.getSawWheelTextureRegion();
			break;
		default:
			break;
		}
		return item;
	}
}
