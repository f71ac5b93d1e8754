/*
 * Contract for objects that can be switched on and off and asked which state they are in.
 */
package com.welverix.zombies.map.element;

public interface IActivatable {
	public void activate();

	public void deactivate();

	public boolean isActive();
}
