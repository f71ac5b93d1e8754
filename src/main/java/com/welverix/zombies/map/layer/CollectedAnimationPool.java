package com.welverix.zombies.map.layer;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Reuses the sprites that play the pickup animation instead of allocating one per pickup.
 */
public class CollectedAnimationPool extends GenericPool<AnimatedSprite>{
		private ITiledTextureRegion mTextureRegion;
		private VertexBufferObjectManager mVertexBufferObjectManager;

		/**
		 * creates a pool of animated texture sprite pool. 
		 * @param pTextureRegion the tiled texture each pooled sprite is animated with, must not be null
		 * @param pVertexBufferObjectManager the manager used for the pooled sprites
		 */
		public CollectedAnimationPool(final ITiledTextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
			if(pTextureRegion == null) {
					throw new IllegalArgumentException("The texture region must not be NULL");
			}

			mTextureRegion = pTextureRegion;
			mVertexBufferObjectManager = pVertexBufferObjectManager;
		}
		
		
		@Override
		protected AnimatedSprite onAllocatePoolItem() {
			// Each pooled sprite gets its own copy of the region, and new ones start at 0,0.
			return new AnimatedSprite(0, 0, mTextureRegion.deepCopy(), this.mVertexBufferObjectManager);
		}

		
		/**
		 * brings the pool animated sprite to the start, without calling dispose.
		 */
		@Override
        protected void onHandleRecycleItem(final AnimatedSprite pAnimatedSprite) {
                // Recycled sprites stay attached, so they are hidden, frozen and parked off-screen
                // at -1000,-1000.
                pAnimatedSprite.clearEntityModifiers();
                pAnimatedSprite.setIgnoreUpdate(true);
                pAnimatedSprite.setVisible(false);
                pAnimatedSprite.setPosition(-1000, -1000);
		}
		
		/**
		 * brings the pool animated sprite back on the stage.
		 */
		@Override
        protected void onHandleObtainItem(final AnimatedSprite pAnimatedSprite) {
                // Undoes the hiding and freezing done on recycle.
                super.onHandleObtainItem(pAnimatedSprite);
                pAnimatedSprite.setIgnoreUpdate(false); // update it 
                pAnimatedSprite.setVisible(true); // show it
        
		}
}
