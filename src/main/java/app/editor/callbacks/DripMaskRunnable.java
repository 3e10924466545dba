/*
 * Builds a drip-effect image at the size of a given bitmap. The activity's cutout mask is clipped
 * to one drip layer, and that result is clipped again to a second layer. The final bitmap, or null
 * on failure, goes into slot 0 of a shared array before the progress dialog is dismissed.
 */
package app.editor.callbacks;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.minebex.camera360.editor.activities.DripActivity;

public final class DripMaskRunnable implements Runnable
{
  public final DripActivity dripActivity;
  public final Bitmap[] bitmaps;
  public final Bitmap bitmap;
  public final int index;
  public final ProgressDialog dialog;

  public DripMaskRunnable(final DripActivity dripActivity, final Bitmap[] bitmaps, final Bitmap bm, final int idx, final ProgressDialog progressDialog)
  {
    this.dripActivity = dripActivity;
    this.bitmaps = bitmaps;
    this.bitmap = bm;
    this.index = idx;
    this.dialog = progressDialog;
  }

  @Override
  public final void run()
  {
    final Bitmap bitmap = this.bitmap;
    final int index = this.index;
    Bitmap copy;
    try
    {
      Bitmap newBm = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
      // The mask is stretched without filtering to the input size so both passes line up at the
      // origin.
      Bitmap copyMask = Bitmap.createScaledBitmap(this.dripActivity.cutBitmap, bitmap.getWidth(), bitmap.getHeight(), false);
      // loadDripLayers must return at least two bitmaps: index 1 shapes the first pass and index 0
      // the second.
      Bitmap[] layers = this.dripActivity.loadDripLayers(index, bitmap);
      Canvas canvas = new Canvas();
      canvas.setBitmap(newBm);
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      canvas.drawBitmap(layers[1], 0, 0, paint);
      // SRC_IN keeps the mask's pixels only where layers[1] already has alpha, scaled by that
      // alpha.
      PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
      paint.setXfermode(mode);
      canvas.drawBitmap(copyMask, 0, 0, paint);
      copy = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
      Canvas canvas2 = new Canvas();
      canvas2.setBitmap(copy);
      Paint paint2 = new Paint();
      paint2.setAntiAlias(true);
      canvas2.drawBitmap(layers[0], 0, 0, paint2);
      // A second SRC_IN pass keeps the first result only where layers[0] has alpha.
      paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      canvas2.drawBitmap(newBm, 0, 0, paint2);
    } catch (final OutOfMemoryError | Exception e)
    {
      // Failure, including OutOfMemoryError with large bitmaps, is logged and becomes a null
      // result rather than propagating.
      e.printStackTrace();
      copy = null;
    }
    // The slot is filled before dismiss(), so a dismiss listener reading this array, as
    // DripDismissListener does, sees the finished bitmap or null.
    this.bitmaps[0] = copy;
    this.dialog.dismiss();
  }
}
