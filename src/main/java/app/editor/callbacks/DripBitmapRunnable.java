/*
 * Runs on the UI thread once DripBitmapCallback has set cutBitmap. It generates a palette to tell
 * whether the cutout has any visible content and shows a not-detected toast if it does not. It
 * then publishes the cutout through the static BitmapHolder.bitmap and shows it in the activity's
 * cutout view.
 */
package app.editor.callbacks;

import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.palette.graphics.Palette;

import common.BitmapHolder;
import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.DripActivity;

public final class DripBitmapRunnable implements Runnable
{

  public final DripBitmapCallback owner;

  public DripBitmapRunnable(final DripBitmapCallback owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    final Bitmap cutout = this.owner.dripActivity.cutBitmap;
    final Palette.Builder paletteBuilder = new Palette.Builder(cutout);
    // A cutout without visible pixels yields no dominant swatch
    Palette.Swatch dominantSwatch = paletteBuilder.generate().getDominantSwatch();
    if (dominantSwatch == null)
    {
      final DripActivity dripActivity = this.owner.dripActivity;
      Toast.makeText(dripActivity, dripActivity.getString(R.string.txt_not_detect_human), Toast.LENGTH_SHORT).show();
    }
    // The warning does not stop the flow: even an empty cutout is stored and displayed.
    final DripActivity dripActivity2 = this.owner.dripActivity;
    BitmapHolder.bitmap = dripActivity2.cutBitmap;
    dripActivity2.cutoutImageView.setImageBitmap(BitmapHolder.bitmap);
  }
}
