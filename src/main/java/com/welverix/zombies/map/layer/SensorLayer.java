/*
 * Implements every layer call as a no-op, so it holds and draws nothing.
 */
package com.welverix.zombies.map.layer;

public class SensorLayer implements ILayer {
	
	
	public void createLayer() {

	}
	
	public void move(float distance) {
	
	}
	
	public void attach() {

	
	}

}
