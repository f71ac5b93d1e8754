/* Stand-in for AndEngine (GLES2): only the members this project calls. */
package org.andengine.opengl.texture.atlas.bitmap;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.StreamUtils;

import android.content.Context;

/** Nothing is decoded: only the PNG's size is read from its header. */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		// A 1x1 tiled region reads the same header and reports the whole image's size.
		final TiledTextureRegion whole = createTiledFromAsset(pBitmapTextureAtlas, pContext, pAssetPath, pTextureX, pTextureY, 1, 1);
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, whole.getWidth(), whole.getHeight());
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
		InputStream in = null;
		try {
			in = pContext.getAssets().open(sAssetBasePath + pAssetPath);
			final DataInputStream data = new DataInputStream(in);
			// Signature (8 bytes) and IHDR length and type (8 bytes), then big-endian width and height.
			data.readFully(new byte[16]);
			final int width = data.readInt();
			final int height = data.readInt();
			return new TiledTextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, width, height, pTileColumns, pTileRows);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Could not read asset: " + sAssetBasePath + pAssetPath, e);
		} finally {
			StreamUtils.close(in);
		}
	}
}
