/* Stand-in for AndEngine (GLES2): only the members this project calls. */
package org.andengine.util;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtils {
	public static void close(final Closeable pCloseable) {
		if (pCloseable != null) {
			try {
				pCloseable.close();
			} catch (final IOException e) {
				// Nothing useful can be done about a failed close.
			}
		}
	}
}
