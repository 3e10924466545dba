/*
 * Shared engine of the body tools: a subclass supplies only sourcePoint, and this class owns the
 * pixel buffers, the view-to-photo mapping and the touch cycle. The constructor copies the photo
 * into result and sourcePixels, clones those into resultPixels, and replaces toolView's children
 * with itself. onSizeChanged must run before touches map correctly. Each MOVE and UP calls render,
 * which fills resultPixels by sampling sourcePixels, and UP then calls commit.
 */
package body;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.minebex.camera360.editor.activities.BodyActivity;

/**
 * Base of the body tools. It puts itself into the tool view, shows the photo fitted to it, and maps
 * each drag to photo pixels: while the finger moves, every pixel of the result is read from the
 * point of the photo (as it was when the drag began) that the tool's sourcePoint gives; when the
 * finger lifts, the result becomes the activity's photo.
 */
public abstract class BodyTool extends View {
    public final BodyActivity activity;
    public Bitmap result;
    protected int[] sourcePixels;
    protected int[] resultPixels;
    protected int width;
    protected int height;
    /** Drag start and current point, in photo pixels. */
    protected float startX, startY, endX, endY;
    /** Radius of the touched region, in photo pixels. */
    protected float radius;
    private final Matrix toView = new Matrix();
    private final Matrix toPhoto = new Matrix();

    public BodyTool(Bitmap bitmap, BodyActivity activity, View toolView) {
        super(activity);
        this.activity = activity;
        // result is a mutable ARGB_8888 copy, so render can write into it without touching the
        // bitmap it was given.
        this.result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.sourcePixels = new int[width * height];
        this.result.getPixels(sourcePixels, 0, width, 0, 0, width, height);
        this.resultPixels = sourcePixels.clone();
        // Example: a 1000x800 photo gives a radius of 160; a photo under 40 px on its short side
        // gets the floor of 8.
        this.radius = Math.max(8f, Math.min(width, height) / 5f);
        ViewGroup group = (ViewGroup) toolView;
        group.removeAllViews();
        group.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Writes into out the photo point (x, y) of the result is read from, for the current drag.
     */
    protected abstract void sourcePoint(int x, int y, float[] out);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // CENTER keeps the aspect ratio and centres the photo. toPhoto is the inverse, so a touch
        // outside the photo maps outside 0..width, and render clamps it.
        toView.setRectToRect(new RectF(0, 0, width, height), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        toView.invert(toPhoto);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(result, toView, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        toPhoto.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN only records the point; a tap with no move still renders and commits on UP,
                // with end equal to start.
                startX = endX = point[0];
                startY = endY = point[1];
                return true;
            case MotionEvent.ACTION_MOVE:
                endX = point[0];
                endY = point[1];
                render();
                return true;
            case MotionEvent.ACTION_UP:
                endX = point[0];
                endY = point[1];
                render();
                commit();
                return true;
            default:
                return false;
        }
    }

    /**
     * Rebuilds the result from the photo as it was when the drag began.
     */
    public void render() {
        float[] out = new float[2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                sourcePoint(x, y, out);
                // Nearest-pixel sampling: the source point is rounded, then clamped into the
                // photo, so -3.4 becomes 0 and width+2 becomes width-1.
                int sx = Math.min(width - 1, Math.max(0, Math.round(out[0])));
                int sy = Math.min(height - 1, Math.max(0, Math.round(out[1])));
                // Reading only from sourcePixels, never resultPixels, keeps the MOVE events of one
                // drag from compounding on each other.
                resultPixels[y * width + x] = sourcePixels[sy * width + sx];
            }
        }
        result.setPixels(resultPixels, 0, width, 0, 0, width, height);
        invalidate();
    }

    /**
     * Keeps the drag's result: it becomes the start of the next drag and the activity's photo.
     */
    public void commit() {
        // After this copy, the next drag samples the committed result instead of the original
        // photo.
        System.arraycopy(resultPixels, 0, sourcePixels, 0, sourcePixels.length);
        // The activity gets its own copy because result keeps being rewritten by later drags.
        activity.applyToolResult(result.copy(Bitmap.Config.ARGB_8888, true));
    }

    /** 1 at the centre of the region, falling smoothly to 0 at distance radius. */
    protected float falloff(float distance) {
        if (distance >= radius) {
            return 0f;
        }
        // Example: at half the radius, t is 0.75 and the falloff is 0.5625.
        float t = 1f - (distance * distance) / (radius * radius);
        return t * t;
    }
}
