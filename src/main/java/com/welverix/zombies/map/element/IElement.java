/*
 * A map element: an activatable object that can be placed at a position, reports its type, and
 * reacts to the player's x position on each update.
 */
package com.welverix.zombies.map.element;

public interface IElement extends IActivatable {
	public void moveTo(final float pX, final float pY);

	public Type getType();

	public void onPlayerUpdate(float pPlayerX);
}
