/*
 * Shows the photo with the person cut out above it, and lets the user put a coloured glow and wing
 * artwork behind the person, then composes those layers into one bitmap at the photo's size.
 * onCreate binds the views, builds the colour swatches and the wing list, shows the neon menu and
 * posts NeonRunnable. startProcessing runs the progress timer and SegmentationTask, whose
 * NeonBitmapCallback receives the result. applyNeon works from cutBitmap, so it does nothing until
 * a cut-out exists. saveImage stacks the photo, glow, wings and cut-out, each at its view's alpha,
 * and ends the screen as the drip screen does.
 */
package com.minebex.camera360.editor.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.minebex.camera360.R;

import java.util.ArrayList;

import app.editor.adapter.WingAdapter;
import app.editor.callbacks.BaseActivity;
import app.editor.callbacks.NeonAlphaListener;
import app.editor.callbacks.NeonBackClickListener;
import app.editor.callbacks.NeonBitmapCallback;
import app.editor.callbacks.NeonWingsTabClickListener;
import app.editor.callbacks.NeonEraserClickListener;
import app.editor.callbacks.NeonInitListener;
import app.editor.callbacks.NeonProgressTimer;
import app.editor.callbacks.NeonRunnable;
import app.editor.callbacks.NeonToolbarResetListener;
import bitmaps.AssetBitmapLoader;
import common.BitmapHolder;
import listeners.WingListener;
import segmentation.SegmentationTask;

/**
 * Neon screen: cuts the person out of sourceBitmap and lays effect layers around it: a neon glow
 * (tab 1) and wings (tab 4), behind the person, with one opacity for both. Opened from the editor
 * (openFrom "openFromTool", request 900) or from a home tile, like the drip screen.
 */
public class NeonActivity extends BaseActivity implements View.OnClickListener, WingListener {
    /** Neon colours offered in the neon menu. */
    public static final int[] NEON_COLORS = {0xFF00E5FF, 0xFFFF00E5, 0xFF76FF03, 0xFFFFEA00, 0xFFFF3D00};
    /** Wings: wing/icon/NAME.webp is the thumbnail, wing/NAME.webp the artwork. */
    public static final String[] WING_NAMES = {"wing_1", "wing_2", "wing_3", "wing_4", "wing_5", "wing_6"};

    /** The photo to work on. */
    public static Bitmap sourceBitmap;
    /** The cut-out the eraser screen hands back. */
    public static Bitmap cutoutBitmap;
    /** The wing layer; shares the effect opacity with neonOverlay. */
    public static View sharedNeonOverlay;

    /**
     * Taken from sourceBitmap in onCreate; wings are scaled to it, and the saved image has its
     * size.
     */
    public Bitmap originalBitmap;
    /**
     * While null, applyNeon returns at once.
     */
    public Bitmap cutBitmap;
    public ImageView photoView;
    public ImageView cutoutImageView;
    public ImageView neonOverlay;
    public ProgressBar progressBar;
    public SeekBar alphaSeekBar;
    public int progressTicks;
    public String openFrom;
    public WingAdapter wingAdapter;
    public ArrayList<String> tabFourItems = new ArrayList<>();
    public ImageView firstTabIcon, secondTabIcon, thirdTabIcon, fourthTabIcon;
    public TextView firstTabText, secondTabText, thirdTabText, fourthTabText;
    /** Tab 1's panel (the neon tools) and the list panel of the other tabs. */
    public View firstTabPanel, otherTabPanel;
    /**
     * Created with the activity, so showMenu can be called in onCreate before any tab is touched.
     */
    public MenuController menuController = new MenuController();
    public View neonMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neon);
        this.openFrom = getIntent().getStringExtra("openFrom");
        MobileAds.initialize(this, new NeonInitListener());

        this.originalBitmap = sourceBitmap;
        this.photoView = findViewById(R.id.photoView);
        this.cutoutImageView = findViewById(R.id.cutoutImageView);
        this.neonOverlay = findViewById(R.id.neonOverlay);
        // Kept in a static field typed as View; onWingSelected and saveImage cast it to ImageView,
        // so the wingOverlay element must be an ImageView.
        sharedNeonOverlay = findViewById(R.id.wingOverlay);
        this.progressBar = findViewById(R.id.progressBar);
        // The photo is shown at once; only the cut-out waits for segmentation.
        this.photoView.setImageBitmap(this.originalBitmap);

        this.alphaSeekBar = findViewById(R.id.alphaSeekBar);
        this.alphaSeekBar.setOnSeekBarChangeListener(new NeonAlphaListener(this));
        findViewById(R.id.imageViewBack).setOnClickListener(new NeonBackClickListener(this));
        findViewById(R.id.imageViewSave).setOnClickListener(this);

        this.firstTabIcon = findViewById(R.id.firstTabIcon);
        this.secondTabIcon = findViewById(R.id.secondTabIcon);
        this.thirdTabIcon = findViewById(R.id.thirdTabIcon);
        this.fourthTabIcon = findViewById(R.id.fourthTabIcon);
        this.firstTabText = findViewById(R.id.firstTabText);
        this.secondTabText = findViewById(R.id.secondTabText);
        this.thirdTabText = findViewById(R.id.thirdTabText);
        this.fourthTabText = findViewById(R.id.fourthTabText);
        this.firstTabPanel = findViewById(R.id.firstTabPanel);
        this.otherTabPanel = findViewById(R.id.otherTabPanel);
        this.neonMenu = findViewById(R.id.neonMenu);
        findViewById(R.id.firstTab).setOnClickListener(new NeonToolbarResetListener(this));
        findViewById(R.id.secondTab).setOnClickListener(new NeonEraserClickListener(this));
        findViewById(R.id.fourthTab).setOnClickListener(new NeonWingsTabClickListener(this));

        // one swatch per neon colour in the neon menu
        LinearLayout colors = findViewById(R.id.neonColorLayout);
        // 40 dp in pixels: at density 2.0 a swatch is 80 px square, with 20 px margins left and
        // right.
        int swatch = Math.round(40 * getResources().getDisplayMetrics().density);
        for (int color : NEON_COLORS) {
            View view = new View(this);
            view.setBackgroundColor(color);
            // The colour is stored as the view's tag; onClick uses an Integer tag to tell swatches
            // from the save button.
            view.setTag(color);
            view.setOnClickListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(swatch, swatch);
            params.setMargins(swatch / 4, 0, swatch / 4, 0);
            colors.addView(view, params);
        }

        for (String name : WING_NAMES) {
            this.tabFourItems.add(name);
        }
        this.wingAdapter = new WingAdapter(this);
        // Wing picks come back through onWingSelected, the WingListener method this activity
        // implements.
        this.wingAdapter.listener = this;
        RecyclerView wingList = findViewById(R.id.recyclerViewWing);
        wingList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        wingList.setAdapter(this.wingAdapter);
        // The neon menu is shown first; MenuController hides it when a different menu is shown.
        this.menuController.showMenu(this.neonMenu);

        this.cutoutImageView.post(new NeonRunnable(this));
    }

    /** Starts the cut-out and its progress. */
    public static void startProcessing(NeonActivity activity) {
        new NeonProgressTimer(activity, activity.progressBar).start();
        new SegmentationTask(new NeonBitmapCallback(activity), activity, activity.progressBar).execute();
    }

    /** A glow of the given colour around the cut-out, shown behind the person. */
    public void applyNeon(int color) {
        if (this.cutBitmap == null) {
            return;
        }
        // extractAlpha keeps only the cut-out's alpha, so the glow takes the person's outline but
        // none of the person's colours.
        Bitmap alpha = this.cutBitmap.extractAlpha();
        Bitmap glow = Bitmap.createBitmap(this.cutBitmap.getWidth(), this.cutBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // The blur radius scales with the larger side, so the glow looks alike at any resolution:
        // a 2000x1500 cut-out gets 2000 / 40 = 50 px. OUTER draws the blur only outside the shape,
        // which leaves the person's area clear.
        paint.setMaskFilter(new BlurMaskFilter(Math.max(glow.getWidth(), glow.getHeight()) / 40f, BlurMaskFilter.Blur.OUTER));
        // Drawing an alpha-only bitmap with a paint fills its shape with the paint's colour, so
        // the glow takes color.
        new Canvas(glow).drawBitmap(alpha, 0, 0, paint);
        // A new glow replaces the previous one, so only one colour is shown at a time.
        this.neonOverlay.setImageBitmap(glow);
    }

    @Override
    public void onWingSelected(int position) {
        // position indexes the adapter's names; for wing_3 this loads wing/wing_3.webp.
        Bitmap wing = AssetBitmapLoader.loadBitmap(this, "wing/" + this.wingAdapter.names.get(position) + ".webp");
        // at the photo's size, like the other layers
        ((ImageView) sharedNeonOverlay).setImageBitmap(Bitmap.createScaledBitmap(wing, this.originalBitmap.getWidth(), this.originalBitmap.getHeight(), true));
    }

    @Override
    public void onClick(View view) {
        // The save button is checked first; any other view that reaches here with an Integer tag
        // is a swatch, and its tag is the colour.
        if (view.getId() == R.id.imageViewSave) {
            saveImage();
        } else if (view.getTag() instanceof Integer) {
            applyNeon((Integer) view.getTag());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The eraser leaves its cut-out in cutoutBitmap; it replaces the person layer.
        if (requestCode == 1024 && resultCode == RESULT_OK && cutoutBitmap != null) {
            this.cutBitmap = cutoutBitmap;
            this.cutoutImageView.setImageBitmap(this.cutBitmap);
        }
    }

    /** Draws the photo, the effect layers at their opacity and the person, at the photo's size. */
    public void saveImage() {
        // Same size as the photo; every layer below is stretched to this frame, so layers of other
        // sizes are scaled, not cropped.
        Bitmap result = Bitmap.createBitmap(this.originalBitmap.getWidth(), this.originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect frame = new Rect(0, 0, result.getWidth(), result.getHeight());
        canvas.drawBitmap(this.originalBitmap, null, frame, null);
        // The order sets the stacking: glow, then wings, then the person on top, so both effects
        // sit behind the person.
        for (ImageView layer : new ImageView[]{this.neonOverlay, (ImageView) sharedNeonOverlay, this.cutoutImageView}) {
            Drawable drawable = layer.getDrawable();
            // Layers with no bitmap yet, such as an unused glow or wing, are skipped.
            if (drawable instanceof BitmapDrawable) {
                Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                // Each layer keeps its on-screen opacity: a view alpha of 0.5 becomes paint alpha
                // Math.round(127.5) = 128.
                paint.setAlpha(Math.round(layer.getAlpha() * 255));
                canvas.drawBitmap(((BitmapDrawable) drawable).getBitmap(), null, frame, paint);
            }
        }
        // BitmapHolder carries the image, and the intent carries only the MESSAGE flag.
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

    /** Keeps one menu of the screen shown at a time. */
    public static final class MenuController {
        /**
         * The menu shown last, or null before the first call.
         */
        public View shownMenu;

        public void showMenu(View menu) {
            // Only a different menu is hidden, so showing the current menu again leaves it
            // visible.
            if (this.shownMenu != null && this.shownMenu != menu) {
                this.shownMenu.setVisibility(View.GONE);
            }
            menu.setVisibility(View.VISIBLE);
            this.shownMenu = menu;
        }
    }
}
