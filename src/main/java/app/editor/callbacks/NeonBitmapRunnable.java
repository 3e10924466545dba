/*
 * Runs on the UI thread after NeonBitmapCallback sets cutBitmap. It builds a palette from the
 * cutout and shows a not-detected toast when no dominant color exists. It then puts the cutout in
 * the static BitmapHolder.bitmap and shows it in the cutout view.
 */
package app.editor.callbacks;

import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.palette.graphics.Palette;

import common.BitmapHolder;
import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.NeonActivity;

public final class NeonBitmapRunnable implements Runnable
{
  public final NeonBitmapCallback owner;

  public NeonBitmapRunnable(final NeonBitmapCallback owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    final Bitmap cutout = this.owner.neonActivity.cutBitmap;
    final Palette.Builder paletteBuilder = new Palette.Builder(cutout);
    // A cutout without visible pixels yields no dominant swatch
    if (paletteBuilder.generate().getDominantSwatch() == null)
    {
      final NeonActivity neonActivity = this.owner.neonActivity;
      Toast.makeText(neonActivity, neonActivity.getString(R.string.txt_not_detect_human), Toast.LENGTH_SHORT).show();
    }
    // Publishing happens whether or not the warning fired, so an empty cutout still replaces the
    // shared bitmap.
    final NeonActivity neonActivity2 = this.owner.neonActivity;
    BitmapHolder.bitmap = neonActivity2.cutBitmap;
    neonActivity2.cutoutImageView.setImageBitmap(BitmapHolder.bitmap);
  }
}
