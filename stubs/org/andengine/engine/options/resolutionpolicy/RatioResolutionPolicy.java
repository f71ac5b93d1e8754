/* Stand-in for AndEngine (GLES2): only the members this project calls. */
package org.andengine.engine.options.resolutionpolicy;

/** Nothing is laid out, so the ratio is not kept. */
public class RatioResolutionPolicy implements IResolutionPolicy {
	public RatioResolutionPolicy(final float pRatioWidth, final float pRatioHeight) {
	}
}
