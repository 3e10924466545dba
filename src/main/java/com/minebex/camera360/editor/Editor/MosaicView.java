/*
 * Records touch strokes over the image and replays them on every draw, so each stroke either cuts
 * the image away or paints it back. On touch-down a new Path and Stroke are created. The same
 * Stroke object is pushed onto strokes and undoStack, and redoStack is emptied. Later moves and
 * the lift extend that Path in place, so the stroke already pushed grows without being pushed
 * again. Each stroke's paint is chosen once, at touch-down, from mosaicItem and the current
 * drawable, so changing the item affects only later strokes.
 */
package com.minebex.camera360.editor.Editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.editor.adapter.MosaicAdapter;

import java.util.Stack;

/**
 * The mosaic screen's brush view. It shows the image, sized to the image's aspect, and records
 * each touch stroke. An erase stroke (erasePaint, DST_OUT) cuts into the image so the mosaic copy
 * behind the view shows through; a draw stroke (drawPaint, SRC_OVER) paints the image back.
 * Strokes are drawn inside a layer, so the cut reaches the view behind.
 */
public class MosaicView extends ImageView {
    /**
     * The stroke in progress. Its Stroke in strokes holds this same Path object, so appending to
     * it changes what onDraw replays.
     */
    public Path currentPath = new Path();
    public boolean drawing;
    public final Paint erasePaint = new Paint();
    public final Paint drawPaint = new Paint();
    /**
     * Read by setupPaint during init, so both paints get this width at construction.
     */
    public int brushSize = 35;
    /**
     * Strokes to replay, oldest first. onDraw walks them in push order, so a later stroke draws
     * over an earlier one.
     */
    public final Stack<Drawing.Stroke> strokes = new Stack<>();
    public final Stack<Drawing.Stroke> undoStack = new Stack<>();
    public final Stack<Drawing.Stroke> redoStack = new Stack<>();
    public MosaicAdapter.MosaicItem mosaicItem;
    /**
     * The previous touch point. A move curves through it towards the midpoint between it and the
     * new point.
     */
    private float lastX;
    private float lastY;

    public MosaicView(Context context) {
        super(context);
        init();
    }

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setScaleType(ScaleType.FIT_XY);
        setupPaint(erasePaint, PorterDuff.Mode.DST_OUT);
        // A blur of radius 15 softens the edge of erase strokes, so the cut fades into what lies
        // behind. Draw strokes have no mask and keep a hard edge.
        erasePaint.setMaskFilter(new BlurMaskFilter(15.0F, BlurMaskFilter.Blur.NORMAL));
        setupPaint(drawPaint, PorterDuff.Mode.SRC_OVER);
    }

    private void setupPaint(Paint paint, PorterDuff.Mode mode) {
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(brushSize);
        // DST_OUT keeps the destination only where the stroke is transparent, so the stroke
        // removes image pixels. SRC_OVER lays the stroke's pixels over the image.
        paint.setXfermode(new PorterDuffXfermode(mode));
    }

    public void setBrushBitmapSize(int size) {
        this.brushSize = size;
    }

    public void setMosaicItem(MosaicAdapter.MosaicItem item) {
        this.mosaicItem = item;
    }

    /** The view takes the image's aspect inside the space it is given. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        // With no image, an image of zero size, or an offered side of 0, the normal ImageView
        // measuring is used.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || maxWidth == 0 || maxHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The view fills the width first and shrinks to the height if needed. For example, a
        // 400x300 image offered 1080x600 gets height round(1080/1.333) = 810. That is more than
        // 600, so the size becomes 800x600.
        float aspect = drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
        int width = maxWidth;
        int height = Math.round(width / aspect);
        if (height > maxHeight) {
            height = maxHeight;
            width = Math.round(height * aspect);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Strokes blend with the image inside this offscreen layer, and the layer is then
        // composited over whatever is below. A DST_OUT cut therefore leaves transparent pixels
        // instead of acting on pixels already drawn under the view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        for (Drawing.Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.restoreToCount(layer);
    }

    /**
     * The paint of a new stroke: drawPaint for a pattern item (kind other than 1), painting the
     * image back; erasePaint otherwise.
     */
    private Paint strokePaint() {
        if (mosaicItem != null && mosaicItem.kind != MosaicAdapter.MosaicItem.KIND_ERASE
                && getDrawable() instanceof BitmapDrawable) {
            // The copy keeps drawPaint's width, caps and SRC_OVER mode. The shader makes the
            // stroke lay down the image's own pixels.
            Paint paint = new Paint(drawPaint);
            Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // Stretches the bitmap over the view's full width and height, as FIT_XY does, so
            // painted pixels line up with the image under them. For example, a 2000x1000 bitmap in
            // a 1000x500 view is scaled by 0.5 both ways.
            matrix.setScale(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            return paint;
        }
        // A copy, so each stroke keeps its own paint object.
        return new Paint(erasePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                // A zero-length segment, so a tap with no movement still draws a round dot.
                currentPath.lineTo(x, y);
                drawing = true;
                Drawing.Stroke stroke = new Drawing.Stroke(currentPath, strokePaint());
                strokes.push(stroke);
                undoStack.push(stroke);
                // A new stroke drops any strokes waiting to be redone.
                redoStack.clear();
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    // A quadratic curve with the last point as control and the midpoint as its end
                    // smooths the line. For example, last (10,10) and now (20,30) end the curve at
                    // (15,20).
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    // Closes the gap from the last midpoint to the point where the finger lifted.
                    currentPath.lineTo(x, y);
                    drawing = false;
                    invalidate();
                }
                return true;
            default:
                // Other actions, such as a cancel, are not consumed.
                return false;
        }
    }
}
