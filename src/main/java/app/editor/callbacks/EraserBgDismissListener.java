/*
 * When the watched dialog is dismissed, either builds the eraser screen or, if activity.loadFailed
 * is set, shows the import error and finishes the activity. Setup creates a new EraserView and a
 * placeholder image, and makes two copies of the original bitmap padded on every side: one with a
 * green tint for the placeholder, one plain for a tiling shader. It then resets the seek bars and
 * swaps both views into the main layout.
 */
package app.editor.callbacks;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.EraserBgActivity;
import eraser.EraserView;
import utils.BitmapUtils;
import util.DensityUtil;

public final class EraserBgDismissListener implements DialogInterface.OnDismissListener {

    public final EraserBgActivity activity;

    public EraserBgDismissListener(EraserBgActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onDismiss(DialogInterface dialog) {
        final EraserBgActivity activity = this.activity;
        if (!activity.loadFailed) {
            activity.eraserView = new EraserView(activity);
            activity.placeholderImage = new ImageView(activity);
            activity.eraserView.setImageBitmap(EraserBgActivity.sourceBitmap);

            // Green at alpha 80 of 255 makes the rectangle over the image a translucent tint.
            Paint paint = new Paint();
            paint.setColor(Color.GREEN);
            paint.setAlpha(80);
            // w is a 42dp border in pixels, and each canvas is 2w wider and taller so the original
            // sits centered inside it; with w = 84 px, a 1000 by 800 original gives 1168 by 968.
            int w = DensityUtil.dipToPixels(activity, 42.0F);
            Bitmap frameBitmap = Bitmap.createBitmap(EraserBgActivity.originalWidth + w + w,
                    EraserBgActivity.originalHeight + w + w, EraserBgActivity.sourceBitmap.getConfig());
            Canvas frameCanvas = new Canvas(frameBitmap);
            frameCanvas.drawColor(Color.TRANSPARENT);
            // The pixels come from the instance originalBitmap, while the canvas size comes from
            // the static originalWidth and originalHeight.
            frameCanvas.drawBitmap(activity.originalBitmap, w, w, null);
            frameCanvas.drawRect(w, w, EraserBgActivity.originalWidth + w, EraserBgActivity.originalHeight + w, paint);

            // A second padded copy, without the tint, is the source for the shader.
            Bitmap bitmapShad = Bitmap.createBitmap(EraserBgActivity.originalWidth + w + w,
                    EraserBgActivity.originalHeight + w + w, EraserBgActivity.sourceBitmap.getConfig());
            Canvas shaderCanvas = new Canvas(bitmapShad);
            shaderCanvas.drawColor(Color.TRANSPARENT);
            shaderCanvas.drawBitmap(activity.originalBitmap, w, w, null);

            // Scaled to the target size and tiled in both directions, the shader is kept in a
            // static field where other code can read it.
            EraserBgActivity.shader = new BitmapShader((BitmapUtils.resizeBitmap(bitmapShad, activity.targetWidth, activity.targetHeight)), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            frameBitmap = BitmapUtils.resizeBitmap(frameBitmap, activity.targetWidth, activity.targetHeight);
            activity.placeholderImage.setImageBitmap(frameBitmap);
            activity.eraserView.invalidate();
            activity.eraserView.setDrawing(true);
            activity.mainLayout.setOnTouchListener(null);
            activity.eraserView.setMODE(1);
            activity.eraserView.invalidate();
            // The offset bar is shifted by 150 from the view's offset, so offset 0 shows as
            // progress 150; size and threshold start at 18 and 20.
            activity.offsetSeekBar.setProgress(activity.eraserView.getOffset() + 150);
            activity.sizeSeekBar.setProgress(18);
            activity.thresholdSeekBar.setProgress(20);
            // The layout is cleared and its scale reset to 1. The placeholder is added first so
            // the eraser view, added later, draws above it.
            activity.mainLayout.removeAllViews();
            activity.mainLayout.setScaleX(1.0F);
            activity.mainLayout.setScaleY(1.0F);
            activity.mainLayout.addView(activity.placeholderImage);
            activity.mainLayout.addView(activity.eraserView);
            activity.eraserView.invalidate();
            activity.placeholderImage.setVisibility(View.GONE);
            activity.eraserView.setUndoRedoListener(new EraserUndoRedoListener(activity));
            // Every use of sourceBitmap in this method comes before this line. It must not be read
            // or drawn after being recycled.
            EraserBgActivity.sourceBitmap.recycle();
            activity.eraserView.setActionListener(new EraserActionListener(activity));
        } else {
            // On a failed load no views are built; the user sees the error and the activity
            // closes.
            Toast.makeText(activity, activity.getResources().getString(R.string.import_error), Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
