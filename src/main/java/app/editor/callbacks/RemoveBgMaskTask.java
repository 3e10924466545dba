/*
 * Builds a masked result bitmap for RemoveBgActivity, writes it to slot 0 of a shared array and
 * then dismisses the progress dialog. Two masks from createMasks are combined with the activity's
 * background bitmap in two SRC_IN passes at the original's size. Any exception or out-of-memory
 * error leaves null in the slot instead.
 */
package app.editor.callbacks;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.minebex.camera360.editor.activities.RemoveBgActivity;

public final class RemoveBgMaskTask implements Runnable {
  private final RemoveBgActivity activity;
  private final Bitmap[] bitmaps;
  private final Bitmap bitmap;
  private final int index;
  private final ProgressDialog dialog;

  public RemoveBgMaskTask(
      RemoveBgActivity activity,
      Bitmap[] bitmaps,
      Bitmap bitmap,
      int index,
      ProgressDialog dialog) {
    this.activity = activity;
    this.bitmaps = bitmaps;
    this.bitmap = bitmap;
    this.index = index;
    this.dialog = dialog;
  }

  @Override
  public void run() {
    Bitmap original = this.bitmap;
    int idx = this.index;
    RemoveBgActivity self = this.activity;
    self.getClass();
    Bitmap result = null;
    try {
      // Scratch bitmap matching the original's size and config. It holds the first pass's output.
      Bitmap maskCopy = Bitmap.createBitmap(original.getWidth(), original.getHeight(),
          original.getConfig());
      Bitmap bgMask = self.backgroundBitmap;
      // Stretches the background to the original's size; false skips filtering.
      Bitmap scaledMask =
          Bitmap.createScaledBitmap(bgMask, original.getWidth(), original.getHeight(), false);
      // At least two masks are needed; masks[1] is used in the first pass and masks[0] in the
      // second.
      Bitmap[] masks = self.createMasks(idx, original);
      Canvas canvas = new Canvas();
      canvas.setBitmap(maskCopy);
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      canvas.drawBitmap(masks[1], 0.0f, 0.0f, paint);
      PorterDuffXfermode xfer = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
      paint.setXfermode(xfer);
      // SRC_IN keeps the background only where masks[1] has alpha, scaled by that alpha.
      canvas.drawBitmap(scaledMask, 0.0f, 0.0f, paint);
      result = Bitmap.createBitmap(original.getWidth(), original.getHeight(), original.getConfig());
      canvas = new Canvas();
      canvas.setBitmap(result);
      paint = new Paint();
      paint.setAntiAlias(true);
      canvas.drawBitmap(masks[0], 0.0f, 0.0f, paint);
      PorterDuffXfermode xfer2 = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
      paint.setXfermode(xfer2);
      // The second SRC_IN keeps the first pass's output only where masks[0] has alpha, so the
      // result is the background limited to both masks.
      canvas.drawBitmap(maskCopy, 0.0f, 0.0f, paint);
    } catch (Exception | OutOfMemoryError e) {
      e.printStackTrace();
      result = null;
    }
    // The slot is set, to null on failure, before the dialog is dismissed, so a dismiss listener
    // reads the final value.
    this.bitmaps[0] = result;
    this.dialog.dismiss();
  }
}
