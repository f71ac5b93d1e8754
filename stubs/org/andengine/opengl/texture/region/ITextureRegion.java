/* Stand-in for AndEngine (GLES2): only the members this project calls. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
	public ITexture getTexture();

	public float getTextureX();

	public float getTextureY();

	public float getWidth();

	public float getHeight();

	public ITextureRegion deepCopy();
}
