/*
 * Keeps pickup sprites (nuts, bolts and small or large energy balls), each of which tests on its
 * own update whether it overlaps the player's rectangle. On overlap a sprite hides itself, adds
 * one to the scene's matching count, plays the coin sound and shows a pooled one-shot collected
 * animation. The add methods only build sprites into a list, so attach must run after them;
 * sprites added later are not attached here. move shifts all sprites along x and revives those
 * already picked up, so the same set can be reused further along the map.
 */
package com.welverix.zombies.map.layer;

import com.welverix.zombies.scene.game.GamePlayScene;

import java.util.ArrayList;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CollectableLayer implements ILayer {
	
	private GamePlayScene scene;
	
	/**
	 * Every sprite built by the add methods, in insertion order; move and attach walk it by index.
	 */
	private ArrayList<Sprite> collectables;

	
	private VertexBufferObjectManager mVertexBufferObjectManager; 
	
	
	
	
	public CollectableLayer(GamePlayScene scene) {
		this.scene = scene;
		collectables = new ArrayList<Sprite>();
		mVertexBufferObjectManager = this.scene.getContext().getVertexBufferObjectManager();
	}

	public void createLayer() {

	}
	
	/**
	 * Moves every collectable by distance and makes it visible and updatable again.
	 * @param distance how far to move the layer, in meters
	 */
	public void move(float distance) {
		// Distance is in meters and sprites are in pixels at 32 pixels per meter, so a move of 10
		// becomes 320 pixels to the right, and a negative distance moves left.
		float distancePX = distance * 32.0f;
		

		int coinNo = collectables.size();
		for (int i = 0; i < coinNo; i++) {
			float pX = collectables.get(i).getX() + distancePX;
			float pY = collectables.get(i).getY();
			
			collectables.get(i).setPosition(pX, pY);
			// Items hidden and frozen on pickup are made visible and updating again here, so every
			// collectable is live after a move, whether or not it was taken before.
			collectables.get(i).setVisible(true);
			collectables.get(i).setIgnoreUpdate(false);
		}

	}
	
	/**
	 * Attaches the collectable sprites to the scene.
	 */
	public void attach() {
		// Only sprites already in the list are attached, so call this after all add calls.
		int coinNo = collectables.size();
		for (int i = 0; i < coinNo; i++) {
			scene.attachChild(collectables.get(i));
		}
	}

	
	public void addNut(final float x, final float y) {
		final ITiledTextureRegion nutTexture = scene.getContext().getNutTextureRegion();
		 // Each nut is an anonymous AnimatedSprite whose own update does the pickup test, so no
		 // separate collision pass is needed.
		 AnimatedSprite nut = new AnimatedSprite(x, y, nutTexture, mVertexBufferObjectManager) {

			 @Override
			 protected void onManagedUpdate(float pSecondsElapsed) {
			
				 // Runs on each engine update while the nut is not ignoring updates, testing the
				 // player's rectangle against this sprite's bounds.
				 if (scene.getPlayer().getPlayerRectangle().intersectsRect(this)) {
					 setVisible(false); // effect 
					 scene.addToNuts(1);
					 // Stops further onManagedUpdate calls, so the overlap test cannot fire again
					 // and the count rises only once per pickup, until move re-enables it.
					 setIgnoreUpdate(true); // efficiency reasons c:
					 scene.getContext().playCoinSound();
					 final AnimatedSprite collected = scene.mCollectedAnimationPool.obtainPoolItem();
					
					 // Pooled sprites that were used before may already sit in the scene, so
					 // attaching is skipped for them and done only for ones without a parent.
					 if (!collected.hasParent()) {
						 scene.attachChild(collected);
					 }
		             collected.setPosition(getX(), getY());
		             // Plays the collect animation once at 100 ms per frame with no repeat. When
		             // it ends, the listener hands it back to the pool, which hides it, stops its
		             // updates and parks it at -1000, -1000.
		             collected.animate(100, 0, new IAnimationListener() {
							
							public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
									int pInitialLoopCount) {
								
							}
							
							public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
									int pRemainingLoopCount, int pInitialLoopCount) {
								
							}
							
							public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
									int pOldFrameIndex, int pNewFrameIndex) {
								
							}
							
							public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
								scene.mCollectedAnimationPool.recyclePoolItem(collected);
								
							}
				     });
				
			     }
			
			     // super still runs in the tick of the pickup, so the sprite's own animation
			     // advances once more before updates stop.
			     super.onManagedUpdate(pSecondsElapsed);
			 }
		 };
		 
		 // Culling skips drawing while the sprite is off camera; animate(100) loops its frames
		 // every 100 ms.
		 nut.setCullingEnabled(true);
		 nut.animate(100);
		 collectables.add(nut);
	 }
	
	/**
	 * Same pickup flow as addNut, but raises the scene's bolt count instead.
	 */
	public void addBolt(final float x, final float y) {
		final ITiledTextureRegion boltTexture = scene.getContext().getBoltTextureRegion();
		 AnimatedSprite bolt = new AnimatedSprite(x, y, boltTexture, mVertexBufferObjectManager) {

			 @Override
			 protected void onManagedUpdate(float pSecondsElapsed) {
			
				 if (scene.getPlayer().getPlayerRectangle().intersectsRect(this)) {
					 setVisible(false); //effect 
					 scene.addToBolts(1);
					 setIgnoreUpdate(true); // efficiency reasons :)
					 scene.getContext().playCoinSound();
					 
					 final AnimatedSprite collected = scene.mCollectedAnimationPool.obtainPoolItem();
					
					 if (!collected.hasParent()) {
						 scene.attachChild(collected);
					 }
		             collected.setPosition(getX(), getY());
		             collected.animate(100, 0, new IAnimationListener() {
							
							public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
									int pInitialLoopCount) {
								
							}
							
							public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
									int pRemainingLoopCount, int pInitialLoopCount) {
								
							}
							
							public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
									int pOldFrameIndex, int pNewFrameIndex) {
								
							}
							
							public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
								scene.mCollectedAnimationPool.recyclePoolItem(collected);
								
							}
				     });
				
			     }
			
			     super.onManagedUpdate(pSecondsElapsed);
			 }
		 };
		 
		 bolt.setCullingEnabled(true);
		 bolt.animate(100);
		 collectables.add(bolt);
	 }
	
	public void addEnergy(final float x, final float y, boolean bigEnergy) {
		final ITiledTextureRegion region;
		
		// bigEnergy only picks the texture; both sizes add 1 to the energy count on pickup.
		if (bigEnergy)
			region = scene.getContext().getBigEnergyBallTextureRegion();
		else 
			region = scene.getContext().getSmallEnergyBallTextureRegion();
		
		
		 AnimatedSprite energy = new AnimatedSprite(x, y, region, mVertexBufferObjectManager) {

			 @Override
			 protected void onManagedUpdate(float pSecondsElapsed) {
			
				 if (scene.getPlayer().getPlayerRectangle().intersectsRect(this)) {
					 setVisible(false); //effect 
					 scene.addToEnergy(1);
					 setIgnoreUpdate(true); // efficiency reasons :)
					 scene.getContext().playCoinSound();
					 
					 final AnimatedSprite collected = scene.mCollectedAnimationPool.obtainPoolItem();
					
					 if (!collected.hasParent()) {
						 scene.attachChild(collected);
					 }
		             collected.setPosition(getX(), getY());
		             collected.animate(100, 0, new IAnimationListener() {
							
							public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
									int pInitialLoopCount) {
								
							}
							
							public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
									int pRemainingLoopCount, int pInitialLoopCount) {
								
							}
							
							public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
									int pOldFrameIndex, int pNewFrameIndex) {
								
							}
							
							public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
								scene.mCollectedAnimationPool.recyclePoolItem(collected);
								
							}
				     });
				
			     }
			
			     super.onManagedUpdate(pSecondsElapsed);
			 }
		 };
		 
		 energy.setCullingEnabled(true);
		 energy.animate(100);
		 collectables.add(energy);
	 }
	
	
}
