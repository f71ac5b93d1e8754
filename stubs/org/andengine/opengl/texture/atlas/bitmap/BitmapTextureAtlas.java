/* Stand-in for AndEngine (GLES2): only the members this project calls. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;

/** Regions created from it take their sizes from their own PNGs; nothing is drawn. */
public class BitmapTextureAtlas implements ITexture {

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight) {
	}

	@Override
	public void load() {
		// Nothing is drawn, so there is nothing to upload.
	}
}
