/*
 * Takes the segmentation result for DoubleActivity, stores it resized as the activity's cutBitmap,
 * and posts a DoubleBitmapUpdater to the UI thread. The views that updater touches must be changed
 * on that thread.
 */
package app.editor.callbacks;

import android.graphics.Bitmap;

import com.minebex.camera360.editor.activities.DoubleActivity;
import utils.BitmapUtils;
import segmentation.ResultCallback;

public final class DoubleBitmapCallback implements ResultCallback
{
  public final DoubleActivity doubleActivity;

  public DoubleBitmapCallback(final DoubleActivity doubleActivity)
  {
    this.doubleActivity = doubleActivity;
  }

  @Override
  public final void onResult(final Bitmap resultBitmap)
  {
    final int w = this.doubleActivity.originalBitmap.getWidth();
    final int h = this.doubleActivity.originalBitmap.getHeight();

    final int pixels[] = new int[w * h];
    this.doubleActivity.originalBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
    // New int arrays are zero-filled, and an ARGB pixel of 0 has alpha 0.
    final int emptyPixels[] = new int[w * h];

    // Fully transparent bitmap of the source size
    final Bitmap emptyBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    emptyBitmap.setPixels(emptyPixels, 0, w, 0, 0, w, h);
    // The merged bitmap only supplies the target width and height for the next step.
    this.doubleActivity.cutBitmap = BitmapUtils.mergeBitmaps(this.doubleActivity.originalBitmap, emptyBitmap, w, h);
    // The result replaces the merge and is scaled without filtering, so a small mask stretched to
    // the photo size keeps hard pixel edges.
    this.doubleActivity.cutBitmap = Bitmap.createScaledBitmap(resultBitmap, this.doubleActivity.cutBitmap.getWidth(), this.doubleActivity.cutBitmap.getHeight(), false);
    this.doubleActivity.runOnUiThread(new DoubleBitmapUpdater(this));
  }
}
