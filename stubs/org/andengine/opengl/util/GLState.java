/* Stand-in for AndEngine (GLES2): only the members this project calls. */
package org.andengine.opengl.util;

/** Nothing is drawn, so there is no GL state to hold. */
public class GLState {
}
