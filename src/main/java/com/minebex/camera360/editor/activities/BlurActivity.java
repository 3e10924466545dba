/*
 * Lets the user brush blur over an image or erase it back, then returns the painted bitmap to the
 * caller. onCreate takes the source from BitmapHolder.bitmap, makes a blurred copy with a
 * RenderScript intrinsic blur, and wires tab clicks that point BlurView at either the source or
 * the blurred bitmap, or put it into zoom mode. The seek bars change brush size and blur strength
 * on the static BlurView and BlurBrushView, and releasing the blur slider opens a warning dialog.
 * BlurTask redoes the blur off the UI thread and swaps the new bitmap in. Saving waits for a
 * loaded interstitial ad, if there is one, before finishWithResult writes the result back.
 */
package com.minebex.camera360.editor.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.minebex.camera360.R;
import com.minebex.camera360.editor.draw.BlurBrushView;
import com.minebex.camera360.editor.draw.BlurView;

import app.editor.callbacks.BorderSplashInitListener;
import app.editor.callbacks.BaseActivity;
import app.editor.callbacks.DialogDiscardListener;
import crash.CrashHandler;
import common.BitmapHolder;
import listeners.DialogClickListener;

/**
 * Lets the user paint blur onto the source image or erase it back, then hands the
 * painted result back through BitmapHolder.bitmap.
 */
@SuppressWarnings("deprecation")
public class BlurActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Static, so finishWithResult, BlurTask and the listener objects handed this activity can
     * reach the controls without keeping a reference to a particular view.
     */
    public static SeekBar blurSeekBar, sizeSeekBar, offsetSeekBar;
    /**
     * Width in pixels of the default display, read once in onCreate.
     */
    public static int screenWidth;
    /**
     * True after the eraser or reset tab is chosen and false after the blur tab; BlurTask reads it
     * to decide whether a fresh blur replaces the bitmap being drawn.
     */
    public boolean isEraserMode;
    /**
     * Blurred copy of sourceBitmap at the current strength, made once in onCreate and rebuilt by
     * BlurTask.doInBackground.
     */
    public static Bitmap blurredBitmap;
    /**
     * Static, so it keeps the bitmap from an earlier launch when BlurActivity opens while
     * BitmapHolder.bitmap is null.
     */
    public static Bitmap sourceBitmap;
    public static RoundedImageView previewImage;
    /**
     * Created in onCreate and shown by BlurTask while the blur runs.
     */
    public ProgressDialog progressDialog;
    public static BlurView blurView;
    public static BlurBrushView brushView;
    /**
     * Blur slider position when a drag begins, kept so the listeners given this activity can read
     * the value from before the change.
     */
    public int blurStartProgress;

    //For AdMob
    public InterstitialAd interstitialAd;
    /**
     * Rebuilt on every loadInterstitialAd call.
     */
    public AdRequest adRequest;

    public TextView eraserLabel, blurLabel, zoomLabel;
    public ImageView eraserIcon, blurIcon, zoomIcon;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_blur);

        // Set after setContentView and before the views are looked up; hides the status bar for
        // the editing screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Installed as the default handler for all threads, so uncaught exceptions anywhere in the
        // process go to CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        MobileAds.initialize(this, new BorderSplashInitListener(0));
        loadInterstitialAd();

        screenWidth = size.x;
        RelativeLayout relativeLayout = this.findViewById(R.id.relativeLayoutContainer);
        blurView = this.findViewById(R.id.drawingImageView);
        // The holder is read only when it holds a bitmap; if it is null and no earlier launch set
        // sourceBitmap, the blur below has no input and copy() is called on null.
        if (BitmapHolder.bitmap != null) {
            sourceBitmap = BitmapHolder.bitmap;
        }
        // The first blur uses the view's starting blurStrength, and it runs on the UI thread
        // before the layout is shown.
        blurredBitmap = blurBitmap(this, sourceBitmap, blurView.blurStrength);

        LinearLayout eraserLayout = this.findViewById(R.id.linearLayoutEraser);
        LinearLayout blurLayout = this.findViewById(R.id.linearLayoutBlur);
        LinearLayout zoomLayout = this.findViewById(R.id.linearLayoutZoom);

        eraserLabel = this.findViewById(R.id.textViewEraser);
        blurLabel = this.findViewById(R.id.textViewBlur);
        zoomLabel = this.findViewById(R.id.textViewZoom);

        eraserIcon = this.findViewById(R.id.imageViewEraser);
        blurIcon = this.findViewById(R.id.imageViewBlur);
        zoomIcon = this.findViewById(R.id.imageViewZoom);

        sizeSeekBar = this.findViewById(R.id.seekBarSize);
        blurSeekBar = this.findViewById(R.id.seekBarBlur);
        previewImage = this.findViewById(R.id.preview);
        offsetSeekBar = this.findViewById(R.id.seekBarOffset);

        brushView = this.findViewById(R.id.brushView);
        // The ratio is taken from the slider's XML progress and max, before the slider is moved to
        // blurView.brushSize, so the first outline does not follow the brush size.
        brushView.setShapeRadiusRatio((float) sizeSeekBar.getProgress() / (float) sizeSeekBar.getMax());

        // The view's brushSize is cast to int to become the slider position; any fraction is
        // dropped.
        sizeSeekBar.setProgress((int) blurView.brushSize);
        blurSeekBar.setProgress(blurView.blurStrength);

        Bitmap sampleBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(sampleBitmap);

        // Listeners are attached after the starting progress is set, so the setProgress calls
        // above do not reach onProgressChanged.
        sizeSeekBar.setOnSeekBarChangeListener(this);
        blurSeekBar.setOnSeekBarChangeListener(this);
        offsetSeekBar.setOnSeekBarChangeListener(this);

        // Brings BlurView to its starting state before any tab is used.
        blurView.reset();
        progressDialog = new ProgressDialog(this);

        this.findViewById(R.id.imageViewSaveBlur).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Show the loaded interstitial first; the result is returned once it is over
                if (interstitialAd != null) {
                    interstitialAd.show(BlurActivity.this);
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            finishWithResult(BlurActivity.this);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            finishWithResult(BlurActivity.this);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Cleared as soon as the ad appears, so a second save tap goes the
                            // no-ad way instead of showing the same ad again.
                            interstitialAd = null;
                        }
                    });
                } else {
                    // No ad is ready, so the result goes back at once; a new load is still
                    // started.
                    finishWithResult(BlurActivity.this);
                    loadInterstitialAd();
                }
            }
        });

        this.findViewById(R.id.imageViewCloseBlur).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        this.findViewById(R.id.linearLayoutEraser).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                eraserIcon.setColorFilter(getResources().getColor(R.color.mainColor));
                blurIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                zoomIcon.setColorFilter(getResources().getColor(R.color.iconColor));

                eraserLabel.setTextColor(getResources().getColor(R.color.mainColor));
                blurLabel.setTextColor(getResources().getColor(R.color.iconColor));
                zoomLabel.setTextColor(getResources().getColor(R.color.iconColor));

                // Mode 0 is the painting mode; the drawing source becomes the unblurred image.
                isEraserMode = true;
                blurView.mode = 0;
                blurView.activeBitmap = sourceBitmap;
                // The current imageMatrix is copied into matrixValues before applyMatrix, so the
                // new bitmap takes the transform the view already has.
                blurView.imageMatrix.getValues(blurView.matrixValues);
                blurView.applyMatrix();
            }
        });

        this.findViewById(R.id.linearLayoutBlur).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                eraserIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                blurIcon.setColorFilter(getResources().getColor(R.color.mainColor));
                zoomIcon.setColorFilter(getResources().getColor(R.color.iconColor));

                eraserLabel.setTextColor(getResources().getColor(R.color.iconColor));
                blurLabel.setTextColor(getResources().getColor(R.color.mainColor));
                zoomLabel.setTextColor(getResources().getColor(R.color.iconColor));

                isEraserMode = false;
                blurView.mode = 0;
                // Same steps as the eraser tab, except the drawing source is the blurred copy.
                blurView.activeBitmap = blurredBitmap;
                blurView.imageMatrix.getValues(blurView.matrixValues);
                blurView.applyMatrix();
            }
        });

        this.findViewById(R.id.linearLayoutReset).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                eraserIcon.setColorFilter(getResources().getColor(R.color.mainColor));
                blurIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                zoomIcon.setColorFilter(getResources().getColor(R.color.iconColor));

                eraserLabel.setTextColor(getResources().getColor(R.color.mainColor));
                blurLabel.setTextColor(getResources().getColor(R.color.iconColor));
                zoomLabel.setTextColor(getResources().getColor(R.color.iconColor));

                // The tool follows the highlighted tab: after a reset the brush erases.
                isEraserMode = true;
                blurView.activeBitmap = sourceBitmap;
                blurView.reset();
                // Zoom goes back to 1 before updateZoom, so the stroke width set below uses the
                // unscaled brush size.
                blurView.zoomLevel = 1.0f;
                blurView.updateZoom();
                blurView.refreshView();
                try {
                    // strokeScale turns brushSize into a pen width; an exception here is dropped,
                    // leaving the previous width.
                    blurView.paint.setStrokeWidth(blurView.brushSize * BlurView.strokeScale);
                } catch (Exception ignored) {
                }
            }
        });

        this.findViewById(R.id.linearLayoutFit).setOnClickListener(new BlurFitClickListener());

        this.findViewById(R.id.linearLayoutZoom).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Mode 1 is used only by the zoom tab; the two painting tabs set it back to 0.
                blurView.mode = 1;

                eraserIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                blurIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                zoomIcon.setColorFilter(getResources().getColor(R.color.mainColor));

                eraserLabel.setTextColor(getResources().getColor(R.color.iconColor));
                blurLabel.setTextColor(getResources().getColor(R.color.iconColor));
                zoomLabel.setTextColor(getResources().getColor(R.color.mainColor));
            }
        });
    }

    /**
     * BitmapHolder.bitmap is replaced only when a result exists. Otherwise the holder keeps its previous
     * bitmap. The caller always receives RESULT_OK with MESSAGE = "done".
     */
    public static void finishWithResult(BlurActivity activity) {
        // resultBitmap is read from the static BlurView, so this method works with whatever view
        // onCreate last attached.
        Bitmap resultBitmap = blurView.resultBitmap;
        if (resultBitmap != null) {
            BitmapHolder.bitmap = resultBitmap;
        }
        // The intent names PhotoEditorActivity, but it only carries the result back through
        // setResult; finish returns control to whichever activity started this one.
        Intent returnIntent = new Intent(activity, PhotoEditorActivity.class);
        returnIntent.putExtra("MESSAGE", "done");
        activity.setResult(RESULT_OK, returnIntent);
        activity.finish();
    }

    public final void loadInterstitialAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        adRequest = builder.build();
        // Loading is asynchronous; interstitialAd stays null until onAdLoaded runs, so a save tap
        // made before then finishes with no ad.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }

                    @Override
                    public final void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                });
    }


    /**
     * Blurs a mutable ARGB_8888 copy so the caller's bitmap is never written. ScriptIntrinsicBlur
     * takes radii above 0 and up to 25; the slider code adds 1 to its progress so a value of 0
     * still gives radius 1.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Gives the output allocation its own bitmap with the copy's size and pixel format.
        Bitmap newCopy = Bitmap.createBitmap(copy);
        final RenderScript rs = RenderScript.create(context);
        final ScriptIntrinsicBlur scrip = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        final Allocation inp = Allocation.createFromBitmap(rs, copy);
        final Allocation out = Allocation.createFromBitmap(rs, newCopy);
        scrip.setRadius(radius);
        scrip.setInput(inp);
        // Runs the blur from inp into out; copyTo then moves the result from the allocation into
        // newCopy's pixels.
        scrip.forEach(out);
        out.copyTo(newCopy);
        // The native allocations, script and context are freed once the pixels are copied back.
        inp.destroy();
        out.destroy();
        scrip.destroy();
        rs.destroy();
        return newCopy;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.seekBarBlur) {
            // sizeMode false makes the brush preview show blur strength; the slider value also
            // sets the outline alpha, so a stronger blur looks darker.
            brushView.sizeMode = false;
            brushView.setShapeRadiusRatio(blurView.brushSize);
            brushView.brushPaint.paint.setAlpha(blurSeekBar.getProgress());
            brushView.invalidate();
            // Plus 1 keeps the radius above zero: progress 0 gives strength 1, progress 24 gives
            // 25. The bitmap is not blurred again here; BlurTask has to run for that.
            blurView.blurStrength = progress + 1;
            try {
                blurView.paint.setStrokeWidth(blurView.brushSize * BlurView.strokeScale);
            } catch (Exception ignored) {
            }
        } else if (seekBar.getId() == R.id.seekBarSize) {
            brushView.sizeMode = true;
            brushView.brushPaint.paint.setAlpha(255);
            // The same value sets both the preview radius and brushSize: progress 30 at zoom 2
            // gives (30 + 10) / 2 = 20, so the brush keeps its on-screen size whatever the zoom.
            // The +10 keeps the size above zero at progress 0.
            brushView.setShapeRadiusRatio(((float) (sizeSeekBar.getProgress() + 10))/blurView.zoomLevel);
            brushView.invalidate();
            blurView.brushSize = ((float) (sizeSeekBar.getProgress() + 10))/blurView.zoomLevel;
            try {
                blurView.paint.setStrokeWidth(blurView.brushSize * BlurView.strokeScale);
            } catch (Exception ignored) {
            }
        } else if (seekBar.getId() == R.id.seekBarOffset) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.seekBarBlur) {
            // Only the blur slider's starting value is saved; the size slider takes effect at once
            // and needs no saved value.
            this.blurStartProgress = blurSeekBar.getProgress();
        } else if (seekBar.getId() == R.id.seekBarOffset) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.seekBarBlur) {
            // A warning dialog appears every time the blur slider is released; its Continue and
            // Cancel buttons get separate listeners, each given this activity and the dialog.
            Dialog dialog = new Dialog(this, R.style.UploadDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_warning);
            dialog.setCancelable(true);
            dialog.show();

            TextView textViewCancel = dialog.findViewById(R.id.textViewCancel);

            dialog.findViewById(R.id.textViewContinue).setOnClickListener(new DialogDiscardListener(this, dialog, 0));

            textViewCancel.setOnClickListener(new DialogClickListener(this, 1, dialog));
        }
    }

    /**
     * Redoes the blur with the current blurStrength off the UI thread; onPreExecute and
     * onPostExecute run on the UI thread around it.
     */
    public final class BlurTask extends AsyncTask<String, Integer, Bitmap> {
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            BlurActivity.this.progressDialog.setMessage("Blurring...");
            BlurActivity.this.progressDialog.setIndeterminate(true);
            // Not cancelable, so the user cannot act while the background blur is still writing
            // blurredBitmap.
            BlurActivity.this.progressDialog.setCancelable(false);
            BlurActivity.this.progressDialog.show();
        }

        @Override
        public final void onProgressUpdate(Integer... numArr) {
            super.onProgressUpdate(numArr);
        }

        @Override
        public final Bitmap doInBackground(String... strArr) {
            // Reads the static sourceBitmap and blurStrength and writes the static blurredBitmap
            // from the worker thread; nothing else here writes them while the dialog blocks input.
            BlurActivity.blurredBitmap = BlurActivity.blurBitmap(BlurActivity.this.getApplicationContext(), BlurActivity.sourceBitmap, blurView.blurStrength);
            return BlurActivity.blurredBitmap;
        }

        @Override
        public final void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // In eraser mode the new blur is kept in blurredBitmap but not shown; the blur tab
            // picks it up next time.
            if (!BlurActivity.this.isEraserMode) {
                blurView.activeBitmap = BlurActivity.blurredBitmap;
                blurView.imageMatrix.getValues(blurView.matrixValues);
                blurView.applyMatrix();
            }
            // The view is reset and zoom set back to 1 whether or not the drawing source changed.
            blurView.reset();
            blurView.zoomLevel = 1.0f;
            blurView.updateZoom();
            blurView.refreshView();
            try {
                blurView.paint.setStrokeWidth(blurView.brushSize * BlurView.strokeScale);
            } catch (Exception ignored) {
            }
            // Checked first so that dismiss runs only when the dialog from onPreExecute is still
            // up.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
