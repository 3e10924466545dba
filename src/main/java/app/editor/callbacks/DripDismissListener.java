package app.editor.callbacks;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.minebex.camera360.editor.activities.DripActivity;

/**
 * Dialog dismiss listener that takes the bitmap left in slot 0 of a shared array, stores it in the
 * static DripActivity.dripResultBitmap, and shows it in the cutout view.
 */
public final class DripDismissListener implements DialogInterface.OnDismissListener
{

  public final DripActivity dripActivity;
  public final Bitmap[] bitmaps;

  public DripDismissListener(final DripActivity dripActivity, final Bitmap[] bitmaps)
  {
    this.dripActivity = dripActivity;
    this.bitmaps = bitmaps;
  }

  @Override
  public final void onDismiss(final DialogInterface dialogInterface)
  {
    // Whatever the slot holds is used as is, including null when no result was written.
    DripActivity.dripResultBitmap = bitmaps[0];
    dripActivity.cutoutImageView.setImageBitmap(DripActivity.dripResultBitmap);
  }
}
