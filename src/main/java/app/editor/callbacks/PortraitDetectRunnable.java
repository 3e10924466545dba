/*
 * On the UI thread, checks the portrait result with Palette and shows a not-detected toast when no
 * dominant swatch is found. It then publishes the result in BitmapHolder and shows it in the
 * preview.
 */
package app.editor.callbacks;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.minebex.camera360.R;
import androidx.palette.graphics.Palette;
import common.BitmapHolder;

public final class PortraitDetectRunnable implements Runnable {

    public final PortraitBitmapCallback callback;

    public PortraitDetectRunnable(PortraitBitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // A null dominant swatch triggers only a toast; the result is still stored and shown
        // below.
        if (new Palette.Builder(callback.activity.resultBitmap).generate().getDominantSwatch() == null) {
            Toast.makeText(callback.activity, callback.activity.getString(R.string.txt_not_detect_human), Toast.LENGTH_SHORT).show();
        }
        Bitmap bitmap = BitmapHolder.bitmap = callback.activity.resultBitmap;
        callback.activity.previewImageView.setImageBitmap(bitmap);
    }
}
