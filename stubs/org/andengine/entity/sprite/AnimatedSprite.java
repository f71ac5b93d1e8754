/* Stand-in for AndEngine (GLES2): only the members this project calls. */
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	public static final int LOOP_CONTINUOUS = -1;

	private boolean mAnimationRunning;
	private boolean mAnimationStartedPending;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private int mCurrentFrameIndex;
	private float mFrameElapsedMillis;
	private int mInitialLoopCount;
	private int mRemainingLoopCount;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long pFrameDurationEach) {
		this.animate(pFrameDurationEach, LOOP_CONTINUOUS);
	}

	public void animate(final long pFrameDurationEach, final int pLoopCount) {
		this.animate(pFrameDurationEach, pLoopCount, null);
	}

	public void animate(final long pFrameDurationEach, final int pLoopCount, final IAnimationListener pAnimationListener) {
		final long[] frameDurations = new long[this.getTileCount()];
		Arrays.fill(frameDurations, pFrameDurationEach);
		this.animate(frameDurations, 0, frameDurations.length - 1, pLoopCount != 0, pAnimationListener);
		// The boolean overload only knows "once" or "forever": set the exact count.
		this.mInitialLoopCount = pLoopCount;
		this.mRemainingLoopCount = pLoopCount;
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		this.animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop, null);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop, final IAnimationListener pAnimationListener) {
		if (pFrameDurations.length != pLastTileIndex - pFirstTileIndex + 1) {
			throw new IllegalArgumentException("pFrameDurations must have one entry per tile from pFirstTileIndex to pLastTileIndex.");
		}
		this.mFrameDurations = pFrameDurations;
		this.mFirstTileIndex = pFirstTileIndex;
		this.mCurrentFrameIndex = 0;
		this.mFrameElapsedMillis = 0;
		this.mInitialLoopCount = pLoop ? LOOP_CONTINUOUS : 0;
		this.mRemainingLoopCount = this.mInitialLoopCount;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationStartedPending = true;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(pFirstTileIndex);
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mAnimationRunning) {
			if (this.mAnimationStartedPending) {
				this.mAnimationStartedPending = false;
				if (this.mAnimationListener != null) {
					this.mAnimationListener.onAnimationStarted(this, this.mInitialLoopCount);
				}
			}
			this.mFrameElapsedMillis += pSecondsElapsed * 1000;
			// Re-checks mAnimationRunning: a listener may stop or restart the animation.
			while (this.mAnimationRunning && this.mFrameElapsedMillis >= this.mFrameDurations[this.mCurrentFrameIndex]) {
				this.mFrameElapsedMillis -= this.mFrameDurations[this.mCurrentFrameIndex];
				final int oldFrameIndex = this.mCurrentFrameIndex;
				final IAnimationListener listener = this.mAnimationListener;
				if (oldFrameIndex + 1 < this.mFrameDurations.length) {
					this.mCurrentFrameIndex = oldFrameIndex + 1;
					this.setCurrentTileIndex(this.mFirstTileIndex + this.mCurrentFrameIndex);
					if (listener != null) {
						listener.onAnimationFrameChanged(this, oldFrameIndex, this.mCurrentFrameIndex);
					}
				} else if (this.mRemainingLoopCount != 0) {
					if (this.mRemainingLoopCount > 0) {
						this.mRemainingLoopCount--;
					}
					this.mCurrentFrameIndex = 0;
					this.setCurrentTileIndex(this.mFirstTileIndex);
					if (listener != null) {
						listener.onAnimationFrameChanged(this, oldFrameIndex, 0);
						listener.onAnimationLoopFinished(this, this.mRemainingLoopCount, this.mInitialLoopCount);
					}
				} else {
					this.mAnimationRunning = false;
					if (listener != null) {
						listener.onAnimationFinished(this);
					}
				}
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	public static interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
