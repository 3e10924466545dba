/*
 * Flips the crop view's bitmap with a mirror matrix and puts the flipped copy back in the view.
 */
package app.imaging;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.isseiaoki.simplecropview.CropImageView;

/**
 * Mirrors the image shown in the crop view and sets the mirrored copy back into it.
 */
public final class ImageFlipper {
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;

    private ImageFlipper() {
    }

    /** dir 1 mirrors top to bottom (FlipV), dir 2 left to right (FlipH). */
    public static void flip(CropImageView cropView, int dir) {
        Bitmap bitmap = cropView.getImageBitmap();
        Matrix matrix = new Matrix();
        if (dir == VERTICAL) {
            matrix.preScale(1.0f, -1.0f);
        } else {
            matrix.preScale(-1.0f, 1.0f);
        }
        // createBitmap moves the mirrored result back to the origin, so the copy keeps the same
        // size; true turns on filtering for the transform.
        cropView.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }
}
