/*
 * Receives the segmentation result and scales it to the size of the activity's merged source
 * image. It stores the scaled bitmap as the activity's resultBitmap, then posts
 * PortraitDetectRunnable to the UI thread to check and display it.
 */
package app.editor.callbacks;

import android.graphics.Bitmap;

import segmentation.ResultCallback;
import com.minebex.camera360.editor.activities.PortraitActivity;
import utils.BitmapUtils;

public final class PortraitBitmapCallback implements ResultCallback {

    public final PortraitActivity activity;

    public PortraitBitmapCallback(PortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Bitmap bitmap) {
        Bitmap mBitmap;
        int mWidth = activity.sourceBitmap.getWidth();
        int mHeight = activity.sourceBitmap.getHeight();

        int[] pixels = new int[mWidth * mHeight];
        activity.sourceBitmap.getPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);

        // A zero-filled int array is fully transparent in ARGB, so mBitmap is a clear bitmap the
        // size of the source.
        int[] emptyPixels = new int[mWidth * mHeight];
        mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        mBitmap.setPixels(emptyPixels, 0, mWidth, 0, 0, mWidth, mHeight);

        activity.resultBitmap = BitmapUtils.mergeBitmaps(activity.sourceBitmap, mBitmap, mWidth, mHeight);

        // With filter false there is no bilinear smoothing, so the scaled pixels keep hard edges.
        bitmap = Bitmap.createScaledBitmap(bitmap, activity.resultBitmap.getWidth(), activity.resultBitmap.getHeight(), false);
        activity.resultBitmap = bitmap;
        // View and toast work has to run on the UI thread, hence runOnUiThread.
        activity.runOnUiThread(new PortraitDetectRunnable(this));
    }
}
