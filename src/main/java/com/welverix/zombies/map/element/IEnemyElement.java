/*
 * Contract for enemies that can be killed and asked whether they are dead.
 */
package com.welverix.zombies.map.element;

public interface IEnemyElement {
	public void die();

	public boolean isDead();
}
