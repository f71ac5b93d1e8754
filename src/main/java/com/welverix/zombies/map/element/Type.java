package com.welverix.zombies.map.element;

/**
 * The kinds of map element; segment files name them as written here.
 */
public enum Type {
	GROUND, GROUND_PORTION, GROUND_PORTION_END, GAP,
	BOX, WHEEL, GLASS, SAW, SAW_BOT, SAW_LEFT, SAW_RIGHT, BARREL,
	NUT, BOLT, ENERGY,
	ENEMY, SMALL_ENEMY, HANGED, HAND, BIRD, BIRD_BEFORE, BIRD_AFTER
}
