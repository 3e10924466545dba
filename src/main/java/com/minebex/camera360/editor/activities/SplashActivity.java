/*
 * Wires the splash editor screen in onCreate. It reads the photo from BitmapHolder, keeps a
 * grayscale copy, sets up three seek bars and one click listener per tool row, and starts an
 * interstitial ad load. The manual, colour and gray rows each highlight their own icon and label,
 * set drawingView.mode to 0 and swap displayBitmap between the original, a fresh grayscale copy
 * or, through the colour slider and picker, a tinted copy from applyColorFilter. The zoom row only
 * sets mode 1. Saving goes through the ad when one has loaded, then finishWithResult hands the
 * view's result bitmap back.
 */
package com.minebex.camera360.editor.activities;

import app.brush.BrushShape;
import common.BitmapHolder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.n_2;

import app.color.IconTint;
import app.colorpicker.ColorPickerDialog;
import crash.CrashHandler;
import app.editor.callbacks.BaseActivity;
import app.editor.callbacks.BorderSplashInitListener;
import app.splash.ActionClickListener;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.minebex.camera360.R;
import com.minebex.camera360.editor.draw.SplashBrushView;
import com.minebex.camera360.editor.draw.SplashView;
import com.minebex.camera360.editor.utils.ColorSlider;

import java.util.Vector;

/**
 * Splash-color editor: shows the photo on drawingView with a color, gray or tinted backdrop and
 * returns the result through BitmapHolder. Its state lives in static fields that SplashFitClickListener
 * also reads, and onCreate overwrites them, so the latest instance owns them.
 */
public class SplashActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Static and reassigned in each onCreate; most handlers here write mode, displayBitmap,
     * opacity or shapeRadiusRatio on it directly.
     */
    public static SplashView drawingView;
    /**
     * Replaced by an empty Vector on each onCreate, so strokes never carry over from an earlier
     * screen.
     */
    public static Vector brushStrokes;
    /**
     * Width in pixels of the default display, read once in onCreate.
     */
    public static int screenWidth;
    /**
     * Brush preview whose shape alpha and radius follow the opacity bar in onProgressChanged.
     */
    public static SplashBrushView brushView;

    /**
     * Source photo from which every displayed variant is derived; nothing in this class draws into
     * it, so the colour row can show it unchanged.
     */
    public static Bitmap originalBitmap;
    /**
     * Latest grayscale or tinted copy; applyColorFilter replaces it on every call rather than
     * drawing over the previous tint.
     */
    public static Bitmap filteredBitmap;
    /**
     * Null until a load succeeds, and set back to null when a load fails or the ad is shown; the
     * save button treats null as "skip the ad".
     */
    public InterstitialAd interstitialAd;
    public AdRequest adRequest;
    public TextView manualText, colorText, grayText, zoomText;
    public LinearLayout colorLayout;
    public ImageView colorIcon, grayIcon, manualIcon, zoomIcon;
    /**
     * Ranges are set in onCreate: size 0 to 100, opacity 0 to 240, and offset 0 to 100 starting at
     * 50.
     */
    public static SeekBar sizeSeekBar, opacitySeekBar, offsetSeekBar;
    public static RoundedImageView previewImage;
    /**
     * Kept in a field so the posted runnable can fetch itself and post itself again.
     */
    public Runnable repeatRunnable;
    /**
     * Each slider change re-tints from the original photo, so moving the slider back and forth
     * does not darken the image step by step.
     */
    public final ColorSlider.OnColorChangedListener colorSliderListener = new ColorSlider.OnColorChangedListener() {
        @Override
        public final void onColorChanged(int color) {
            applyColorFilter(SplashActivity.this, color);
        }
    };

    /**
     * Returns a new grayscale copy and leaves src unchanged. The copy is ARGB_8888, so each
     * channel keeps the 8 bits of an ARGB_8888 source.
     */
    public static Bitmap desaturate(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        Bitmap bmOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmOut);
        Paint paint = new Paint();
        ColorMatrix saturation = new ColorMatrix();
        // Saturation 0 turns each pixel into a luminance-weighted gray and leaves alpha unchanged.
        saturation.setSaturation(0.0f);
        paint.setColorFilter(new ColorMatrixColorFilter(saturation));
        c.drawBitmap(src, 0, 0, paint);
        return bmOut;

    }

    /**
     * Builds the tint from a new grayscale copy of originalBitmap on each call, so the result
     * depends only on mColor and never on an earlier tint.
     */
    public static void applyColorFilter(SplashActivity splashActivity, int mColor) {
        Bitmap src = originalBitmap;
        Bitmap bitmap = desaturate(src);
        filteredBitmap = bitmap;
        Bitmap bmp = bitmap;
        Canvas mCanvas = new Canvas(bmp);
        // Each channel is scaled by the matching byte of mColor over 256, with no offset. For
        // orange 0xFFFF8000, a gray pixel of 200 becomes red 199 (200×255/256), green 100
        // (200×128/256) and blue 0, while alpha 255 becomes 254.
        Paint mPaint = new Paint();
        // Tint the grayscale copy by scaling each channel with the chosen color
        mPaint.setColorFilter(new ColorMatrixColorFilter(new float[]{
                (mColor >> 16 & 0xFF) / 256f, 0, 0, 0, 0,
                0, (mColor >> 8 & 0xFF) / 256f, 0, 0, 0,
                0, 0, (mColor & 0xFF) / 256f, 0, 0,
                0, 0, 0, (mColor >> 24 & 0xFF) / 256f, 0
        }));
        // The canvas is backed by filteredBitmap itself, so the tint is written into that same
        // bitmap, which then becomes displayBitmap.
        mCanvas.drawBitmap(filteredBitmap, 0, 0, mPaint);
        drawingView.displayBitmap = filteredBitmap;
        // Copies the current matrix into matrixValues before applyMatrix; every mode switch in
        // this class uses the same two steps after changing displayBitmap.
        drawingView.matrix.getValues(drawingView.matrixValues);
        drawingView.applyMatrix();
    }

    /**
     * If the view has no result bitmap, BitmapHolder keeps whatever it already held. The intent is
     * returned to the caller with RESULT_OK (-1) and MESSAGE set to "done"; it is never started.
     */
    public static void finishWithResult(SplashActivity splashActivity) {
        Bitmap resultBitmap = drawingView.resultBitmap;
        if (resultBitmap != null) {
            BitmapHolder.bitmap = resultBitmap;
        }
        Intent intent = new Intent(splashActivity, PhotoEditorActivity.class);
        intent.putExtra("MESSAGE", "done");
        splashActivity.setResult(-1, intent);
        splashActivity.finish();
    }

    /**
     * Each call builds a new request and starts an asynchronous load. The callback writes
     * interstitialAd, so its value may change after this method returns.
     */
    public final void loadInterstitialAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        adRequest = new AdRequest(builder);
        InterstitialAd.load(this, getResources().getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                SplashActivity.this.interstitialAd = null;
            }

            @Override
            public final void onAdLoaded(InterstitialAd ad) {
                SplashActivity.this.interstitialAd = ad;
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != Activity.RESULT_OK || requestCode != 2) {
            if (intent != null && intent.getData() != null) {
                if (requestCode == 3) {
                    intent.getData();
                }
            } else {
                Log.e("TAG", "");
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_splash);
        // Installs CrashHandler as the default handler for uncaught exceptions on every thread,
        // replacing any earlier default.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        MobileAds.initialize(this, new BorderSplashInitListener(1));
        // Started right away so an ad may already be loaded when the user taps save.
        loadInterstitialAd();
        ColorSlider colorSlider = (ColorSlider) findViewById(R.id.color_slider);
        // -1 is the colour int 0xFFFFFFFF, opaque white.
        colorSlider.setSelectorColor(-1);
        colorSlider.setListener(colorSliderListener);
        final RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayoutContainer);
        brushView = (SplashBrushView) findViewById(R.id.brushView);
        brushStrokes = new Vector();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        screenWidth = point.x;
        drawingView = (SplashView) findViewById(R.id.drawingImageView);
        // When BitmapHolder is null, originalBitmap keeps the photo from an earlier instance;
        // desaturate on the next line needs a non-null bitmap from one of the two.
        if (BitmapHolder.bitmap != null) {
            originalBitmap = BitmapHolder.bitmap;
        }
        filteredBitmap = desaturate(originalBitmap);
        colorText = (TextView) findViewById(R.id.textViewColor);
        grayText = (TextView) findViewById(R.id.textViewGray);
        previewImage = (RoundedImageView) findViewById(R.id.preview);
        manualText = (TextView) findViewById(R.id.textViewManual);
        colorLayout = (LinearLayout) findViewById(R.id.linLayoutColor);
        zoomText = (TextView) findViewById(R.id.textViewZoom);
        colorIcon = (ImageView) findViewById(R.id.imageViewColor);
        grayIcon = (ImageView) findViewById(R.id.imageViewGray);
        manualIcon = (ImageView) findViewById(R.id.imageViewManual);
        zoomIcon = (ImageView) findViewById(R.id.imageViewZoom);
        sizeSeekBar = (SeekBar) findViewById(R.id.seekBarSize);
        offsetSeekBar = (SeekBar) findViewById(R.id.seekBarOffset);
        opacitySeekBar = (SeekBar) findViewById(R.id.seekBarOpacity);
        sizeSeekBar.setMax(100);
        opacitySeekBar.setMax(240);
        final Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        final Canvas canvasMap = new Canvas(bitmap);
        offsetSeekBar.setMax(100);
        offsetSeekBar.setProgress(50);
        // Initial positions come from drawingView: the radius ratio truncated to int, and the
        // current opacity.
        sizeSeekBar.setProgress((int) drawingView.shapeRadiusRatio);
        opacitySeekBar.setProgress(drawingView.opacity);
        // Listeners are attached after the initial setProgress calls, so those calls do not reach
        // onProgressChanged.
        sizeSeekBar.setOnSeekBarChangeListener(this);
        opacitySeekBar.setOnSeekBarChangeListener(this);
        offsetSeekBar.setOnSeekBarChangeListener(this);
        drawingView.initialize();
        final Handler handler = new Handler();
        // Re-posts itself every two seconds until the screen is destroyed
        handler.post(repeatRunnable = new Runnable() {
            @Override
            public final void run() {
                Runnable repeatRunnable = SplashActivity.this.repeatRunnable;
                // The runnable does nothing else on each tick; once the activity is destroyed it
                // stops re-posting, which ends the chain.
                if (!SplashActivity.this.isDestroyed()) {
                    handler.postDelayed(repeatRunnable, 2000);
                }
            }
        });
        this.findViewById(R.id.imageViewSaveSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a loaded ad, finishing waits until the ad is dismissed or fails to show;
                // both paths call finishWithResult.
                if (interstitialAd != null) {
                    interstitialAd.show(SplashActivity.this);
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public final void onAdDismissedFullScreenContent() {
                            SplashActivity.finishWithResult(SplashActivity.this);
                        }

                        @Override
                        public final void onAdFailedToShowFullScreenContent(AdError adError) {
                            SplashActivity.finishWithResult(SplashActivity.this);
                        }

                        @Override
                        public final void onAdShowedFullScreenContent() {
                            // Clears the field once the ad is shown so a second tap cannot show
                            // the same ad again.
                            interstitialAd = null;
                        }
                    });
                } else {
                    // Without an ad, the screen finishes at once and a new load is requested.
                    SplashActivity.finishWithResult(SplashActivity.this);
                    loadInterstitialAd();

                }
            }
        });

        this.findViewById(R.id.imageViewCloseSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No result is set on this path, so the caller receives the default
                // RESULT_CANCELED.
                onBackPressed();
                finish();
            }
        });
        this.findViewById(R.id.linearLayoutManual).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IconTint.apply(SplashActivity.this, R.color.mainColor, manualIcon);
                IconTint.apply(SplashActivity.this, R.color.iconColor, colorIcon);
                IconTint.apply(SplashActivity.this, R.color.iconColor, grayIcon);
                IconTint.apply(SplashActivity.this, R.color.iconColor, zoomIcon);
                n_2.e(SplashActivity.this, R.color.mainColor, manualText);
                n_2.e(SplashActivity.this, R.color.iconColor, colorText);
                n_2.e(SplashActivity.this, R.color.iconColor, grayText);
                n_2.e(SplashActivity.this, R.color.iconColor, zoomText);
                // Only the manual row shows the colour row, so the slider and picker become
                // reachable starting from a grayscale view.
                colorLayout.setVisibility(View.VISIBLE);
                drawingView.mode = 0;
                // A new grayscale copy is computed on each tap, so any earlier tint is dropped.
                drawingView.displayBitmap = desaturate(originalBitmap);
                drawingView.matrix.getValues(drawingView.matrixValues);
                drawingView.applyMatrix();
            }
        });

        this.findViewById(R.id.linearLayoutColor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IconTint.apply(SplashActivity.this, R.color.iconColor, manualIcon);
                IconTint.apply(SplashActivity.this, R.color.mainColor, colorIcon);
                IconTint.apply(SplashActivity.this, R.color.iconColor, grayIcon);
                IconTint.apply(SplashActivity.this, R.color.iconColor, zoomIcon);
                n_2.e(SplashActivity.this, R.color.iconColor, manualText);
                n_2.e(SplashActivity.this, R.color.mainColor, colorText);
                n_2.e(SplashActivity.this, R.color.iconColor, grayText);
                n_2.e(SplashActivity.this, R.color.iconColor, zoomText);
                colorLayout.setVisibility(View.GONE);
                drawingView.mode = 0;
                // Shows the original photo object itself rather than a copy.
                drawingView.displayBitmap = originalBitmap;
                drawingView.matrix.getValues(drawingView.matrixValues);
                drawingView.applyMatrix();
            }
        });
        this.findViewById(R.id.linearLayoutGray).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IconTint.apply(SplashActivity.this, R.color.iconColor, manualIcon);
                IconTint.apply(SplashActivity.this, R.color.iconColor, colorIcon);
                IconTint.apply(SplashActivity.this, R.color.mainColor, grayIcon);
                IconTint.apply(SplashActivity.this, R.color.iconColor, zoomIcon);
                n_2.e(SplashActivity.this, R.color.iconColor, manualText);
                n_2.e(SplashActivity.this, R.color.iconColor, colorText);
                n_2.e(SplashActivity.this, R.color.mainColor, grayText);
                n_2.e(SplashActivity.this, R.color.iconColor, zoomText);
                colorLayout.setVisibility(View.GONE);
                drawingView.mode = 0;
                // Same grayscale display as the manual row, but with the colour row hidden.
                drawingView.displayBitmap = desaturate(originalBitmap);
                drawingView.matrix.getValues(drawingView.matrixValues);
                drawingView.applyMatrix();
            }
        });
        this.findViewById(R.id.linearLayoutReset).setOnClickListener(new ActionClickListener(this, 2));
        this.findViewById(R.id.imageViewColorPicker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SplashActivity activity = SplashActivity.this;
                // The dialog opens at mainColor. Picking a colour re-tints from the original,
                // while cancelling leaves the current display as it is.
                new ColorPickerDialog(activity, activity.getResources().getColor(R.color.mainColor), new ColorPickerDialog.ColorPickerListener() {
                    @Override
                    public final void onColorSelected(int colorInt) {
                        SplashActivity.applyColorFilter(SplashActivity.this, colorInt);
                    }

                    @Override
                    public final void onCancel() {
                    }
                }).dialog.show();
            }
        });

        this.findViewById(R.id.linearLayoutFit).setOnClickListener(new SplashFitClickListener());
        this.findViewById(R.id.linearLayoutZoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IconTint.apply(SplashActivity.this, R.color.iconColor, manualIcon);
                IconTint.apply(SplashActivity.this, R.color.iconColor, colorIcon);
                IconTint.apply(SplashActivity.this, R.color.iconColor, grayIcon);
                IconTint.apply(SplashActivity.this, R.color.mainColor, zoomIcon);
                n_2.e(SplashActivity.this, R.color.iconColor, manualText);
                n_2.e(SplashActivity.this, R.color.iconColor, colorText);
                n_2.e(SplashActivity.this, R.color.iconColor, grayText);
                n_2.e(SplashActivity.this, R.color.mainColor, zoomText);
                // Only the mode changes: the displayed bitmap and the colour row stay as the last
                // row left them.
                drawingView.mode = 1;
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int value, final boolean fromUser) {
        final int id = seekBar.getId();
        if (id == R.id.seekBarOpacity) {
            // The opacity bar also refreshes the brush preview: size mode is turned off, the
            // radius is copied from drawingView, and the shape's alpha is set to the raw progress
            // from 0 to 240.
            brushView.sizeMode = false;
            brushView.setShapeRadiusRatio(drawingView.shapeRadiusRatio);
            final BrushShape shape = brushView.shape;
            final int progress = opacitySeekBar.getProgress();
            shape.alphaTarget.setAlpha(progress);
            brushView.invalidate();
            // Shifted by 15 so the brush alpha spans 15 to 255: progress 0 gives 15, and the
            // maximum of 240 gives 255.
            drawingView.opacity = value + 15;
            drawingView.updateBrush();
        } else if (id == R.id.seekBarSize) {
            Log.wtf("radious :", sizeSeekBar.getProgress() + "");
            // Progress 0 to 100 maps to 10 to 110, divided by the view's scale. At scale 2,
            // progress 50 gives (10 + 50) / 2 = 30. Adding 10 keeps the radius above zero at
            // progress 0.
            drawingView.shapeRadiusRatio = (10 + sizeSeekBar.getProgress()) / drawingView.scale;
            drawingView.updateBrush();
        } else if (id == R.id.seekBarOffset) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
        final int id = seekBar.getId();
        if (id != R.id.seekBarOffset) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        }
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
