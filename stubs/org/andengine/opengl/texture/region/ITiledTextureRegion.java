/* Stand-in for AndEngine (GLES2): only the members this project calls. */
package org.andengine.opengl.texture.region;

/** getWidth() and getHeight() give the size of one tile. */
public interface ITiledTextureRegion extends ITextureRegion {
	public int getTileCount();

	@Override
	public ITiledTextureRegion deepCopy();
}
