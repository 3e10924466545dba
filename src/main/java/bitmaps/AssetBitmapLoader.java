/*
 * Holds a single static loader that opens an asset, decodes it and turns every failure into a null
 * result, so callers must check for null.
 */
package bitmaps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Decodes the app's bundled images (stickers, drip backgrounds, cards) from the assets folder. */
public final class AssetBitmapLoader {
    private AssetBitmapLoader() {
    }

    /** The decoded asset at the path, or null when it is missing or not an image. */
    public static Bitmap loadBitmap(Context context, String assetPath) {
        // Try-with-resources closes the asset stream whether decoding succeeds or not.
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
