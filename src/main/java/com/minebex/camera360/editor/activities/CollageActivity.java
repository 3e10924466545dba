/*
 * Loads the chosen photos as downsampled bitmaps and lets the user pick a template, background
 * colour and cell spacing for one square CollageView. The view rebuilds the templates for its side
 * whenever its size changes. setTemplate turns each of the template's polygons into a
 * CollageFrame, reusing photos in turn when there are more cells than photos. save renders the
 * view to a bitmap, writes it to a file and starts ShareActivity with the file's path. Back builds
 * a confirm dialog and hands it to the button listeners.
 */
package com.minebex.camera360.editor.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.minebex.camera360.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.collage.CollageFrame;
import app.collage.FrameHandler;
import app.editor.adapter.IconAdapter;
import app.editor.callbacks.BaseActivity;
import app.editor.callbacks.CollageDismissClickListener;
import app.editor.callbacks.CollageInitListener;
import app.layout.CellLayout;
import app.layout.GridSubdivisionLayout;
import app.layout.ShapeMaskLayout;
import app.layout.ShapeMaskResource;
import app.layouts.LayoutPanel;
import app.splash.ActionClickListener;
import storage.ImageSaver;

/**
 * Collage screen: the photos chosen in the gallery (extra "selected_image_path": a list of paths,
 * or one path) placed in the cells of a template, with rows for the template, the background
 * colour and the spacing between cells. Save writes the collage to a file and opens the share
 * screen; Back asks before leaving.
 */
public class CollageActivity extends BaseActivity {
    /**
     * Read first as a list of strings, then as a single string.
     */
    public static final String EXTRA_PATHS = "selected_image_path";
    /** The chosen template. */
    public static int layoutIndex;
    /** The row shown: 0 templates, 1 colours, 2 spacing. */
    public static int currentMode;
    public static final int[] COLORS = {R.color.white, R.color.black, R.color.collage_red, R.color.collage_yellow,
            R.color.collage_green, R.color.collage_blue, R.color.collage_pink, R.color.collage_gray};
    public static final int[] SPACINGS = {R.drawable.collage_space_0, R.drawable.collage_space_1,
            R.drawable.collage_space_2, R.drawable.collage_space_3, R.drawable.collage_space_4};

    public CollageView collageView;
    public final ArrayList<Bitmap> photos = new ArrayList<>();
    public LayoutPanel layoutPanel;
    public View[] rows;
    public Dialog exitDialog;

    /** Every template, built for a square of side size. */
    public static List<CellLayout> allTemplates(int size) {
        // Grid templates come first and shape-mask templates after, so one index counts across
        // both. The thumbnails and the view both use this order, which keeps their indexes
        // aligned.
        List<CellLayout> templates = new ArrayList<>(new GridSubdivisionLayout(size, size).cells);
        templates.addAll(new ShapeMaskLayout(size, size).cells);
        return templates;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        MobileAds.initialize(this, new CollageInitListener());
        layoutIndex = 0;
        // A list extra takes precedence; a single string is wrapped into a one-item list.
        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        if (paths == null && getIntent().getStringExtra(EXTRA_PATHS) != null) {
            paths = new ArrayList<>();
            paths.add(getIntent().getStringExtra(EXTRA_PATHS));
        }
        if (paths != null) {
            for (String path : paths) {
                // Photos that fail to decode are skipped, so photos can be shorter than paths.
                Bitmap bitmap = decode(path, 1024);
                if (bitmap != null) {
                    photos.add(bitmap);
                }
            }
        }
        // With no photos the screen still opens, and every cell is drawn as plain background.
        if (photos.isEmpty()) {
            Toast.makeText(this, R.string.collage_no_photo, Toast.LENGTH_SHORT).show();
        }

        collageView = new CollageView(this);
        ((ViewGroup) findViewById(R.id.collageContainer)).addView(collageView);

        // Thumbnails 56 dp wide, for example 168 px at density 3.
        int thumb = (int) (56 * getResources().getDisplayMetrics().density);
        layoutPanel = new LayoutPanel(this, new CollageEventListener(this));
        // Each thumbnail's tag holds its template index.
        layoutPanel.setTemplates(allTemplates(thumb), thumb, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTemplate((Integer) v.getTag());
            }
        });
        ((ViewGroup) findViewById(R.id.layoutPanelScroll)).addView(layoutPanel);

        int selectedColor = ContextCompat.getColor(this, R.color.mainColor);
        RecyclerView colorRow = findViewById(R.id.recyclerViewColor);
        colorRow.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorRow.setAdapter(new IconAdapter(COLORS, new PaintColorListener(this), Color.TRANSPARENT, selectedColor, true, true));
        RecyclerView valueRow = findViewById(R.id.recyclerViewValue);
        valueRow.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        valueRow.setAdapter(new IconAdapter(SPACINGS, new CollageValueListener(this), Color.TRANSPARENT, selectedColor, false, true));

        // Ordered to match the currentMode values and the tab order below.
        rows = new View[]{findViewById(R.id.layoutPanelScroll), colorRow, valueRow};
        int[] tabs = {R.id.textViewLayoutTab, R.id.textViewColorTab, R.id.textViewSpaceTab};
        for (int i = 0; i < tabs.length; i++) {
            // Copied to a final local so each listener keeps its own index.
            final int mode = i;
            findViewById(tabs[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRow(mode);
                }
            });
        }
        // The template row is shown first.
        showRow(0);
        findViewById(R.id.imageViewSaveCollage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.imageViewCloseCollage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /** Decodes the image at path, halved until no side exceeds maxSide. */
    public static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size. The sample size then doubles until the larger side
        // divided by it is at most maxSide. For example, 4000x3000 with maxSide 1024 gives 2000 at
        // 2, which is too large, and 1000 at 4, so inSampleSize is 4.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public void showRow(int mode) {
        // The row at index mode is shown; the other rows are removed from layout.
        currentMode = mode;
        for (int i = 0; i < rows.length; i++) {
            rows[i].setVisibility(i == mode ? View.VISIBLE : View.GONE);
        }
    }

    public void selectTemplate(int index) {
        layoutIndex = index;
        // layoutIndex is kept so that a later size change restores the same template.
        layoutPanel.select(index);
        collageView.setTemplate(index);
    }

    public void save() {
        // Renders at the view's on-screen size.
        Bitmap bitmap = collageView.render();
        try {
            File file = ImageSaver.saveBitmap(this, bitmap, new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()));
            Intent intent = new Intent(this, ShareActivity.class);
            intent.putExtra("path", file.getAbsolutePath());
            startActivity(intent);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Oop! Something went wrong", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // A new dialog on each Back press; both button listeners receive this dialog.
        exitDialog = new Dialog(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(32, 32, 32, 32);
        TextView message = new TextView(this);
        message.setText(R.string.collage_exit);
        content.addView(message);
        Button yes = new Button(this);
        yes.setId(R.id.buttonExitYes);
        yes.setText(R.string.ok);
        yes.setOnClickListener(new CollageDismissClickListener(this, exitDialog));
        content.addView(yes);
        Button no = new Button(this);
        no.setId(R.id.buttonExitNo);
        no.setText(R.string.cancel);
        no.setOnClickListener(new ActionClickListener(exitDialog, 1));
        content.addView(no);
        exitDialog.setContentView(content);
        exitDialog.show();
    }

    /**
     * Draws the photos in the cells of the chosen template over the background paint, the cells
     * spaced by the chosen value. A drag moves a photo in its cell; a tap pulses it (PulseAnimator).
     */
    public static class CollageView extends View {
        /**
         * The source of the photos, through activity.photos.
         */
        public final CollageActivity activity;
        /**
         * Background paint; onDraw creates a white one if it is still null.
         */
        public Paint paint;
        /**
         * Gap between cells in px. Every cell is inset by half of it on each side, so neighbouring
         * photos end up a full spacing apart.
         */
        public int spacing;
        public List<CellLayout> templates;
        public final List<CollageFrame> frames = new ArrayList<>();
        public final FrameHandler frameHandler;
        private final Paint photoPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        /**
         * Mask bitmaps decoded once per resource id and kept for the life of the view.
         */
        private final Map<Integer, Bitmap> masks = new HashMap<>();
        // Pulse animation state, advanced by PulseAnimator.
        public long lastTime;
        public int speedFactor = 16;
        public int frame;
        public int half = 6;
        public int total = 12;
        public int offset;
        public long delay = 16;
        /**
         * After pulse, this is the pulsing frame's own matrix, so changes to it move that photo.
         */
        public Matrix matrix = new Matrix();
        /**
         * The frame's matrix at the start of the pulse. applyFrame scales from this each step, so
         * the steps don't compound.
         */
        public final Matrix initialMatrix = new Matrix();
        /**
         * Index of the frame being pulsed; setTemplate resets it to 0.
         */
        public int index;
        public final Rect dirty = new Rect();

        public CollageView(CollageActivity activity) {
            super(activity);
            this.activity = activity;
            this.frameHandler = new FrameHandler(frames, new CollageCallback(this));
            // DST_IN keeps the photo only where the mask is opaque, which gives the cell its
            // shape.
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // A square of the smaller offered side; for example, 1080x1500 gives 1080x1080.
            int side = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
            setMeasuredDimension(side, side);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Templates are built in pixels for the actual side, so a size change rebuilds them
            // and rebuilds the frames of the chosen template.
            templates = allTemplates(Math.min(w, h));
            setTemplate(layoutIndex);
        }

        /** Places the photos, in turn, in the cells of template index. */
        public void setTemplate(int index) {
            // Before the first size change there are no templates; the index stays in layoutIndex
            // and is applied then.
            if (templates == null) {
                return;
            }
            frames.clear();
            this.index = 0;
            CellLayout template = templates.get(index);
            List<Bitmap> photos = activity.photos;
            // One frame per polygon, with photo i modulo the photo count. For example, 2 photos in
            // 5 cells go 0,1,0,1,0.
            for (int i = 0; i < template.polygons.size(); i++) {
                CollageFrame.Area area = new CollageFrame.Area(template.polygons.get(i));
                for (ShapeMaskResource mask : template.masks) {
                    // The mask whose index matches this polygon is attached; if several match, the
                    // last one wins.
                    if (mask.index == i) {
                        area.maskRes = mask.maskRes;
                    }
                }
                frames.add(new CollageFrame(photos.isEmpty() ? null : photos.get(i % photos.size()), area));
            }
            invalidate();
        }

        /** The spacing row: value steps of 4 dp between the cells. */
        public void setValue(int value) {
            // For example, value 2 at density 2.75 gives 22 px.
            spacing = (int) (value * 4 * getResources().getDisplayMetrics().density);
            invalidate();
        }

        /** Pulses the frame at index once. */
        public void pulse(int index) {
            this.index = index;
            frame = 0;
            // The frame's matrix object itself, not a copy.
            matrix = frames.get(index).matrix;
            initialMatrix.set(matrix);
            lastTime = System.nanoTime();
            // Runs on the UI thread after this call has returned.
            post(new PulseAnimator(this));
        }

        /** The pulse at step value: the frame's photo zoomed by value percent about its cell centre. */
        public void applyFrame(int value, Matrix m) {
            // The first area's bounds give the centre of the zoom.
            RectF bounds = frames.get(index).areas[0].bounds;
            m.set(initialMatrix);
            // For example, value 6 scales by 1.06, always starting again from initialMatrix.
            m.postScale(1f + value / 100f, 1f + value / 100f, bounds.centerX(), bounds.centerY());
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean handled = frameHandler.onTouch(this, event);
            // Read straight after onTouch handles the event, so it reflects this event.
            if (frameHandler.tapped) {
                pulse(frameHandler.selected);
            }
            return handled;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (paint == null) {
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
            }
            // The background fills the whole view and shows through the gaps left by spacing.
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            for (CollageFrame collageFrame : frames) {
                // A frame with no photo leaves its cells showing the background.
                if (collageFrame.photo == null) {
                    continue;
                }
                for (CollageFrame.Area area : collageFrame.areas) {
                    RectF cell = new RectF(area.bounds);
                    cell.inset(spacing / 2f, spacing / 2f);
                    // Each cell gets its own layer, so the DST_IN mask cuts only this photo and
                    // not the background.
                    int layer = canvas.saveLayer(cell, null);
                    // Clipping to both the polygon and the inset rectangle applies the template's
                    // shape and the spacing.
                    canvas.clipPath(area.path);
                    canvas.clipRect(cell);
                    canvas.drawBitmap(collageFrame.photo, collageFrame.matrix, photoPaint);
                    if (area.maskRes != 0) {
                        // The mask is stretched over the inset cell.
                        canvas.drawBitmap(mask(area.maskRes), null, cell, maskPaint);
                    }
                    canvas.restoreToCount(layer);
                }
            }
        }

        private Bitmap mask(int res) {
            if (!masks.containsKey(res)) {
                masks.put(res, BitmapFactory.decodeResource(getResources(), res));
            }
            return masks.get(res);
        }

        /** The collage as a bitmap of the view's size. */
        public Bitmap render() {
            // At least 1x1, so an unmeasured view still yields a bitmap. draw runs the full
            // drawing pass, so the saved image matches the screen.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            draw(new Canvas(bitmap));
            return bitmap;
        }
    }
}
