/*
 * Hosts a background-eraser screen: an image in an EraserView over a chosen backdrop, with tools
 * to switch, undo or redo strokes, and save the cut-out. onCreate binds the views and listeners,
 * then one second later shows a non-cancellable import dialog and starts EraserBgPaddingTask on
 * its own thread. Every button goes through onClick, which switches on the view id and refuses all
 * but the back button while eraserView is still null. Results travel through static fields: saving
 * scales and crops the EraserView output to targetWidth by targetHeight and stores it in a static
 * field of the screen named by the openFrom extra, then finishes with RESULT_OK. onDestroy
 * recycles cachedBitmap and dismisses the eraser view's dialog.
 */
package com.minebex.camera360.editor.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Path;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.n_2;

import app.color.IconTint;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.minebex.camera360.R;

import callbacks.EraserBrushSeekBarListener;
import callbacks.EraserOffsetSeekBarListener;
import callbacks.EraserExtractSeekBarListener;
import app.editor.callbacks.EraserRadiusSeekBarListener;
import app.editor.callbacks.EraserThresholdSeekBarListener;
import app.editor.callbacks.EraserBgPaddingTask;
import app.editor.callbacks.EraserBgInitListener;
import app.editor.callbacks.EraserBgDismissListener;
import app.editor.callbacks.EraserUndoRedoListener;
import eraser.EraserView;
import views.EraserZoomTouchListener;
import app.editor.callbacks.BaseActivity;
import utils.BitmapUtils;
import util.DensityUtil;
import crash.CrashHandler;

import java.util.ArrayList;

/**
 * One click handler serves every button; onCreate registers this activity on each of them, and
 * onClick tells them apart by view id.
 */
public class EraserBgActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Which backdrop the background button shows next, cycling 1 to 6. It is static, so it is
     * shared across instances, and onCreate resets it to 1.
     */
    public static int backgroundIndex = 1;
    /**
     * Static and shared; onDestroy recycles it and sets it back to null.
     */
    public static Bitmap cachedBitmap;
    public static BitmapShader shader;
    /**
     * targetHeight and targetWidth give the output size of the saved cut-out; the save path scales
     * the eraser result to exactly these dimensions.
     */
    public static int targetHeight;
    public static int targetWidth;
    /**
     * Shared by the eraser and restore tools; onClick sets its progress to the view's offset plus
     * 150 whenever either tool is picked.
     */
    public SeekBar brushOffsetSeekBar;
    public ImageView backButton;
    public LinearLayout lassoCutLayout;
    /**
     * Room for the backdrop: screen height in pixels minus 120 dp, set in onCreate and used with
     * screenWidth to size every decoded backdrop.
     */
    public int maxHeight;
    /**
     * Its touch listener is the zoom handler only in zoom mode; each drawing mode clears it so
     * that touches reach the eraser view.
     */
    public RelativeLayout mainLayout;
    public AdView adView;
    public LinearLayout autoLayout, eraserLayout;
    public ImageView autoIcon, eraserIcon, lassoIcon, restoreIcon, zoomIcon, cutInView, cutOutView, backgroundCover, undoButton;
    public TextView autoLabel, eraserLabel, lassoLabel, restoreLabel, zoomLabel;
    public ImageView saveButton;  public ImageView redoButton;
    public SeekBar thresholdSeekBar;
    public int screenWidth;
    public RelativeLayout loadingLayout;
    /**
     * Read by the delayed start task to choose between the tbg3 and tbg2 backdrops; onCreate sets
     * it false before that task runs.
     */
    public boolean useAltBackground = true;
    public boolean importing = false;
    /**
     * The "openFrom" intent extra; on save it picks which screen's static field receives the
     * result.
     */
    public String openFrom;
    /**
     * The final cut-out, built on save and handed on through another screen's static field.
     */
    public static Bitmap resultBitmap;
    // The image to cut out, set by the opening screen; the import replaces it with a padded copy.
    public static Bitmap sourceBitmap;
    // Size of the image before padding.
    public static int originalWidth, originalHeight;
    public boolean loadFailed;
    public SeekBar extractOffsetSeekBar;
    public ImageView placeholderImage;
    /**
     * Passed together with the scaled cut-out to BitmapUtils.applyMask on save.
     */
    public Bitmap originalBitmap;
    public EraserView eraserView;
    /**
     * The auto tool's offset bar, set like the other offset bars to the view offset plus 150.
     */
    public SeekBar offsetSeekBar;
    public SeekBar sizeSeekBar;

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // Until eraserView exists, any button except back only shows a warning toast and returns,
        // so every case below may use eraserView without a null check.
        if (this.eraserView == null && view.getId() != R.id.btn_back) {
            Toast.makeText(this, getResources().getString(R.string.import_img_warning), 0).show();
            return;
        }   switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                return;
            // Cut-inside and cut-outside only flip the eraser view's flag and stop any animation
            // running on the two icons, whichever one was tapped.
            case R.id.imageViewCutInSide:
                this.eraserView.setCutInside(true);
                this.cutInView.clearAnimation();
                this.cutOutView.clearAnimation();
                return;
            case R.id.imageViewCutOutSide:
                this.eraserView.setCutInside(false);
                this.cutInView.clearAnimation();
                this.cutOutView.clearAnimation();
                return;
            case R.id.imageViewRedo:

                    // Redo shows the loading overlay and applies the step on the UI thread. A
                    // worker thread then waits 500 ms before posting the overlay's removal, so the
                    // overlay stays up for at least about half a second.
                    this.loadingLayout.setVisibility(View.VISIBLE);
                    new Thread(new Runnable() {
                        public final void run() {
                            try {
                                EraserBgActivity.this.runOnUiThread(new Runnable() {
                                    public final void run() {
                                        EraserView eraserView = EraserBgActivity.this.eraserView;
                                        eraserView.touched = false;
                                        ArrayList<Path> paths = eraserView.paths;
                                        Log.i("testings", (eraserView.currentIndex + 1 >= paths.size()) + " Curindx " + eraserView.currentIndex + " " + paths.size());
                                        // Redo only moves forward when a later path exists. With 3
                                        // paths and index 0, the index becomes 1, the undo icon
                                        // gets 2 and the redo icon gets steps.size() minus 2. Once
                                        // the index reaches 2, index + 1 equals the path count and
                                        // the redo icon is reported disabled.
                                        if (eraserView.currentIndex + 1 < paths.size()) {
                                            // reset to the base image and replay the history up to the new index
                                            eraserView.setImageBitmap(eraserView.baseBitmap);
                                            eraserView.currentIndex++;
                                            eraserView.redrawHistory();
                                            if (eraserView.undoRedoListener != null) {
                                                ((EraserUndoRedoListener) eraserView.undoRedoListener).updateUndoIcon(eraserView.currentIndex + 1, true);
                                                ((EraserUndoRedoListener) eraserView.undoRedoListener).updateRedoIcon(eraserView.steps.size() - (eraserView.currentIndex + 1), true);
                                            }
                                            if (eraserView.currentIndex + 1 >= paths.size() && eraserView.undoRedoListener != null) {
                                                ((EraserUndoRedoListener) eraserView.undoRedoListener).updateRedoIcon(eraserView.steps.size() - (eraserView.currentIndex + 1), false);
                                            }
                                        }
                                    }
                                });
                                // Keeps the overlay visible. An interrupted sleep is only printed,
                                // and the overlay is still hidden because its removal is posted
                                // after the try block.
                                Thread.sleep(500);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            EraserBgActivity.this.runOnUiThread(new Runnable() {
                                public final void run() {
                                    EraserBgActivity.this.loadingLayout.setVisibility(View.GONE);
                                }
                            });
                        }
                    }).start();

                return;
            case R.id.imageViewUndo:

                // Undo follows the same overlay-and-delay pattern as redo: the change runs on the
                // UI thread, and the overlay comes down after the worker's 500 ms sleep.
                this.loadingLayout.setVisibility(View.VISIBLE);
                new Thread(new Runnable() {
                    public final void run() {
                        try {
                            EraserBgActivity.this.runOnUiThread(new Runnable() {
                                public final void run() {
                                    EraserView eraserView = EraserBgActivity.this.eraserView;
                                    eraserView.touched = false;
                                    // reset to the base image; the history is replayed up to the new index
                                    eraserView.setImageBitmap(eraserView.baseBitmap);
                                    ArrayList<Path> paths = eraserView.paths;
                                    Log.i("testings", "Performing UNDO Curindx " + eraserView.currentIndex + "  " + paths.size());
                                    // At index -1 there is nothing to undo. The reset above
                                    // already shows the base image with no steps applied, and the
                                    // index stays where it is.
                                    if (eraserView.currentIndex >= 0) {
                                        // With 3 entries and index 2, undo moves to index 1 and
                                        // reports 2 undoable steps and 1 redoable step. The redo
                                        // count is steps.size() minus (index + 1).
                                        eraserView.currentIndex--;
                                        eraserView.redrawHistory();
                                        Log.i("testings", " Curindx " + eraserView.currentIndex + "  " + paths.size());
                                        if (eraserView.undoRedoListener != null) {
                                            ((EraserUndoRedoListener) eraserView.undoRedoListener).updateUndoIcon(eraserView.currentIndex + 1, true);
                                            ((EraserUndoRedoListener) eraserView.undoRedoListener).updateRedoIcon(eraserView.steps.size() - (eraserView.currentIndex + 1), true);
                                        }
                                        // Undoing the first step leaves index -1, so the undo icon
                                        // is reported with count 0 and disabled.
                                        if (eraserView.currentIndex < 0 && eraserView.undoRedoListener != null) {
                                            ((EraserUndoRedoListener) eraserView.undoRedoListener).updateUndoIcon(eraserView.currentIndex + 1, false);
                                        }
                                    }
                                }
                            });
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        EraserBgActivity.this.runOnUiThread(new Runnable() {
                            public final void run() {
                                EraserBgActivity.this.loadingLayout.setVisibility(View.GONE);
                            }
                        });
                    }
                }).start();

                return;
            // Auto tool, mode 2. All five tool cases share one pattern: set drawing (zoom turns it
            // off), set or clear the main layout's touch listener, set the mode, redraw, tint the
            // chosen icon with mainColor and the other four with iconColor, and show only that
            // tool's option panel.
            case R.id.relativeLayoutAuto:
                this.eraserView.setDrawing(true);
                this.mainLayout.setOnTouchListener(null);
                this.eraserView.setMODE(2);
                this.eraserView.invalidate();
                IconTint.apply(this, R.color.mainColor, this.autoIcon);
                IconTint.apply(this, R.color.iconColor, this.eraserIcon);
                IconTint.apply(this, R.color.iconColor, this.lassoIcon);
                IconTint.apply(this, R.color.iconColor, this.restoreIcon);
                IconTint.apply(this, R.color.iconColor, this.zoomIcon);
                n_2.e(this, R.color.mainColor, this.autoLabel);
                n_2.e(this, R.color.iconColor, this.eraserLabel);
                n_2.e(this, R.color.iconColor, this.lassoLabel);
                n_2.e(this, R.color.iconColor, this.restoreLabel);
                n_2.e(this, R.color.iconColor, this.zoomLabel);
                // The bar holds the offset shifted by 150, so offset 0 shows as progress 150 and
                // offset -30 as 120.
                this.offsetSeekBar.setProgress(this.eraserView.getOffset() + 150);
                this.eraserLayout.setVisibility(View.GONE);
                this.autoLayout.setVisibility(View.VISIBLE);
                this.lassoCutLayout.setVisibility(View.GONE);
                return;
            case R.id.relativeLayoutBackground:
                // Each click shows one backdrop and advances the index: 1 shows tbg1, 2 shows tbg,
                // 3 shows tbg3, 4 shows tbg4, 5 shows tbg5, and 6 shows tbg2 and wraps to 1. Since
                // the start task shows tbg2 with the index at 1, the first click moves on to tbg1.
                // Any other index value does nothing.
                if (backgroundIndex == 1) {
                    backgroundIndex = 2;
                    // Clears the old bitmap from the view before decoding the next one, scaled to
                    // the screen width and maxHeight.
                    this.backgroundCover.setImageBitmap(null);
                    this.backgroundCover.setImageBitmap(BitmapUtils.decodeScaled(this, R.drawable.tbg1, this.screenWidth, this.maxHeight));
                    BitmapUtils.releaseCache(this, R.drawable.tbg1);
                    return;
                } else if (backgroundIndex == 2) {
                    backgroundIndex = 3;
                    this.backgroundCover.setImageBitmap(null);
                    this.backgroundCover.setImageBitmap(BitmapUtils.decodeScaled(this, R.drawable.tbg, this.screenWidth, this.maxHeight));
                    BitmapUtils.releaseCache(this, R.drawable.tbg);
                    return;
                } else if (backgroundIndex == 3) {
                    backgroundIndex = 4;
                    this.backgroundCover.setImageBitmap(null);
                    this.backgroundCover.setImageBitmap(BitmapUtils.decodeScaled(this, R.drawable.tbg3, this.screenWidth, this.maxHeight));
                    BitmapUtils.releaseCache(this, R.drawable.tbg3);
                    return;
                } else if (backgroundIndex == 4) {
                    backgroundIndex = 5;
                    this.backgroundCover.setImageBitmap(null);
                    this.backgroundCover.setImageBitmap(BitmapUtils.decodeScaled(this, R.drawable.tbg4, this.screenWidth, this.maxHeight));
                    BitmapUtils.releaseCache(this, R.drawable.tbg4);
                    return;
                } else if (backgroundIndex == 5) {
                    backgroundIndex = 6;
                    this.backgroundCover.setImageBitmap(null);
                    this.backgroundCover.setImageBitmap(BitmapUtils.decodeScaled(this, R.drawable.tbg5, this.screenWidth, this.maxHeight));
                    BitmapUtils.releaseCache(this, R.drawable.tbg5);
                    return;
                } else if (backgroundIndex == 6) {
                    backgroundIndex = 1;
                    this.backgroundCover.setImageBitmap(null);
                    this.backgroundCover.setImageBitmap(BitmapUtils.decodeScaled(this, R.drawable.tbg2, this.screenWidth, this.maxHeight));
                    BitmapUtils.releaseCache(this, R.drawable.tbg2);
                    return;
                } else {
                    return;
                }
            // Eraser tool, mode 1, with the brush panel and the brush offset bar.
            case R.id.relativeLayoutEraser:
                this.eraserView.setDrawing(true);
                this.mainLayout.setOnTouchListener(null);
                this.eraserView.setMODE(1);
                this.eraserView.invalidate();
                IconTint.apply(this, R.color.iconColor, this.autoIcon);
                IconTint.apply(this, R.color.mainColor, this.eraserIcon);
                IconTint.apply(this, R.color.iconColor, this.lassoIcon);
                IconTint.apply(this, R.color.iconColor, this.restoreIcon);
                IconTint.apply(this, R.color.iconColor, this.zoomIcon);
                n_2.e(this, R.color.iconColor, this.autoLabel);
                n_2.e(this, R.color.mainColor, this.eraserLabel);
                n_2.e(this, R.color.iconColor, this.lassoLabel);
                n_2.e(this, R.color.iconColor, this.restoreLabel);
                n_2.e(this, R.color.iconColor, this.zoomLabel);
                this.brushOffsetSeekBar.setProgress(this.eraserView.getOffset() + 150);
                this.eraserLayout.setVisibility(View.VISIBLE);
                this.autoLayout.setVisibility(View.GONE);
                this.lassoCutLayout.setVisibility(View.GONE);
                return;
            // Lasso tool, mode 3. It shows the lasso panel, which holds the cut-inside and
            // cut-outside buttons, and sets the extract offset bar.
            case R.id.relativeLayoutLasso:
                this.eraserView.setDrawing(true);
                this.mainLayout.setOnTouchListener(null);
                this.eraserView.setMODE(3);
                this.eraserView.invalidate();
                IconTint.apply(this, R.color.iconColor, this.autoIcon);
                IconTint.apply(this, R.color.iconColor, this.eraserIcon);
                IconTint.apply(this, R.color.mainColor, this.lassoIcon);
                IconTint.apply(this, R.color.iconColor, this.restoreIcon);
                IconTint.apply(this, R.color.iconColor, this.zoomIcon);
                n_2.e(this, R.color.iconColor, this.autoLabel);
                n_2.e(this, R.color.iconColor, this.eraserLabel);
                n_2.e(this, R.color.mainColor, this.lassoLabel);
                n_2.e(this, R.color.iconColor, this.restoreLabel);
                n_2.e(this, R.color.iconColor, this.zoomLabel);
                this.extractOffsetSeekBar.setProgress(this.eraserView.getOffset() + 150);
                this.eraserLayout.setVisibility(View.GONE);
                this.autoLayout.setVisibility(View.GONE);
                this.lassoCutLayout.setVisibility(View.VISIBLE);
                return;
            // Restore tool, mode 4. It shares the eraser's panel and brush offset bar.
            case R.id.relativeLayoutRestore:
                this.eraserView.setDrawing(true);
                this.mainLayout.setOnTouchListener(null);
                this.eraserView.setMODE(4);
                this.eraserView.invalidate();
                IconTint.apply(this, R.color.iconColor, this.autoIcon);
                IconTint.apply(this, R.color.iconColor, this.eraserIcon);
                IconTint.apply(this, R.color.iconColor, this.lassoIcon);
                IconTint.apply(this, R.color.mainColor, this.restoreIcon);
                IconTint.apply(this, R.color.iconColor, this.zoomIcon);
                n_2.e(this, R.color.iconColor, this.autoLabel);
                n_2.e(this, R.color.iconColor, this.eraserLabel);
                n_2.e(this, R.color.iconColor, this.lassoLabel);
                n_2.e(this, R.color.mainColor, this.restoreLabel);
                n_2.e(this, R.color.iconColor, this.zoomLabel);
                this.brushOffsetSeekBar.setProgress(this.eraserView.getOffset() + 150);
                this.eraserLayout.setVisibility(View.VISIBLE);
                this.autoLayout.setVisibility(View.GONE);
                this.lassoCutLayout.setVisibility(View.GONE);
                return;
            // Zoom, mode 0. Drawing turns off, the main layout takes touches through a new
            // EraserZoomTouchListener, and all option panels hide.
            case R.id.relativeLayoutZoom:
                this.eraserView.setDrawing(false);
                this.mainLayout.setOnTouchListener(new EraserZoomTouchListener());
                this.eraserView.setMODE(0);
                this.eraserView.invalidate();
                IconTint.apply(this, R.color.iconColor, this.autoIcon);
                IconTint.apply(this, R.color.iconColor, this.eraserIcon);
                IconTint.apply(this, R.color.iconColor, this.lassoIcon);
                IconTint.apply(this, R.color.iconColor, this.restoreIcon);
                IconTint.apply(this, R.color.mainColor, this.zoomIcon);
                n_2.e(this, R.color.iconColor, this.autoLabel);
                n_2.e(this, R.color.iconColor, this.eraserLabel);
                n_2.e(this, R.color.iconColor, this.lassoLabel);
                n_2.e(this, R.color.iconColor, this.restoreLabel);
                n_2.e(this, R.color.mainColor, this.zoomLabel);
                this.eraserLayout.setVisibility(View.GONE);
                this.autoLayout.setVisibility(View.GONE);
                this.lassoCutLayout.setVisibility(View.GONE);
                return;
            case R.id.save_image_btn:
                resultBitmap = this.eraserView.getFinalBitmap();
                if (resultBitmap != null) {
                    try {
                        // Padding is 42 dp converted to pixels, for example 84 px at density 2.
                        int padding = DensityUtil.dipToPixels(this, 42.0f);
                        // scale to the target size plus padding, then crop the padding away
                        resultBitmap = BitmapUtils.resizeBitmap(resultBitmap, targetWidth + padding + padding, targetHeight + padding + padding);
                        // With a 1000x800 target and 84 px padding, the bitmap is resized to
                        // 1168x968, and then 84 px are cut from each edge. This gives 1000x800
                        // when resizeBitmap returns the requested size.
                        resultBitmap = Bitmap.createBitmap(resultBitmap, padding, padding, (resultBitmap.getWidth() - (padding * 2)), (resultBitmap.getHeight() - (padding * 2)));
                        // Forces the exact target size whatever the crop produced.
                        resultBitmap = Bitmap.createScaledBitmap(resultBitmap, targetWidth, targetHeight, true);
                        resultBitmap = BitmapUtils.applyMask(this.originalBitmap, resultBitmap);
                        // openFrom chooses the receiving field. An unmatched value still sets the
                        // result and finishes, but then no screen receives the bitmap.
                        if (this.openFrom.equalsIgnoreCase("openFromRemoveBg")) {
                            RemoveBgActivity.resultBitmap = resultBitmap;
                        } else if (this.openFrom.equalsIgnoreCase("openFromDrip")) {
                            DripActivity.cutoutBitmap = resultBitmap;
                        } else if (this.openFrom.equalsIgnoreCase("openFromNeon")) {
                            NeonActivity.cutoutBitmap = resultBitmap;
                        } else if (this.openFrom.equalsIgnoreCase("openFromArt")) {
                            PortraitActivity.cutoutBitmap = resultBitmap;
                        }
                        // -1 is RESULT_OK, which tells the caller that its static field now holds
                        // the cut-out.
                        setResult(-1);
                        finish();
                        return;
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // With no bitmap to save, the screen closes without setting a result, so the
                // caller sees RESULT_CANCELED.
                finish();
                return;
            default:
        }
    }


    @Override
    @SuppressLint({"WrongConstant"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_eraser_bg);

        // Installs CrashHandler as the default handler for uncaught exceptions on every thread of
        // the process, not only this screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        // Stored here and read only when saving.
        this.openFrom = getIntent().getStringExtra("openFrom");
        // Initializes the mobile ads SDK with its listener, then loads a banner into adView.
        MobileAds.initialize(this, new EraserBgInitListener());
        adView = findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        Animation slide_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_up);
        Animation slide_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_down);
        Animation scale = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_anim);
        RelativeLayout seekBarLayout = findViewById(R.id.relativeLayoutSeekBar);
        this.eraserLabel = (TextView) findViewById(R.id.textViewEraser);
        this.autoLabel = (TextView) findViewById(R.id.textViewAuto);
        this.lassoLabel = (TextView) findViewById(R.id.textViewLasso);
        this.restoreLabel = (TextView) findViewById(R.id.textViewRestore);
        this.zoomLabel = (TextView) findViewById(R.id.textViewZoom);
        this.eraserIcon = (ImageView) findViewById(R.id.imageViewEraser);
        this.autoIcon = (ImageView) findViewById(R.id.imageViewAuto);
        this.lassoIcon = (ImageView) findViewById(R.id.imageViewLasso);
        this.restoreIcon = (ImageView) findViewById(R.id.imageViewRestore);
        this.zoomIcon = (ImageView) findViewById(R.id.imageViewZoom);
        this.loadingLayout = (RelativeLayout) findViewById(R.id.relative_layout_loading);
        this.mainLayout = (RelativeLayout) findViewById(R.id.main_rel);
        this.autoLayout = (LinearLayout) findViewById(R.id.linearLayoutAuto);
        this.eraserLayout = (LinearLayout) findViewById(R.id.linearLayoutEraser);
        this.lassoCutLayout = (LinearLayout) findViewById(R.id.lay_lasso_cut);
        this.cutInView = (ImageView) findViewById(R.id.imageViewCutInSide);
        this.cutOutView = (ImageView) findViewById(R.id.imageViewCutOutSide);
        this.undoButton = (ImageView) findViewById(R.id.imageViewUndo);
        this.redoButton = (ImageView) findViewById(R.id.imageViewRedo);
        this.backButton = (ImageView) findViewById(R.id.btn_back);
        this.saveButton = (ImageView) findViewById(R.id.save_image_btn);
        this.backgroundCover = (ImageView) findViewById(R.id.imageViewBackgroundCover);
        this.backButton.setOnClickListener(this);
        this.undoButton.setOnClickListener(this);
        this.redoButton.setOnClickListener(this);
        // Undo and redo start disabled because no step exists yet.
        this.undoButton.setEnabled(false);
        this.redoButton.setEnabled(false);
        this.saveButton.setOnClickListener(this);
        this.cutInView.setOnClickListener(this);
        this.cutOutView.setOnClickListener(this);
        // The mode and background buttons go to onClick as well.
        findViewById(R.id.relativeLayoutAuto).setOnClickListener(this);
        findViewById(R.id.relativeLayoutEraser).setOnClickListener(this);
        findViewById(R.id.relativeLayoutLasso).setOnClickListener(this);
        findViewById(R.id.relativeLayoutRestore).setOnClickListener(this);
        findViewById(R.id.relativeLayoutZoom).setOnClickListener(this);
        findViewById(R.id.relativeLayoutBackground).setOnClickListener(this);
        this.brushOffsetSeekBar = (SeekBar) findViewById(R.id.seekBarBrushOffset);
        this.offsetSeekBar = (SeekBar) findViewById(R.id.seekBarOffset);
        this.extractOffsetSeekBar = (SeekBar) findViewById(R.id.seekBarExtractOffset);
        // Each seek bar gets its own listener, built with this activity so that it can reach the
        // activity's fields.
        this.brushOffsetSeekBar.setOnSeekBarChangeListener(new EraserBrushSeekBarListener(this));
        this.offsetSeekBar.setOnSeekBarChangeListener(new EraserOffsetSeekBarListener(this));
        this.extractOffsetSeekBar.setOnSeekBarChangeListener(new EraserExtractSeekBarListener(this));
        this.sizeSeekBar = (SeekBar) findViewById(R.id.seekBarSize);
        this.sizeSeekBar.setOnSeekBarChangeListener(new EraserRadiusSeekBarListener(this));
        this.thresholdSeekBar = (SeekBar) findViewById(R.id.seekBarThreshold);
        this.thresholdSeekBar.setOnSeekBarChangeListener(new EraserThresholdSeekBarListener(this));
        this.useAltBackground = false;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.maxHeight = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;
        // For example, a screen 1920 px tall at density 3 gives 1920 minus 360, or 1560.
        this.maxHeight -= DensityUtil.dipToPixels(this, 120.0f);
        // Reset so the backdrop cycle starts fresh; as a static field it would otherwise carry the
        // value over from an earlier instance.
        backgroundIndex = 1;
        // Runs on the main thread one second after creation, unless the screen is already
        // closing. It sets the background and shows a dialog that cannot be cancelled. It then
        // starts the import task on a new thread and attaches the listener that runs when the
        // dialog is dismissed.
        this.mainLayout.postDelayed(new Runnable() {
            public final void run() {
                // Skips all work if the screen was closed during the one-second delay, so no
                // backdrop is set and no dialog or import thread starts.
                if (EraserBgActivity.this.isFinishing() || EraserBgActivity.this.isDestroyed()) {
                    return;
                }
                if (EraserBgActivity.this.useAltBackground) {
                    EraserBgActivity.this.backgroundCover.setImageBitmap(BitmapUtils.decodeScaled(EraserBgActivity.this, R.drawable.tbg3, EraserBgActivity.this.screenWidth, EraserBgActivity.this.maxHeight));
                    BitmapUtils.releaseCache(EraserBgActivity.this, R.drawable.tbg3);
                } else {
                    EraserBgActivity.this.backgroundCover.setImageBitmap(BitmapUtils.decodeScaled(EraserBgActivity.this, R.drawable.tbg2, EraserBgActivity.this.screenWidth, EraserBgActivity.this.maxHeight));
                    BitmapUtils.releaseCache(EraserBgActivity.this, R.drawable.tbg2);
                }
                EraserBgActivity.this.importing = false;
                // Indeterminate progress dialog with an empty title, shown over this activity
                // while the import runs.
                ProgressDialog dialog = ProgressDialog.show(EraserBgActivity.this, "", EraserBgActivity.this.getResources().getString(R.string.importing_image), true);
                dialog.setCancelable(false);
                new Thread(new EraserBgPaddingTask(EraserBgActivity.this, dialog)).start();
                dialog.setOnDismissListener(new EraserBgDismissListener(EraserBgActivity.this));
            }
        }, 1000);

    }






    @Override
    public final void onDestroy() {
        // cachedBitmap is static, so recycling it here affects every instance. It is cleared to
        // null so that no later code reaches a recycled bitmap through it.
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        try {
            // The dialog is dismissed only when the screen is not finishing and the dialog exists
            // and is showing. A null eraserView throws NullPointerException, which is caught and
            // printed, so super.onDestroy still runs.
            if (!(isFinishing() || this.eraserView.dialog == null || !this.eraserView.dialog.isShowing())) {
                this.eraserView.dialog.dismiss();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        super.onDestroy();
    }
}
