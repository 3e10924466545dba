/*
 * Runs on the UI thread after a DoubleBitmapCallback result. It warns with a toast when the cutout
 * has no dominant color, then puts the cutout in the static BitmapHolder.bitmap and shows it in
 * both cutout views.
 */
package app.editor.callbacks;

import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.palette.graphics.Palette;

import common.BitmapHolder;
import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.DoubleActivity;

public final class DoubleBitmapUpdater implements Runnable {
    public final DoubleBitmapCallback owner;

    public DoubleBitmapUpdater(final DoubleBitmapCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final Bitmap cutout = this.owner.doubleActivity.cutBitmap;
        final Palette.Builder paletteBuilder = new Palette.Builder(cutout);
        // A cutout without visible pixels yields no dominant swatch
        if (paletteBuilder.generate().getDominantSwatch() == null) {
            final DoubleActivity doubleActivity = this.owner.doubleActivity;
            Toast.makeText(doubleActivity, doubleActivity.getString(R.string.txt_not_detect_human), Toast.LENGTH_SHORT).show();
        }
        // The toast is only a warning: an empty cutout is still published and shown in both views.
        final DoubleActivity doubleActivity2 = this.owner.doubleActivity;
        BitmapHolder.bitmap = doubleActivity2.cutBitmap;
        doubleActivity2.firstCutoutView.setImageBitmap(BitmapHolder.bitmap);
        this.owner.doubleActivity.secondCutoutView.setImageBitmap(BitmapHolder.bitmap);
    }
}
