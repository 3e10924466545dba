/*
 * Builds an image from two layers over the static sourceBitmap: a background shown in previewImage
 * and a person cut-out shown in cutoutImage. onCreate sets up five panels switched by tabs, a
 * horizontal list of asset backgrounds, a row of colour swatches and a shape dialog, shows the
 * first background and then posts RemoveBgRunnable to the preview. The person layer comes from
 * removeBackground or, after erasing, from EraserBgActivity through the static resultBitmap.
 * Shapes are cut on a worker thread and handed back through a one-element array. saveImage
 * flattens whatever the two views show, at the photo's size.
 */
package com.minebex.camera360.editor.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minebex.camera360.R;

import app.editor.adapter.BackgroundAdapter;
import app.editor.callbacks.BaseActivity;
import app.editor.callbacks.DialogDismissClickListener;
import app.editor.callbacks.RemoveBgDismissListener;
import app.editor.callbacks.RemoveBgFifthPanelClickListener;
import app.editor.callbacks.RemoveBgFourthPanelClickListener;
import app.editor.callbacks.RemoveBgMaskTask;
import app.editor.callbacks.RemoveBgPanelClickListener;
import app.editor.callbacks.RemoveBgRunnable;
import app.editor.callbacks.RemoveBgSecondPanelClickListener;
import app.editor.callbacks.RemoveBgThirdPanelClickListener;
import bitmaps.AssetBitmapLoader;
import common.BitmapHolder;
import listeners.BackgroundListener;
import segmentation.ResultCallback;
import segmentation.SegmentationTask;

/**
 * Background change screen: the person cut out of sourceBitmap is put on a new background, a
 * background cut to a shape, a plain colour or the photo itself. Opened from the editor (openFrom
 * "openFromChange", request 900); save returns MESSAGE "done" with the image in BitmapHolder.
 */
public class RemoveBgActivity extends BaseActivity implements View.OnClickListener, BackgroundListener {
    /** Backgrounds in background/NAME.webp. */
    public static final String[] BACKGROUND_NAMES = {"bg_1", "bg_2", "bg_3", "bg_4", "bg_5", "bg_6"};
    /** Shapes a background can be cut to. */
    public static final int[] SHAPES = {R.drawable.mask_circle, R.drawable.mask_heart, R.drawable.mask_hexagon,
            R.drawable.mask_diamond, R.drawable.mask_cloud, R.drawable.mask_clover, R.drawable.mask_leaf,
            R.drawable.mask_butterfly, R.drawable.mask_paw, R.drawable.mask_twitter, R.drawable.mask_left_foot};
    /** Plain background colours. */
    public static final int[] COLORS = {0xFFFFFFFF, 0xFF000000, 0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFDD835};

    /** The photo to work on. */
    public static Bitmap sourceBitmap;
    /** The shaped background; the eraser screen also hands its cut-out back here. */
    public static Bitmap resultBitmap;

    /**
     * Copied from sourceBitmap at create time; it fixes the size of every mask, colour fill and
     * saved image, and it is the eraser's input.
     */
    public Bitmap originalBitmap;
    /**
     * Person layer drawn over the background; until a cut-out arrives it is null and saveImage
     * draws only the background.
     */
    public Bitmap cutBitmap;
    /**
     * Set by the list, the original button or a swatch; saveImage reads previewImage's drawable,
     * not this field.
     */
    public Bitmap backgroundBitmap;
    public ImageView previewImage;
    public ImageView cutoutImage;
    public ProgressBar progressBar;
    public BackgroundAdapter backgroundAdapter;
    /**
     * At most one panel is meant to be visible; panel i belongs to tabs[i], which updateControls
     * relies on.
     */
    public View firstPanel, secondPanel, thirdPanel, fourthPanel, fifthPanel;
    public View controlsLayout;
    /**
     * The order must match the panels array in updateControls, because tab i is coloured when
     * panel i is visible.
     */
    public TextView[] tabs;
    /**
     * Built once in onCreate and shown again each time the shape button is pressed.
     */
    public Dialog shapeDialog;
    public String openFrom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_bg);
        this.openFrom = getIntent().getStringExtra("openFrom");
        // Later code reads this copy, not the static field, so replacing sourceBitmap afterwards
        // does not change this screen.
        this.originalBitmap = sourceBitmap;
        this.previewImage = findViewById(R.id.previewImage);
        this.cutoutImage = findViewById(R.id.cutoutImage);
        this.progressBar = findViewById(R.id.progressBar);
        this.controlsLayout = findViewById(R.id.controlsLayout);
        this.firstPanel = findViewById(R.id.firstPanel);
        this.secondPanel = findViewById(R.id.secondPanel);
        this.thirdPanel = findViewById(R.id.thirdPanel);
        this.fourthPanel = findViewById(R.id.fourthPanel);
        this.fifthPanel = findViewById(R.id.fifthPanel);
        this.tabs = new TextView[]{findViewById(R.id.firstTab), findViewById(R.id.secondTab), findViewById(R.id.thirdTab),
                findViewById(R.id.fourthTab), findViewById(R.id.fifthTab)};
        this.tabs[0].setOnClickListener(new RemoveBgPanelClickListener(this));
        this.tabs[1].setOnClickListener(new RemoveBgSecondPanelClickListener(this));
        this.tabs[2].setOnClickListener(new RemoveBgThirdPanelClickListener(this));
        this.tabs[3].setOnClickListener(new RemoveBgFourthPanelClickListener(this));
        this.tabs[4].setOnClickListener(new RemoveBgFifthPanelClickListener(this));
        findViewById(R.id.imageViewBack).setOnClickListener(this);
        findViewById(R.id.imageViewSave).setOnClickListener(this);
        findViewById(R.id.shapeButton).setOnClickListener(this);
        findViewById(R.id.eraserButton).setOnClickListener(this);
        findViewById(R.id.originalButton).setOnClickListener(this);

        this.backgroundAdapter = new BackgroundAdapter(this);
        this.backgroundAdapter.listener = this;
        // The names are added before setAdapter, so the list is filled on its first layout without
        // a change notification.
        for (String name : BACKGROUND_NAMES) {
            this.backgroundAdapter.names.add(name);
        }
        RecyclerView backgroundList = findViewById(R.id.recyclerViewBackground);
        backgroundList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        backgroundList.setAdapter(this.backgroundAdapter);

        LinearLayout colors = findViewById(R.id.colorLayout);
        // 40 dp in pixels: at density 2.75 that is 110 px, with margins of 27 px on each side from
        // the integer division by 4.
        int swatch = Math.round(40 * getResources().getDisplayMetrics().density);
        for (int color : COLORS) {
            View view = new View(this);
            view.setBackgroundColor(color);
            // onClick's default branch tells a swatch from other views by its Integer tag and
            // reads the colour back from it.
            view.setTag(color);
            view.setOnClickListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(swatch, swatch);
            params.setMargins(swatch / 4, 0, swatch / 4, 0);
            colors.addView(view, params);
        }
        this.shapeDialog = createShapeDialog();

        // the first background of the list is the one shown at the start
        onBackgroundSelected(this.backgroundAdapter.selectedPosition);
        // hidePanels and resetOptions clear every panel and tab first, so updateControls then
        // finds only firstPanel visible and colours its tab.
        hidePanels();
        resetOptions();
        this.firstPanel.setVisibility(View.VISIBLE);
        updateControls();
        // Posted to the view's queue, so it runs once the view is attached, after onCreate
        // returns.
        this.previewImage.post(new RemoveBgRunnable(this));
    }

    /**
     * Cuts the person out: SegmentationTask takes the cached cut-out when there is one and runs the
     * model on the cached original otherwise.
     */
    public static void removeBackground(RemoveBgActivity activity) {
        new SegmentationTask(new ResultCallback() {
            @Override
            public void onResult(Bitmap bitmap) {
                // The cut-out is stretched to the original's size without filtering, whatever size
                // it came back at: a 512×512 result for a 1080×1440 photo becomes 1080×1440, so it
                // lines up in saveImage.
                int w = activity.originalBitmap.getWidth();
                int h = activity.originalBitmap.getHeight();
                // no cut-out: an empty one, which the check below reports
                activity.cutBitmap = Bitmap.createScaledBitmap(bitmap != null ? bitmap : Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888), w, h, false);
                // The toast only warns; the cut-out, empty or not, is still set as the person
                // layer below.
                if (new Palette.Builder(activity.cutBitmap).generate().getDominantSwatch() == null) {
                    Toast.makeText(activity, activity.getString(R.string.txt_not_detect_human), Toast.LENGTH_SHORT).show();
                }
                activity.cutoutImage.setImageBitmap(activity.cutBitmap);
            }
        }, activity, activity.progressBar).execute();
    }

    @Override
    public void onBackgroundSelected(int position) {
        // position indexes the adapter's names and must be below their count; position 2 loads
        // background/bg_3.webp.
        this.backgroundBitmap = AssetBitmapLoader.loadBitmap(this, "background/" + this.backgroundAdapter.names.get(position) + ".webp");
        this.previewImage.setImageBitmap(this.backgroundBitmap);
    }

    /** [0] the photo's frame, [1] shape index, both at original's size. */
    public Bitmap[] createMasks(int index, Bitmap original) {
        Bitmap frame = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        // extractAlpha keeps only the alpha channel, and drawing it with no paint uses the default
        // black, so frame is black wherever the photo is opaque and a solid black rectangle for an
        // opaque photo.
        new Canvas(frame).drawBitmap(original.extractAlpha(), 0, 0, null);
        // index must lie in 0..10, the range of SHAPES.
        Bitmap shape = BitmapFactory.decodeResource(getResources(), SHAPES[index]);
        // The shape is stretched with filtering to the photo's size, so its proportions follow the
        // photo: a square heart becomes 1080×1440 on such a photo.
        return new Bitmap[]{frame, Bitmap.createScaledBitmap(shape, original.getWidth(), original.getHeight(), true)};
    }

    /** Cuts the current background to shape index on a worker thread; the dialog's dismissal shows it. */
    public void applyShape(int index) {
        ProgressDialog dialog = new ProgressDialog(this);
        // Not cancelable, so the back key or an outside tap cannot close it; only code can dismiss
        // it.
        dialog.setCancelable(false);
        // A one-element array given to both the worker and the dismiss listener as the slot for
        // the shaped bitmap.
        Bitmap[] result = new Bitmap[1];
        // The listener is attached before show and before the thread starts, so no dismissal can
        // happen without it.
        dialog.setOnDismissListener(new RemoveBgDismissListener(this, result));
        dialog.show();
        // The worker gets originalBitmap, not the chosen background, together with the result
        // slot, the shape index and the dialog.
        new Thread(new RemoveBgMaskTask(this, result, this.originalBitmap, index, dialog)).start();
    }

    /** The shape picker: one button per shape and a close button. */
    private Dialog createShapeDialog() {
        Dialog dialog = new Dialog(this);
        LinearLayout layout = new LinearLayout(this);
        // 48 dp per button in pixels, for example 144 px at density 3.
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < SHAPES.length; i++) {
            ImageView shape = new ImageView(this);
            shape.setImageResource(SHAPES[i]);
            // A final copy of i for the inner class, so each button applies its own shape index.
            final int index = i;
            shape.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker is closed before the work starts, so only the progress dialog
                    // remains on screen.
                    dialog.dismiss();
                    applyShape(index);
                }
            });
            layout.addView(shape, new LinearLayout.LayoutParams(size, size));
        }
        ImageView close = new ImageView(this);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(new DialogDismissClickListener(dialog));
        layout.addView(close, new LinearLayout.LayoutParams(size, size));
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * Hides all five panels; callers then show one, as onCreate does with firstPanel.
     */
    public void hidePanels() {
        this.firstPanel.setVisibility(View.GONE);
        this.secondPanel.setVisibility(View.GONE);
        this.thirdPanel.setVisibility(View.GONE);
        this.fourthPanel.setVisibility(View.GONE);
        this.fifthPanel.setVisibility(View.GONE);
    }

    /** Greys every tab. */
    public void resetOptions() {
        for (TextView tab : this.tabs) {
            tab.setTextColor(getResources().getColor(R.color.iconColor));
        }
    }

    /** Marks the tab of the shown panel. */
    public void updateControls() {
        // It only colours tabs and never greys them, so callers run resetOptions first; if several
        // panels were visible, each of their tabs would be marked.
        View[] panels = {this.firstPanel, this.secondPanel, this.thirdPanel, this.fourthPanel, this.fifthPanel};
        for (int i = 0; i < panels.length; i++) {
            if (panels[i].getVisibility() == View.VISIBLE) {
                this.tabs[i].setTextColor(getResources().getColor(R.color.mainColor));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewBack:
                onBackPressed();
                break;
            case R.id.imageViewSave:
                saveImage();
                break;
            case R.id.shapeButton:
                this.shapeDialog.show();
                break;
            case R.id.originalButton:
                // The photo itself becomes the background, as the same bitmap object rather than a
                // copy.
                this.backgroundBitmap = this.originalBitmap;
                this.previewImage.setImageBitmap(this.backgroundBitmap);
                break;
            case R.id.eraserButton:
                // EraserBgActivity's static inputs are set before it starts; its cut-out comes
                // back in resultBitmap, which onActivityResult takes under request 1024.
                EraserBgActivity.sourceBitmap = this.originalBitmap;
                EraserBgActivity.targetWidth = this.originalBitmap.getWidth();
                EraserBgActivity.targetHeight = this.originalBitmap.getHeight();
                Intent intent = new Intent(this, EraserBgActivity.class);
                intent.putExtra("openFrom", "openFromRemoveBg");
                startActivityForResult(intent, 1024);
                break;
            default:
                // a colour swatch
                if (view.getTag() instanceof Integer) {
                    // Each tap allocates a new bitmap of the photo's size and fills every pixel
                    // with the tag's colour.
                    this.backgroundBitmap = Bitmap.createBitmap(this.originalBitmap.getWidth(), this.originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    this.backgroundBitmap.eraseColor((Integer) view.getTag());
                    this.previewImage.setImageBitmap(this.backgroundBitmap);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The eraser leaves its cut-out in resultBitmap; it becomes the person layer.
        if (requestCode == 1024 && resultCode == RESULT_OK && resultBitmap != null) {
            this.cutBitmap = resultBitmap;
            this.cutoutImage.setImageBitmap(this.cutBitmap);
        }
    }

    /** Draws the shown background and the person over it at the photo's size, and returns it. */
    public void saveImage() {
        // The output always has the photo's size, and both layers are stretched into the full
        // frame, so a background of another size is scaled to fit.
        Bitmap result = Bitmap.createBitmap(this.originalBitmap.getWidth(), this.originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect frame = new Rect(0, 0, result.getWidth(), result.getHeight());
        // What previewImage shows is saved, not backgroundBitmap; a drawable that is not a
        // BitmapDrawable leaves the background transparent.
        Drawable background = this.previewImage.getDrawable();
        if (background instanceof BitmapDrawable) {
            canvas.drawBitmap(((BitmapDrawable) background).getBitmap(), null, frame, null);
        }
        // With no cut-out yet, only the background is saved.
        if (this.cutBitmap != null) {
            canvas.drawBitmap(this.cutBitmap, null, frame, null);
        }
        // The image goes back through the static BitmapHolder; the intent carries only the MESSAGE
        // flag.
        BitmapHolder.bitmap = result;
        Intent intent = new Intent(this, PhotoEditorActivity.class);
        intent.putExtra("MESSAGE", "done");
        setResult(RESULT_OK, intent);
        finish();
    }
}
