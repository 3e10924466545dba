/*
 * Cuts the person out of a photo, offers drip styles and backgrounds in two horizontal lists, and
 * composes the placed background behind the shown cut-out at the photo's size. onCreate fills both
 * adapters from the name arrays, gives each one this activity, and starts segmentation right away.
 * Picking a style goes through selectDrip, which builds it on a worker thread behind a
 * non-cancelable dialog. The eraser round trip passes data through static fields on
 * EraserBgActivity and comes back through cutoutBitmap under request 1024. saveImage ends the
 * screen either by returning a result or by opening the editor.
 */
package com.minebex.camera360.editor.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.minebex.camera360.R;

import app.editor.adapter.DripBackgroundAdapter;
import app.editor.adapter.DripAdapter;
import app.editor.callbacks.BaseActivity;
import app.editor.callbacks.DripBitmapCallback;
import app.editor.callbacks.DripDismissListener;
import app.editor.callbacks.DripInitListener;
import app.editor.callbacks.DripMaskRunnable;
import app.editor.callbacks.DripProgressTimer;
import bitmaps.AssetBitmapLoader;
import common.BitmapHolder;
import segmentation.SegmentationTask;

/**
 * Drip screen: cuts the person out of sourceBitmap, lets the user give the cut-out a drip style
 * and put a movable background behind it, and hands the composed image on.
 * Opened from the editor (openFrom "openFromTool", request 900: the result goes back with MESSAGE
 * "done" and the image in BitmapHolder) or from a home tile (the editor is opened with the image).
 */
public class DripActivity extends BaseActivity implements View.OnClickListener {
    /** Drip styles: drip/NAME_icon.webp is the thumbnail, NAME_drip and NAME_mask the two layers. */
    public static final String[] DRIP_NAMES = {"drip_1", "drip_2", "drip_3", "drip_4", "drip_5", "drip_6"};
    /** Backgrounds in drip/NAME.webp; the first row stands for no background. */
    public static final String[] BACKGROUND_NAMES = {"bg_none", "bg_1", "bg_2", "bg_3", "bg_4", "bg_5"};

    /** The photo to work on. */
    public static Bitmap sourceBitmap;
    /** The cut-out the eraser screen hands back. */
    public static Bitmap cutoutBitmap;
    /** The last drip result. */
    public static Bitmap dripResultBitmap;

    /**
     * Copied from sourceBitmap in onCreate; the saved image and the eraser's target size both
     * follow this bitmap.
     */
    public Bitmap originalBitmap;
    /**
     * Replaced by the eraser's cut-out when request 1024 returns.
     */
    public Bitmap cutBitmap;
    public ImageView cutoutImageView;
    public ImageView previewView;
    public ProgressBar progressBar;
    public DripAdapter dripAdapter;
    public DripBackgroundAdapter backgroundAdapter;
    public int progressTicks;
    /**
     * The openFrom extra; only "openFromTool" makes saveImage return a result instead of opening
     * the editor.
     */
    public String openFrom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drip);
        this.openFrom = getIntent().getStringExtra("openFrom");
        MobileAds.initialize(this, new DripInitListener());

        this.originalBitmap = sourceBitmap;
        this.previewView = findViewById(R.id.previewView);
        this.cutoutImageView = findViewById(R.id.cutoutImageView);
        this.progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.imageViewBack).setOnClickListener(this);
        findViewById(R.id.imageViewSave).setOnClickListener(this);
        findViewById(R.id.imageViewEraser).setOnClickListener(this);

        this.dripAdapter = new DripAdapter(this);
        this.dripAdapter.activity = this;
        // The list keeps DRIP_NAMES order, so a list position is also an index into dripNames for
        // loadDripLayers.
        for (String name : DRIP_NAMES) {
            this.dripAdapter.dripNames.add(name);
        }
        RecyclerView dripList = findViewById(R.id.recyclerViewDrip);
        dripList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        dripList.setAdapter(this.dripAdapter);

        this.backgroundAdapter = new DripBackgroundAdapter(this);
        this.backgroundAdapter.activity = this;
        for (String name : BACKGROUND_NAMES) {
            this.backgroundAdapter.backgroundNames.add(name);
        }
        RecyclerView backgroundList = findViewById(R.id.recyclerViewBackground);
        backgroundList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        backgroundList.setAdapter(this.backgroundAdapter);

        // The progress timer and segmentation start together; DripBitmapCallback receives the
        // segmentation result.
        new DripProgressTimer(this, this.progressBar).start();
        new SegmentationTask(new DripBitmapCallback(this), this, this.progressBar).execute();
    }

    /**
     * The two layers of drip style index at target's dimensions: [1] the drip shape the cut-out is
     * clipped to, [0] the outer mask the result is kept in.
     */
    public Bitmap[] loadDripLayers(int index, Bitmap target) {
        // index must be a valid position in dripNames; for drip_2 this loads drip/drip_2_mask.webp
        // and drip/drip_2_drip.webp.
        String name = this.dripAdapter.dripNames.get(index);
        Bitmap mask = AssetBitmapLoader.loadBitmap(this, "drip/" + name + "_mask.webp");
        Bitmap drip = AssetBitmapLoader.loadBitmap(this, "drip/" + name + "_drip.webp");
        // Both layers are stretched with filtering to target's exact size, ignoring aspect ratio,
        // so they line up pixel for pixel with it: a 1080x1350 target gets two 1080x1350 layers.
        return new Bitmap[]{
                Bitmap.createScaledBitmap(mask, target.getWidth(), target.getHeight(), true),
                Bitmap.createScaledBitmap(drip, target.getWidth(), target.getHeight(), true)};
    }

    /** Builds drip style position on a worker thread; the dialog's dismissal shows the result. */
    public void selectDrip(int position) {
        // Non-cancelable, so the user cannot pick again or leave while the worker runs; the dialog
        // is also passed to the runnable.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        // A one-element array shared by the worker and the dismiss listener: its slot can be
        // filled from another object, which a local variable cannot.
        Bitmap[] result = new Bitmap[1];
        dialog.setOnDismissListener(new DripDismissListener(this, result));
        dialog.show();
        // Layers are built from originalBitmap for the picked position, not from the current
        // preview.
        new Thread(new DripMaskRunnable(this, result, this.originalBitmap, position, dialog)).start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewBack:
                onBackPressed();
                break;
            case R.id.imageViewEraser:
                // EraserBgActivity reads its input from these static fields, so they are set
                // before the intent starts.
                EraserBgActivity.sourceBitmap = this.originalBitmap;
                EraserBgActivity.targetWidth = this.originalBitmap.getWidth();
                EraserBgActivity.targetHeight = this.originalBitmap.getHeight();
                Intent intent = new Intent(this, EraserBgActivity.class);
                intent.putExtra("openFrom", "openFromDrip");
                // Request 1024 is the code onActivityResult matches to take the eraser's cut-out.
                startActivityForResult(intent, 1024);
                break;
            case R.id.imageViewSave:
                saveImage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The eraser leaves its cut-out in cutoutBitmap; it becomes the cut-out drips are made from.
        if (requestCode == 1024 && resultCode == RESULT_OK && cutoutBitmap != null) {
            Drawable shown = this.cutoutImageView.getDrawable();
            // Checked before setImageBitmap below replaces the drawable: identity with
            // dripResultBitmap tells whether a drip style is shown now.
            boolean styled = shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap() == dripResultBitmap;
            this.cutBitmap = cutoutBitmap;
            this.cutoutImageView.setImageBitmap(this.cutBitmap);
            // a picked style is made again from the new cut-out, as picking it does
            if (styled) {
                // selectedIndex comes from the adapter, so the style rebuilt is the one the user
                // last picked.
                selectDrip(this.dripAdapter.selectedIndex);
            }
        }
    }

    /**
     * Draws the background as it is placed on screen and the shown cut-out over it, at the
     * photo's size, and hands the image on.
     */
    public void saveImage() {
        // The output matches the photo's dimensions, whatever the preview size.
        Bitmap result = Bitmap.createBitmap(this.originalBitmap.getWidth(), this.originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Drawable background = this.previewView.getDrawable();
        Matrix toPhoto = new Matrix();
        // The background is skipped when there is none, or when the cut-out's image matrix cannot
        // be inverted (for example at zero scale), because screen points could not be mapped to
        // photo pixels then.
        if (background != null && this.cutoutImageView.getImageMatrix().invert(toPhoto)) {
            // screen position of the background, brought back to the cut-out's (the photo's) pixels
            Matrix matrix = new Matrix(this.previewView.getImageMatrix());
            matrix.postConcat(this.previewView.getMatrix());
            matrix.postConcat(toPhoto);
            // save and restore keep the background's transform off the canvas, so the cut-out
            // below is drawn untransformed.
            canvas.save();
            canvas.concat(matrix);
            background.draw(canvas);
            canvas.restore();
        }
        Drawable shown = this.cutoutImageView.getDrawable();
        if (shown instanceof BitmapDrawable) {
            Bitmap layer = ((BitmapDrawable) shown).getBitmap();
            // The shown layer, styled or plain, is stretched over the whole result; if the view
            // shows no bitmap, only the background is saved.
            canvas.drawBitmap(layer, null, new android.graphics.Rect(0, 0, result.getWidth(), result.getHeight()), null);
        }
        // BitmapHolder carries the image in both branches, and the intent carries only the MESSAGE
        // flag.
        BitmapHolder.bitmap = result;
        Intent intent = new Intent(this, PhotoEditorActivity.class);
        intent.putExtra("MESSAGE", "done");
        if ("openFromTool".equals(this.openFrom)) {
            setResult(RESULT_OK, intent);
        } else {
            // Opened from home: nobody waits for a result, so the editor is opened with the image.
            startActivity(intent);
        }
        // Finishes in both branches, so the screen does not stay open after saving.
        finish();
    }
}
