/*
 * Receives the bitmap that SegmentationTask produces, which may be null.
 */
package segmentation;

import android.graphics.Bitmap;

public interface ResultCallback {
    void onResult(Bitmap bitmap);
}
