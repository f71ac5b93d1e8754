/* Stand-in for AndEngine (GLES2): only the members this project calls. */
package org.andengine.opengl.texture;

public interface ITexture {
	public void load();
}
