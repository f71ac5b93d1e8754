/*
 * Common enemy lifecycle: build bodies, attach sprites, reposition for reuse, die, query.
 */
package com.welverix.zombies.map.layer.enemy;

public interface IEnemy {

    public void createEnemy();

    public void die();

    public void move(float pDistance);

    public void attach();

    public boolean isDead();
}
