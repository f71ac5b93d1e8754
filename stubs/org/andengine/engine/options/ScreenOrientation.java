/* Stand-in for AndEngine (GLES2): only the members this project calls. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
