/*
 * Shows a photo, starts cutting the person out, and lets the user place a see-through second copy
 * of that cut-out, then bakes everything into one bitmap at the photo's resolution. onCreate binds
 * the views and posts DoubleActivityRunnable to photoView, so it runs on the UI thread after
 * onCreate returns. updatePreview starts the progress timer and SegmentationTask, whose
 * DoubleBitmapCallback receives the result. Saving runs SaveTask: onPreExecute snapshots the view
 * matrices and the overlay alpha, doInBackground draws the layers, and onPostExecute hands the
 * bitmap over through the static BitmapHolder and closes the screen.
 */
package com.minebex.camera360.editor.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.google.android.gms.ads.MobileAds;
import com.minebex.camera360.R;

import app.editor.callbacks.BaseActivity;
import app.editor.callbacks.DoubleActivityRunnable;
import app.editor.callbacks.DoubleAlphaSeekBarListener;
import app.editor.callbacks.DoubleBackClickListener;
import app.editor.callbacks.DoubleBitmapCallback;
import app.editor.callbacks.DoubleInitListener;
import app.editor.callbacks.DoubleProgressTimer;
import common.BitmapHolder;
import listener.ImageTouchListener;
import segmentation.SegmentationTask;

/**
 * Double screen: the person cut out of sourceBitmap is shown twice over the photo, the second copy
 * as a see-through overlay the user can move and zoom. Opened from the editor (request 900, no
 * openFrom extra); apply returns MESSAGE "done" with the composed image in BitmapHolder.
 */
public class DoubleActivity extends BaseActivity {
    /** The photo to work on. */
    public static Bitmap sourceBitmap;

    /**
     * Taken from the static sourceBitmap in onCreate; every size in SaveTask follows this bitmap.
     */
    public Bitmap originalBitmap;
    /**
     * While null, SaveTask returns a plain copy of the photo without either cut-out.
     */
    public Bitmap cutBitmap;
    public ImageView photoView;
    public ImageView firstCutoutView;
    public ImageView secondCutoutView;
    /** Holds the second copy; its alpha is the copy's opacity. */
    public View overlayView;
    public ProgressBar progressBar;
    public SeekBar alphaSeekBar;
    public int progressTicks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double);
        MobileAds.initialize(this, new DoubleInitListener());

        // sourceBitmap is read only here, so it must be set before the activity starts; later
        // changes to the static field do not reach this screen.
        this.originalBitmap = sourceBitmap;
        this.photoView = findViewById(R.id.photoView);
        this.firstCutoutView = findViewById(R.id.firstCutoutView);
        this.secondCutoutView = findViewById(R.id.secondCutoutView);
        this.overlayView = findViewById(R.id.overlayView);
        this.progressBar = findViewById(R.id.progressBar);
        this.alphaSeekBar = findViewById(R.id.alphaSeekBar);
        this.alphaSeekBar.setOnSeekBarChangeListener(new DoubleAlphaSeekBarListener(this));
        // The overlay starts at the seek bar's initial value scaled by 0.01: a progress of 60
        // gives alpha 0.6.
        this.overlayView.setAlpha(this.alphaSeekBar.getProgress() * 0.01f);
        // The overlay view's own matrix is changed by touch, and SaveTask reads that matrix to
        // place the copy.
        this.overlayView.setOnTouchListener(new ImageTouchListener(this, Boolean.TRUE));
        findViewById(R.id.imageViewBack).setOnClickListener(new DoubleBackClickListener(this));
        findViewById(R.id.imageViewSave).setOnClickListener(new DoubleTaskClickListener(this));

        this.photoView.post(new DoubleActivityRunnable(this));
    }

    /** Shows the photo and starts the cut-out with its progress. */
    public static void updatePreview(DoubleActivity activity) {
        activity.photoView.setImageBitmap(activity.originalBitmap);
        new DoubleProgressTimer(activity, activity.progressBar).start();
        new SegmentationTask(new DoubleBitmapCallback(activity), activity, activity.progressBar).execute();
    }

    /**
     * Composes the photo, the moved see-through copy and the person on top at the photo's size,
     * then returns it to the editor.
     */
    public class SaveTask extends AsyncTask<String, Void, Bitmap> {
        private ProgressDialog dialog;
        private Matrix copyMatrix;
        private float copyAlpha;

        @Override
        protected void onPreExecute() {
            this.dialog = new ProgressDialog(DoubleActivity.this);
            this.dialog.setCancelable(false);
            this.dialog.show();
            // where the copy sits on screen, in the photo's pixels (views are read on the UI thread)
            Matrix toPhoto = new Matrix();
            // Inverting the first cut-out's image matrix maps on-screen points back into bitmap
            // pixels; the first cut-out is treated as aligned with the photo, so these are the
            // photo's pixels.
            firstCutoutView.getImageMatrix().invert(toPhoto);
            // The chain maps bitmap pixels into the second view's content, then applies the
            // overlay's own translation and scale, then maps back to photo pixels; postConcat
            // applies each step after the one before, so the order matters.
            this.copyMatrix = new Matrix(secondCutoutView.getImageMatrix());
            this.copyMatrix.postConcat(overlayView.getMatrix());
            this.copyMatrix.postConcat(toPhoto);
            this.copyAlpha = overlayView.getAlpha();
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            // ARGB_8888 keeps the soft alpha edges of the cut-out, and the output always has the
            // original photo's dimensions, whatever the screen size.
            Bitmap result = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(originalBitmap, 0, 0, null);
            if (cutBitmap != null) {
                Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                // The view alpha in 0..1 becomes a paint alpha in 0..255: 0.6 gives
                // Math.round(153.0) = 153.
                paint.setAlpha(Math.round(this.copyAlpha * 255));
                // The see-through copy is drawn first, so the opaque person drawn unmoved at 0,0
                // on the next line lands on top of it.
                canvas.drawBitmap(cutBitmap, this.copyMatrix, paint);
                canvas.drawBitmap(cutBitmap, 0, 0, null);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            this.dialog.dismiss();
            // BitmapHolder carries the image because the result intent holds only the MESSAGE
            // flag; setResult just returns the intent to the caller and does not start
            // PhotoEditorActivity.
            BitmapHolder.bitmap = result;
            Intent intent = new Intent(DoubleActivity.this, PhotoEditorActivity.class);
            intent.putExtra("MESSAGE", "done");
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
