/* Stand-in for AndEngine (GLES2): only the members this project calls. */
package org.andengine.audio.sound;

import java.io.IOException;

import org.andengine.util.StreamUtils;

import android.content.Context;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		// Opened only so that a missing file fails as it would on a device.
		StreamUtils.close(pContext.getAssets().open(sAssetBasePath + pAssetPath));
		return new Sound();
	}
}
