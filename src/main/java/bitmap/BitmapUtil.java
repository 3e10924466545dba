/*
 * Holds a single stateless helper that pixelates a bitmap in two scaling passes and frees the
 * intermediate bitmap when it is a separate object.
 */
package bitmap;

import android.graphics.Bitmap;

/**
 * Bitmap helpers of the mosaic screen.
 */
public final class BitmapUtil {
    /** Size of one mosaic block, in pixels of the image. */
    public static final int BLOCK_SIZE = 24;

    private BitmapUtil() {
    }

    /**
     * A pixelated copy of the same size: scaled down by the block size, then scaled back up
     * without filtering, so each block is one flat colour.
     */
    public static Bitmap createMosaicBitmap(Bitmap source) {
        // Math.max keeps at least one pixel for images smaller than a block. For example, a 100x50
        // image gives 4x2 blocks of about 25 px each.
        int width = Math.max(1, source.getWidth() / BLOCK_SIZE);
        int height = Math.max(1, source.getHeight() / BLOCK_SIZE);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        Bitmap mosaic = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), false);
        // createScaledBitmap may return its input unchanged, so small is recycled only when it is
        // a separate bitmap from the returned one.
        if (small != mosaic) {
            small.recycle();
        }
        return mosaic;
    }
}
