/*
 * Holds an ordered list of parallax entities, filled from the constructor arguments and changed
 * later by add and remove. Entities are read back by position with get, where index 0 is the first
 * one added; removeEntity reports whether the entity was found.
 */
package com.welverix.zombies.map.background;

import java.util.ArrayList;

public class ParallaxGroup {

	private ArrayList<ParallaxGroupEntity> mParallaxEntityList;
	
	public ParallaxGroup(final ParallaxGroupEntity ... pParallaxGroupEntities) {
		
		this.mParallaxEntityList = new ArrayList<ParallaxGroupEntity>();
		
		for(final ParallaxGroupEntity parallaxGroupEntity : pParallaxGroupEntities) {
			this.mParallaxEntityList.add(parallaxGroupEntity);
		}
	}
	
	public ParallaxGroupEntity get(final int pIndex) {
		return this.mParallaxEntityList.get(pIndex);
	}
	
	public int getCount() {
		return this.mParallaxEntityList.size();
	}
	public void addEntity(final ParallaxGroupEntity pParallaxEntity) {
		this.mParallaxEntityList.add(pParallaxEntity);
	}
	
	public boolean removeEntity(final ParallaxGroupEntity pParallaxEntity) {
		return this.mParallaxEntityList.remove(pParallaxEntity);
	}
}
