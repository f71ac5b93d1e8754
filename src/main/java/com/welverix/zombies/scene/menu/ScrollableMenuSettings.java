package com.welverix.zombies.scene.menu;

import com.welverix.zombies.RunnerActivity;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * What a ScrollableMenuScene is built from: the activity and one texture region per item, in
 * the order the items stand in the row.
 */
public class ScrollableMenuSettings {

	private RunnerActivity mContext;
	private ITextureRegion[] mItemTextureRegions;

	public ScrollableMenuSettings(final RunnerActivity pContext, final ITextureRegion[] pItemTextureRegions) {
		this.mContext = pContext;
		this.mItemTextureRegions = pItemTextureRegions;
	}

	public RunnerActivity getContext() {
		return this.mContext;
	}

	public ITextureRegion[] getItemTextureRegions() {
		return this.mItemTextureRegions;
	}
}
