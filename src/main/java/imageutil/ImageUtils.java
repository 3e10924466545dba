/*
 * Applies an EXIF orientation code to a bitmap through a Matrix, so photos display upright. It
 * also holds a shared Toast, with a weak reference to the context it was made for.
 */
package imageutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.Toast;

import androidx.exifinterface.media.ExifInterface;

import java.lang.ref.WeakReference;

/** Turns a decoded photo upright, and holds the one toast the editor reuses for errors. */
public final class ImageUtils {
    /** The activity the reused toast was made for; weak, so it does not keep a closed screen. */
    public static WeakReference<Context> toastContextRef;
    public static Toast toast;

    private ImageUtils() {
    }

    /**
     * Applies the EXIF orientation (ExifInterface.ORIENTATION_*) to the bitmap. Returns the input
     * itself when the orientation asks for no change.
     */
    public static Bitmap rotateBitmap(int orientation, Bitmap bitmap) {
        // Each case builds one transform. Mirrored codes rotate first, then postScale(-1, 1)
        // mirrors the rotated image left to right.
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1.0f, 1.0f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180.0f);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                // A 180° turn followed by a left-right mirror gives an upside-down flip.
                matrix.setRotate(180.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90.0f);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90.0f);
                break;
            default:
                // Normal or unknown codes return the same object, not a copy, so the caller must
                // not recycle the input while using the result.
                return bitmap;
        }
        // Quarter turns swap the dimensions: a 4000×3000 bitmap with ROTATE_90 comes back
        // 3000×4000. Filtering smooths the resampled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
