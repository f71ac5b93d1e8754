package com.welverix.zombies.scene.menu;

import com.welverix.zombies.RunnerActivity;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * A horizontal row of menu items: a drag scrolls the row, a tap chooses the item under it, or -1
 * when it falls beside every item.
 */
public abstract class ScrollableMenuScene extends Scene implements IOnSceneTouchListener {

	/** Gap between two items, and before the first one. */
	private static final float ITEM_SPACING = 64;
	/** A touch that moves less than this many pixels in all is a tap. */
	private static final float TAP_SLOP = 10;

	private final Entity mRow = new Entity();
	private final ArrayList<Sprite> mItems = new ArrayList<Sprite>();
	private float mLastTouchX;
	private float mDragDistance;

	public ScrollableMenuScene(final ScrollableMenuSettings pSettings) {
		final RunnerActivity context = pSettings.getContext();
		final float rowHeight = context.getEngine().getCamera().getHeight();
		float x = ITEM_SPACING;
		for (final ITextureRegion region : pSettings.getItemTextureRegions()) {
			final Sprite item = new Sprite(x, (rowHeight - region.getHeight()) * 0.5f, region, context.getVertexBufferObjectManager());
			this.mRow.attachChild(item);
			this.mItems.add(item);
			x += region.getWidth() + ITEM_SPACING;
		}
		this.attachChild(this.mRow);
		this.setOnSceneTouchListener(this);
	}

	protected abstract void executeMenuChoice(int menuItem);

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionDown()) {
			this.mDragDistance = 0;
		} else if (pSceneTouchEvent.isActionMove()) {
			final float dx = pSceneTouchEvent.getX() - this.mLastTouchX;
			this.mRow.setPosition(this.mRow.getX() + dx, this.mRow.getY());
			this.mDragDistance += Math.abs(dx);
		} else if (pSceneTouchEvent.isActionUp() && this.mDragDistance < TAP_SLOP) {
			this.executeMenuChoice(this.getItemAt(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()));
		}
		this.mLastTouchX = pSceneTouchEvent.getX();
		return true;
	}

	/**
	 * The index of the item under the scene point, or -1.
	 */
	private int getItemAt(final float pX, final float pY) {
		for (int i = 0; i < this.mItems.size(); i++) {
			if (this.mItems.get(i).contains(pX, pY)) {
				return i;
			}
		}
		return -1;
	}
}
