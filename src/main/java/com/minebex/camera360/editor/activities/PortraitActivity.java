/*
 * Shows the static sourceBitmap and, on create, starts a progress timer and a segmentation task
 * that share one progress bar. The buttons go back, open EraserBgActivity on the same photo with
 * request 1024, or store resultBitmap in BitmapHolder and finish with RESULT_OK. Bitmaps move
 * between screens only through static fields. So sourceBitmap must be set before this activity
 * starts, and EraserBgActivity's static inputs are filled just before it is launched.
 */
package com.minebex.camera360.editor.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.minebex.camera360.R;

import app.editor.callbacks.BaseActivity;
import app.editor.callbacks.PortraitBitmapCallback;
import app.editor.callbacks.PortraitProgressTimer;
import common.BitmapHolder;
import segmentation.SegmentationTask;

/**
 * Portrait ("art") screen: the person cut out of sourceBitmap is the result, refined in the eraser
 * if needed. Opened from the editor (openFrom "openFromTool", request 900); save returns MESSAGE
 * "done" with the cut-out in BitmapHolder.
 */
public class PortraitActivity extends BaseActivity implements View.OnClickListener {
    /** The photo to work on. */
    public static Bitmap sourceBitmap;
    /** The cut-out the eraser screen hands back. */
    public static Bitmap cutoutBitmap;

    /**
     * The image handed back on save; onActivityResult overwrites it with the eraser's cut-out when
     * one arrives.
     */
    public Bitmap resultBitmap;
    public ImageView previewImageView;
    public ProgressBar progressBar;
    public int progressTicks;
    public String openFrom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portrait);
        this.openFrom = getIntent().getStringExtra("openFrom");
        this.previewImageView = findViewById(R.id.previewImageView);
        this.progressBar = findViewById(R.id.progressBar);
        this.previewImageView.setImageBitmap(sourceBitmap);
        findViewById(R.id.imageViewBack).setOnClickListener(this);
        findViewById(R.id.imageViewSave).setOnClickListener(this);
        findViewById(R.id.imageViewEraser).setOnClickListener(this);

        // Started only after the layout and views are bound, because both the timer and the task
        // are given progressBar and the task also gets this activity.
        new PortraitProgressTimer(this, this.progressBar).start();
        new SegmentationTask(new PortraitBitmapCallback(this), this, this.progressBar).execute();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewBack:
                onBackPressed();
                break;
            case R.id.imageViewEraser:
                // EraserBgActivity takes its input from static fields, so they are filled before
                // startActivityForResult; the target size is the photo's own width and height.
                EraserBgActivity.sourceBitmap = sourceBitmap;
                EraserBgActivity.targetWidth = sourceBitmap.getWidth();
                EraserBgActivity.targetHeight = sourceBitmap.getHeight();
                Intent intent = new Intent(this, EraserBgActivity.class);
                intent.putExtra("openFrom", "openFromArt");
                // Request 1024 is the code onActivityResult checks before it takes the eraser's
                // cut-out.
                startActivityForResult(intent, 1024);
                break;
            case R.id.imageViewSave:
                // The image goes back through the static BitmapHolder; the result intent carries
                // only the MESSAGE flag.
                BitmapHolder.bitmap = this.resultBitmap;
                Intent result = new Intent(this, PhotoEditorActivity.class);
                result.putExtra("MESSAGE", "done");
                setResult(RESULT_OK, result);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The eraser leaves its cut-out in cutoutBitmap; it becomes the result.
        if (requestCode == 1024 && resultCode == RESULT_OK && cutoutBitmap != null) {
            this.resultBitmap = cutoutBitmap;
            this.previewImageView.setImageBitmap(this.resultBitmap);
        }
    }
}
