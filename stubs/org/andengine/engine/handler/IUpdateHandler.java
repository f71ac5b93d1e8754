/* Stand-in for AndEngine (GLES2): only the members this project calls. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
