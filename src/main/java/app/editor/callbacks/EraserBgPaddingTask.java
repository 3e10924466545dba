/*
 * Prepares EraserBgActivity's shared static source bitmap. It keeps a mutable copy as
 * originalBitmap and records the unpadded size. It then replaces the source with a padded version
 * and resizes that to the activity's target size when the rule below calls for it. A null source
 * or a caught failure sets loadFailed instead of propagating, and the progress dialog is dismissed
 * once the work is done.
 */
package app.editor.callbacks;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.minebex.camera360.editor.activities.EraserBgActivity;

import util.DensityUtil;
import utils.BitmapUtils;

public final class EraserBgPaddingTask implements Runnable {
  private final EraserBgActivity activity;
  private final ProgressDialog dialog;

  public EraserBgPaddingTask(EraserBgActivity activity, ProgressDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void run() {
    Dialog progress = this.dialog;
    EraserBgActivity self = this.activity;
    try {
      Bitmap bitmap = EraserBgActivity.sourceBitmap;
      // With no source image, only loadFailed is set; the sleep and dismiss below still happen.
      if (bitmap == null) {
        self.loadFailed = true;
      } else {
        // The copy is taken before the static field is replaced, so the unpadded image survives
        // the padding and resizing.
        self.originalBitmap = bitmap.copy(bitmap.getConfig(), true);
        // Surrounds the source bitmap with a transparent border, then fits it to the target size.
        int padding = DensityUtil.dipToPixels(self, 42.0f);
        // Records the size before padding: a 1000x800 source stays 1000x800 here, while the padded
        // bitmap becomes (1000 + 2p) x (800 + 2p).
        EraserBgActivity.originalWidth = EraserBgActivity.sourceBitmap.getWidth();
        EraserBgActivity.originalHeight = EraserBgActivity.sourceBitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(
            EraserBgActivity.sourceBitmap.getWidth() + padding + padding,
            EraserBgActivity.sourceBitmap.getHeight() + padding + padding,
            EraserBgActivity.sourceBitmap.getConfig());
        Canvas canvas = new Canvas(result);
        // Color 0 is fully transparent, so the added border has no visible pixels.
        canvas.drawColor(0);
        canvas.drawBitmap(EraserBgActivity.sourceBitmap, padding, padding, null);
        EraserBgActivity.sourceBitmap = result;
        // Resizes when either side exceeds the target, or when both sides are below it. An image
        // that matches one side and is smaller on the other is kept: with a 1080x1500 target,
        // 1164x884 is resized but 1080x900 is not.
        if (EraserBgActivity.sourceBitmap.getWidth() > self.targetWidth
            || EraserBgActivity.sourceBitmap.getHeight() > self.targetHeight
            || EraserBgActivity.sourceBitmap.getWidth() < self.targetWidth
                && EraserBgActivity.sourceBitmap.getHeight() < self.targetHeight) {
          EraserBgActivity.sourceBitmap =
              BitmapUtils.resizeBitmap(EraserBgActivity.sourceBitmap, self.targetWidth, self.targetHeight);
        }
      }
      // Fixed one-second delay before the dismiss, taken after success or a null source. An
      // exception thrown earlier skips it.
      Thread.sleep(1000L);
    } catch (OutOfMemoryError oom) {
      oom.printStackTrace();
      self.loadFailed = true;
      progress.dismiss();
    } catch (Exception e) {
      e.printStackTrace();
      self.loadFailed = true;
      progress.dismiss();
    }
    progress.dismiss();
  }
}
