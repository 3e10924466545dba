/*
 * Dismiss handler that publishes slot 0 of a shared bitmap array as RemoveBgActivity's static
 * result and shows it in the preview image. RemoveBgMaskTask writes that slot before dismissing
 * its dialog.
 */
package app.editor.callbacks;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.minebex.camera360.editor.activities.RemoveBgActivity;

public final class RemoveBgDismissListener implements DialogInterface.OnDismissListener {
  private final RemoveBgActivity activity;
  private final Bitmap[] bitmaps;

  public RemoveBgDismissListener(RemoveBgActivity activity, Bitmap[] bitmaps) {
    this.activity = activity;
    this.bitmaps = bitmaps;
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    RemoveBgActivity self = this.activity;
    ImageView imageView = self.previewImage;
    // Slot 0 is null when the mask task failed, in which case setImageBitmap(null) clears the
    // preview.
    RemoveBgActivity.resultBitmap = this.bitmaps[0];
    imageView.setImageBitmap(RemoveBgActivity.resultBitmap);
  }
}
