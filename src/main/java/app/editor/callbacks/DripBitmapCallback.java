/*
 * Takes the segmentation result for DripActivity, scales it to the size of a merge of the original
 * photo with a transparent layer, and keeps it as the activity's cutBitmap. A DripBitmapRunnable
 * is then queued on the UI thread to check and show it.
 */
package app.editor.callbacks;

import android.graphics.Bitmap;

import com.minebex.camera360.editor.activities.DripActivity;
import utils.BitmapUtils;
import segmentation.ResultCallback;

public final class DripBitmapCallback implements ResultCallback
{
  public final DripActivity dripActivity;

  public DripBitmapCallback(DripActivity activity)
  {
    this.dripActivity = activity;
  }

  @Override
  public final void onResult(Bitmap bitmap)
  {
    final DripActivity dripActivity = this.dripActivity;
    final int intWidth = dripActivity.originalBitmap.getWidth();
    final int intHeight = dripActivity.originalBitmap.getHeight();

    final int pixels[] = new int[intWidth * intHeight];
    dripActivity.originalBitmap.getPixels(pixels, 0, intWidth, 0, 0, intWidth, intHeight);
    // Java zero-fills new int arrays, so every pixel here is 0, meaning alpha 0 in ARGB.
    final int emptyPixels[] = new int[intWidth * intHeight];

    // Fully transparent bitmap of the source size
    final Bitmap emptyBitmap = Bitmap.createBitmap(intWidth, intHeight, Bitmap.Config.ARGB_8888);
    emptyBitmap.setPixels(emptyPixels, 0, intWidth, 0, 0, intWidth, intHeight);
    // This merged bitmap serves only to give the width and height used on the next line.
    this.dripActivity.cutBitmap = BitmapUtils.mergeBitmaps(dripActivity.originalBitmap, emptyBitmap, intWidth, intHeight);
    // The segmentation result replaces the merge, scaled without filtering to those dimensions, so
    // a low-resolution mask keeps blocky edges at photo size.
    this.dripActivity.cutBitmap = Bitmap.createScaledBitmap(bitmap, this.dripActivity.cutBitmap.getWidth(), dripActivity.cutBitmap.getHeight(), false);
    this.dripActivity.runOnUiThread(new DripBitmapRunnable(this));
  }
}
