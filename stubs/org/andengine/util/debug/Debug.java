/* Stand-in for AndEngine (GLES2): only the members this project calls. */
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
	private static final String TAG = "AndEngine";

	public static void e(final Throwable pThrowable) {
		Log.e(TAG, pThrowable.getMessage(), pThrowable);
	}

	public static void e(final String pMessage) {
		Log.e(TAG, pMessage);
	}

	public static void v(final String pMessage) {
		Log.v(TAG, pMessage);
	}
}
