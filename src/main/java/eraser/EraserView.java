/*
 * Touches are converted from view pixels to image pixels with viewScale and offset and traced into
 * livePath. Each path is drawn straight onto a working copy of the image and then recorded as a
 * step by addStep. Undo and redo move currentIndex, and a fresh copy of baseBitmap followed by
 * redrawHistory rebuilds the image. An auto pick stores its pixel mask, which ThresholdTask can
 * recompute off the UI thread before replaying. setImageBitmap must run first, and edits need
 * setDrawing(true).
 */
package eraser;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The background eraser. It shows the imported image fitted into the space its parent gives it and
 * edits a copy of it: MODE 1 erases along the finger, 4 restores the imported pixels, 3 cuts with a
 * lasso (inside or outside), 2 erases the area of similar colour around a tapped point, 0 leaves
 * touches to the parent (zoom). Every edit is one history step, kept at the same index in paths
 * and steps; currentIndex is the last applied step, -1 for none. The brush point sits offset
 * pixels above the finger.
 */
public class EraserView extends View {

    /**
     * Receives how many steps can be undone or redone and whether that button should be enabled;
     * addStep reports currentIndex + 1 undoable steps and no redoable ones.
     */
    public interface UndoRedoListener {
        void updateUndoIcon(int count, boolean enabled);

        void updateRedoIcon(int count, boolean enabled);
    }

    public interface ActionListener {
    }

    public static final int MODE_ZOOM = 0;
    public static final int MODE_ERASE = 1;
    public static final int MODE_AUTO = 2;
    public static final int MODE_LASSO = 3;
    public static final int MODE_RESTORE = 4;

    /** One history step; its path is the entry of paths at the same index. */
    public static final class Step {
        /**
         * Fixed when the step is made, so replay uses the width and cut side of that moment; only
         * region may change later, when ThresholdTask swaps in a new mask.
         */
        public final int mode;
        public final float strokeWidth;
        public final boolean cutInside;
        // For MODE_AUTO: 1 where the pick erased the pixel.
        public byte[] region;

        Step(int mode, float strokeWidth, boolean cutInside, byte[] region) {
            this.mode = mode;
            this.strokeWidth = strokeWidth;
            this.cutInside = cutInside;
            this.region = region;
        }
    }

    // The image before the latest auto pick; the threshold task picks again from it.
    public static Bitmap sourceBitmap;

    /**
     * Immutable copy of the first image; later setImageBitmap calls never replace it, and it backs
     * restorePaint's shader.
     */
    public Bitmap baseBitmap;
    /**
     * Parallel lists of equal length; entries after currentIndex are undone steps, kept for redo
     * until addStep cuts them off.
     */
    public final ArrayList<Path> paths = new ArrayList<>();
    public final List<Step> steps = new ArrayList<>();
    public int currentIndex = -1;
    public boolean touched;
    public UndoRedoListener undoRedoListener;
    public ActionListener actionListener;
    // The point of the latest auto pick, in image pixels; null before the first.
    public PointF selection;
    /**
     * Touches are refused while this is true; ThresholdTask only clears it, so whoever starts the
     * task must set it.
     */
    public boolean taskRunning;
    public Dialog dialog;

    private Bitmap currentBitmap;
    private Canvas currentCanvas;
    private boolean drawing;
    private int mode = MODE_ERASE;
    /**
     * In view pixels. It is the cursor's radius, and strokes are 2 * radius / viewScale image
     * pixels wide, so a stroke matches the cursor on screen: with viewScale 0.5 and radius 20, a
     * stroke is 80 image pixels wide.
     */
    private int radius = 20;
    private int threshold = 30;
    private int offset;
    private boolean cutInside = true;
    /**
     * View pixels per image pixel, set in onMeasure; 1 until the first measure.
     */
    private float viewScale = 1.0f;
    private final Path livePath = new Path();
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint restorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;
    private boolean fingerDown;

    public EraserView(Context context) {
        this(context, null);
    }

    public EraserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (Paint p : new Paint[]{erasePaint, restorePaint}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeCap(Paint.Cap.ROUND);
            p.setStrokeJoin(Paint.Join.ROUND);
        }
        // CLEAR zeroes the pixels under the stroke. SRC writes the shader's pixels over them,
        // alpha included, so restore brings erased pixels back instead of blending over them.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        restorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        cutPaint.setStyle(Paint.Style.FILL);
        cutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(3.0f);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setColor(Color.WHITE);
        cursorPaint.setStrokeWidth(3.0f);
    }

    /**
     * Shows a copy of the bitmap, so the caller may recycle its own. The first bitmap given is kept
     * as baseBitmap: undo and redo start again from it.
     */
    public void setImageBitmap(Bitmap bitmap) {
        currentBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        currentCanvas = new Canvas(currentBitmap);
        if (baseBitmap == null) {
            baseBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            // The shader is untransformed and currentCanvas works in image pixels, so restoring at
            // a point copies baseBitmap's pixel at that same point; this relies on later images
            // having the base's size.
            restorePaint.setShader(new BitmapShader(baseBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        requestLayout();
        invalidate();
    }

    public void setUndoRedoListener(UndoRedoListener listener) {
        this.undoRedoListener = listener;
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /** Whether touches edit the image; off, they go to the parent. */
    public void setDrawing(boolean drawing) {
        this.drawing = drawing;
    }

    public void setMODE(int mode) {
        this.mode = mode;
        livePath.reset();
    }

    public void setCutInside(boolean cutInside) {
        this.cutInside = cutInside;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** A copy of the edited image, or null before an image is set. */
    public Bitmap getFinalBitmap() {
        return currentBitmap == null ? null : currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Replays the history steps 0..currentIndex on the image shown. */
    public void redrawHistory() {
        // Draws on top of the current pixels without resetting them, so the caller starts from a
        // fresh copy of baseBitmap first, as ThresholdTask does; undone steps past currentIndex
        // are left out.
        for (int i = 0; i <= currentIndex && i < paths.size(); i++) {
            apply(paths.get(i), steps.get(i));
        }
        invalidate();
    }

    private void apply(Path path, Step step) {
        // Draws straight onto the working copy in image pixels. Erase and restore depend only on
        // the path, so drawing the growing path again on every move gives the same result as
        // drawing it once.
        switch (step.mode) {
            case MODE_ERASE:
                erasePaint.setStrokeWidth(step.strokeWidth);
                currentCanvas.drawPath(path, erasePaint);
                break;
            case MODE_RESTORE:
                restorePaint.setStrokeWidth(step.strokeWidth);
                currentCanvas.drawPath(path, restorePaint);
                break;
            case MODE_LASSO:
                // Closed on a copy, so the path kept in history stays as traced.
                Path area = new Path(path);
                area.close();
                // Cutting outside clears everything but the enclosed area.
                area.setFillType(step.cutInside ? Path.FillType.WINDING : Path.FillType.INVERSE_WINDING);
                currentCanvas.drawPath(area, cutPaint);
                break;
            case MODE_AUTO:
                clearRegion(currentBitmap, step.region);
                break;
            default:
                break;
        }
    }

    private void addStep(Path path, Step step) {
        // Cuts off the undone steps first. With five steps and currentIndex 2, steps 3 and 4 are
        // dropped and the new step becomes index 3.
        while (paths.size() > currentIndex + 1) {
            paths.remove(paths.size() - 1);
            steps.remove(steps.size() - 1);
        }
        paths.add(path);
        steps.add(step);
        currentIndex = paths.size() - 1;
        touched = true;
        if (undoRedoListener != null) {
            undoRedoListener.updateUndoIcon(currentIndex + 1, true);
            undoRedoListener.updateRedoIcon(0, false);
        }
    }

    /**
     * The pixels connected to (x, y) whose colour is within threshold of its colour (the sum of the
     * red, green and blue differences at most 3 * threshold); transparent pixels stop the spread.
     */
    static byte[] pickRegion(Bitmap bitmap, int x, int y, int threshold) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // All zero at the start, so an off-image point or a transparent seed returns a mask that
        // clears nothing.
        byte[] region = new byte[w * h];
        if (x < 0 || y < 0 || x >= w || y >= h) {
            return region;
        }
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int seed = pixels[y * w + x];
        if (Color.alpha(seed) == 0) {
            return region;
        }
        // Example: threshold 30 gives limit 90, so a pixel that differs from the seed by 40, 30
        // and 20 joins, and one that differs by 40, 30 and 21 does not.
        int limit = threshold * 3;
        // Each pixel is marked before it is pushed and is pushed at most once, so a stack of w * h
        // entries cannot overflow.
        int[] stack = new int[w * h];
        int top = 0;
        stack[top++] = y * w + x;
        region[y * w + x] = 1;
        while (top > 0) {
            int at = stack[--top];
            int px = at % w;
            int py = at / w;
            // Four neighbours (left, right, above, below); -1 marks one that would fall off the
            // image edge.
            int[] next = {px > 0 ? at - 1 : -1, px < w - 1 ? at + 1 : -1, py > 0 ? at - w : -1, py < h - 1 ? at + w : -1};
            for (int n : next) {
                if (n < 0 || region[n] != 0) {
                    continue;
                }
                int c = pixels[n];
                if (Color.alpha(c) == 0) {
                    continue;
                }
                // Measured against the seed, not the neighbour, so a slow gradient cannot carry
                // the area past the limit; alpha is not part of the sum.
                int diff = Math.abs(Color.red(c) - Color.red(seed)) + Math.abs(Color.green(c) - Color.green(seed))
                        + Math.abs(Color.blue(c) - Color.blue(seed));
                if (diff <= limit) {
                    region[n] = 1;
                    stack[top++] = n;
                }
            }
        }
        return region;
    }

    static void clearRegion(Bitmap bitmap, byte[] region) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Stops at the shorter of the two arrays, so a mask of another length does not overrun
        // either one.
        for (int i = 0; i < pixels.length && i < region.length; i++) {
            if (region[i] != 0) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /**
     * Picks the auto area again from the given image (the one before the latest pick) with the
     * current threshold, and puts it in place of that pick.
     */
    public class ThresholdTask extends AsyncTask<Void, Void, byte[]> {
        private final Bitmap from;
        private final PointF at;
        private final int limit;

        /**
         * Reads selection and threshold now, on the calling thread, so changes made while the task
         * runs do not affect this pick.
         */
        public ThresholdTask(Bitmap from) {
            this.from = from;
            this.at = selection;
            this.limit = threshold;
        }

        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(getContext(), "", "", true);
        }

        @Override
        protected byte[] doInBackground(Void... voids) {
            if (from == null || at == null) {
                return null;
            }
            return pickRegion(from, (int) at.x, (int) at.y, limit);
        }

        @Override
        protected void onPostExecute(byte[] region) {
            // Applied only while the newest applied step is still an auto pick; otherwise the new
            // mask is dropped. setImageBitmap(baseBitmap) gives a fresh working copy without
            // touching baseBitmap, and the replay then uses the new mask.
            if (region != null && currentIndex >= 0 && steps.get(currentIndex).mode == MODE_AUTO) {
                steps.get(currentIndex).region = region;
                setImageBitmap(baseBitmap);
                redrawHistory();
            }
            taskRunning = false;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (currentBitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int w = currentBitmap.getWidth();
        int h = currentBitmap.getHeight();
        // An unspecified side imposes no limit and counts as the image's own size, which caps the
        // scale at 1 on that side.
        int maxW = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? w : MeasureSpec.getSize(widthMeasureSpec);
        int maxH = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? h : MeasureSpec.getSize(heightMeasureSpec);
        // Example: a 2000x1000 image offered 1000x1500 gets min(0.5, 1.5) = 0.5 and measures
        // 1000x500.
        viewScale = Math.min((float) maxW / w, (float) maxH / h);
        if (viewScale <= 0) {
            viewScale = 1.0f;
        }
        setMeasuredDimension(Math.max(1, Math.round(w * viewScale)), Math.max(1, Math.round(h * viewScale)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentBitmap == null) {
            return;
        }
        canvas.save();
        // The bitmap and the lasso line are both in image pixels, so the line's 3 px width scales
        // with them; the cursor is drawn after restore, in view pixels.
        canvas.scale(viewScale, viewScale);
        canvas.drawBitmap(currentBitmap, 0, 0, null);
        if (mode == MODE_LASSO && !livePath.isEmpty()) {
            canvas.drawPath(livePath, linePaint);
        }
        canvas.restore();
        if (fingerDown && mode != MODE_ZOOM) {
            canvas.drawCircle(lastX, lastY - offset, radius, cursorPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are also refused while a threshold task rewrites the history.
        if (!drawing || currentBitmap == null || mode == MODE_ZOOM || taskRunning) {
            return false;
        }
        lastX = event.getX();
        lastY = event.getY();
        // Example: viewScale 0.5, offset 100 and a touch at (300, 500) give image point (600,
        // 800).
        float x = lastX / viewScale;
        float y = (lastY - offset) / viewScale;
        float width = 2.0f * radius / viewScale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                fingerDown = true;
                livePath.reset();
                livePath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only erase and restore draw during the move; a lasso is only traced here and cut
                // on release.
                if (mode == MODE_ERASE || mode == MODE_RESTORE || mode == MODE_LASSO) {
                    livePath.lineTo(x, y);
                }
                if (mode == MODE_ERASE || mode == MODE_RESTORE) {
                    apply(livePath, new Step(mode, width, cutInside, null));
                }
                break;
            case MotionEvent.ACTION_UP:
                fingerDown = false;
                if (mode == MODE_AUTO) {
                    // The image before this pick, kept for a later threshold task.
                    sourceBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, false);
                    selection = new PointF(x, y);
                    // Picked from the working copy, so areas already erased are transparent and
                    // stop the spread.
                    Step step = new Step(MODE_AUTO, width, cutInside, pickRegion(currentBitmap, (int) x, (int) y, threshold));
                    apply(livePath, step);
                    addStep(new Path(livePath), step);
                } else {
                    // A tiny extra segment, so a tap with no move still has something to draw and
                    // the round cap leaves a dot.
                    livePath.lineTo(x + 0.1f, y);
                    Step step = new Step(mode, width, cutInside, null);
                    apply(livePath, step);
                    addStep(new Path(livePath), step);
                }
                livePath.reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                fingerDown = false;
                livePath.reset();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }
}
