package com.welverix.zombies.map.layer;

/**
 * A layer is built with createLayer, put in the scene with attach and shifted in meters with move.
 */
public interface ILayer {
	
	/**
	 * Creates the object layout (by calculating the vertices (and adjacent vertices) that will be used).
	 */
	public void createLayer();
	
	/**
	 * Moves this layer objects by distance.
	 * @param distance how much to translate the physics bodies
	 */
	public void move(float distance);
	
	/**
	 * Attaches the sprites to the scene.
	 */
	public void attach();
}
