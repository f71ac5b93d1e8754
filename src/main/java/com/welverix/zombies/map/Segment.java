package com.welverix.zombies.map;

import com.welverix.zombies.map.element.Bird;
import com.welverix.zombies.map.element.Element;
import com.welverix.zombies.map.element.HangedZombie;
import com.welverix.zombies.map.element.IElement;
import com.welverix.zombies.map.element.Type;
import com.welverix.zombies.scene.game.GameScene;

import java.util.ArrayList;
import java.util.EnumSet;

import org.andengine.entity.Entity;

/**
 * A stretch of the map, read from one segment file. Its elements are kept as plain records and
 * taken from the pools each time the segment is placed.
 */
public class Segment {

	/** The types that AnimatedSpriteElementPool serves; SpriteElementPool serves the others. */
	private static final EnumSet<Type> ANIMATED_TYPES = EnumSet.of(Type.NUT, Type.BOLT, Type.ENERGY, Type.ENEMY, Type.SMALL_ENEMY,
			Type.HANGED, Type.HAND, Type.BIRD, Type.BIRD_BEFORE, Type.BIRD_AFTER);

	private int mId;
	private int mDifficulty;
	private float mWidth;
	private float mX;
	private SegmentManager mSegmentManager;
	private ArrayList<Element> mElements = new ArrayList<Element>();

	public Segment(final int pId, final int pDifficulty, final float pWidth, final SegmentManager pSegmentManager) {
		this.mId = pId;
		this.mDifficulty = pDifficulty;
		this.mWidth = pWidth;
		this.mSegmentManager = pSegmentManager;
	}

	public void addElement(final Element pElement) {
		this.mElements.add(pElement);
	}

	public void setX(final float pX) {
		this.mX = pX;
	}

	public float getX() {
		return this.mX;
	}

	public float getMaxX() {
		return this.mX + this.mWidth;
	}

	/**
	 * Takes each element from its pool and places it at the segment's x plus its own. A pooled
	 * element is attached to the scene once, with a bird's anvil and a hanged zombie's crane.
	 */
	public void createElements() {
		final GameScene scene = this.mSegmentManager.getScene();
		for (final Element element : this.mElements) {
			final IElement item;
			if (ANIMATED_TYPES.contains(element.mType)) {
				item = this.mSegmentManager.animatedSpriteElementPool.obtainPoolItem(element.mType);
			} else {
				item = this.mSegmentManager.spriteElementPool.obtainPoolItem(element.mType);
			}
			final Entity entity = (Entity) item;
			if (!entity.hasParent()) {
				if (item instanceof Bird) {
					scene.attachChild(((Bird) item).getAnvilSprite());
				} else if (item instanceof HangedZombie) {
					scene.attachChild(((HangedZombie) item).getCraneSprite());
				}
				scene.attachChild(entity);
			}
			item.moveTo(this.mX + element.mX, element.mY);
		}
	}
}
