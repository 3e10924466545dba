/*
 * Takes the segmentation result for NeonActivity and scales it to the size of the original photo
 * merged with a transparent layer. It stores the scaled bitmap as cutBitmap and then queues a
 * NeonBitmapRunnable on the UI thread.
 */
package app.editor.callbacks;

import android.graphics.Bitmap;

import com.minebex.camera360.editor.activities.NeonActivity;
import utils.BitmapUtils;
import segmentation.ResultCallback;

public final class NeonBitmapCallback implements ResultCallback {
   public final NeonActivity neonActivity;

    public NeonBitmapCallback(final NeonActivity neonActivity) {
        this.neonActivity = neonActivity;
    }

    @Override
    public final void onResult(final Bitmap bitmap) {
        final NeonActivity neonActivity = this.neonActivity;
    final int w = neonActivity.originalBitmap.getWidth();
    final int h = neonActivity.originalBitmap.getHeight();
        final int[] array = new int[w * h];
        neonActivity.originalBitmap.getPixels(array, 0, w, 0, 0, w, h);
        // Newly allocated int arrays are all zeros, which in ARGB means fully transparent pixels.
        final int[] array2 = new int[w * h];
        // Fully transparent bitmap of the source size
        final Bitmap emptyBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        emptyBitmap.setPixels(array2, 0, w, 0, 0, w, h);
        // The merge is kept only long enough to read its width and height.
        neonActivity.cutBitmap = BitmapUtils.mergeBitmaps(neonActivity.originalBitmap, emptyBitmap, w, h);
        // The segmentation result overwrites the merge, scaled without filtering, so a mask
        // smaller than the photo keeps hard edges once enlarged.
        neonActivity.cutBitmap = Bitmap.createScaledBitmap(bitmap, neonActivity.cutBitmap.getWidth(), neonActivity.cutBitmap.getHeight(), false);
        neonActivity.runOnUiThread(new NeonBitmapRunnable(this));
    }
}
