/* Stand-in for AndEngine (GLES2): only the members this project calls. */
package org.andengine.util.adt.pool;

import java.util.ArrayList;

/**
 * Allocates singly and keeps every recycled item; AndEngine's pool supports batch growth and a
 * maximum stock.
 */
public abstract class GenericPool<T> {
	private final ArrayList<T> mAvailableItems = new ArrayList<T>();
	private int mUnrecycledItemCount;

	protected abstract T onAllocatePoolItem();

	protected void onHandleRecycleItem(final T pItem) {
	}

	protected void onHandleObtainItem(final T pItem) {
	}

	public synchronized T obtainPoolItem() {
		final T item = this.mAvailableItems.isEmpty() ? this.onAllocatePoolItem() : this.mAvailableItems.remove(this.mAvailableItems.size() - 1);
		this.onHandleObtainItem(item);
		this.mUnrecycledItemCount++;
		return item;
	}

	public synchronized void recyclePoolItem(final T pItem) {
		if (pItem == null) {
			throw new IllegalArgumentException("Cannot recycle null item!");
		}
		this.onHandleRecycleItem(pItem);
		this.mAvailableItems.add(pItem);
		this.mUnrecycledItemCount--;
	}

	public synchronized int getAvailableItemCount() {
		return this.mAvailableItems.size();
	}

	public synchronized int getUnrecycledItemCount() {
		return this.mUnrecycledItemCount;
	}
}
