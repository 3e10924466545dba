/*
 * EditorHolder and FilterCallback both deliver their bitmaps through this single method.
 */
package editing;

import android.graphics.Bitmap;

/** Receives a bitmap produced on another thread (e.g. the editor's rendered image). */
public interface BitmapResultCallback {
    void onBitmapResult(Bitmap bitmap);
}
