/*
 * A gap in the ground, drawn with separate left and right edge sprites that are attached as
 * children, so they move with it. Placing a gap ignores the requested y and always puts it at 384.
 */
package com.welverix.zombies.map.element;

import com.welverix.zombies.RunnerActivity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Gap extends SpriteElement {

	private Sprite mGapLeftSprite, mGapRightSprite;

	public Gap(ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, Type pType, RunnerActivity context) {
		super(pTextureRegion, pVertexBufferObjectManager, pType);
		// The left edge starts 25 px before the gap's own left side, and the right edge starts
		// exactly at its right side.
		mGapLeftSprite = new Sprite(-25, 0, context.getGapLeftTextureRegion(), pVertexBufferObjectManager);
		mGapRightSprite = new Sprite(getWidth(), 0, context.getGapRightTextureRegion(), pVertexBufferObjectManager);
		attachChild(mGapLeftSprite);
		attachChild(mGapRightSprite);
	}

	@Override
	public void moveTo(float pX, float pY) {
		activate();
		super.moveTo(pX, 384f);
	}

}
