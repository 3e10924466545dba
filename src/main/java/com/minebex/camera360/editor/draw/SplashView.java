/*
 * Same edit loop as a paint-and-pan view. Paint mode maps each touch through the inverse of matrix
 * into bitmap coordinates and previews the growing path in onDraw. On ACTION_UP it draws the path
 * once into resultCanvas and stores a copy in SplashActivity.brushStrokes. Pan mode moves and
 * scales matrix directly. Width, alpha and shader all live on brushPaint, so changes to
 * shapeRadiusRatio, opacity or displayBitmap show only after updateBrush or applyMatrix.
 */
package com.minebex.camera360.editor.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.minebex.camera360.editor.activities.SplashActivity;

/**
 * Colour-splash canvas. resultBitmap starts as SplashActivity.filteredBitmap (the grey copy) and is
 * what the screen shows and returns; each brush stroke paints displayBitmap (the source picked by
 * the tab: the colour photo, the grey copy or the tinted copy) into it. Mode 0 paints, mode 1 pans
 * and pinch-zooms. scale is the zoom on top of the fit to the view.
 */
public class SplashView extends View {

    /**
     * This is the bitmap the brush paints from. Assigning it takes effect only when applyMatrix
     * rebuilds the shader.
     */
    public Bitmap displayBitmap;
    public Bitmap resultBitmap;
    public final Matrix matrix = new Matrix();
    /**
     * A copy of matrix's values. It is kept in step on every change, because applyMatrix rebuilds
     * matrix from it.
     */
    public final float[] matrixValues = new float[9];
    // Brush radius in view pixels at scale 1; the activity sets (10 + size) / scale.
    public float shapeRadiusRatio = 30.0f;
    // Brush alpha, 15..255.
    public int opacity = 255;
    public int mode;
    public float scale = 1.0f;

    private Canvas resultCanvas;
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Path path = new Path();
    private final Matrix inverse = new Matrix();
    private final float[] point = new float[2];
    /**
     * This is the fit of bitmap to view at scale 1, set by fitToView. updateBrush divides by it to
     * turn view pixels into bitmap pixels.
     */
    private float fitScale = 1.0f;
    private float lastX, lastY, lastDistance;
    private boolean painting;

    public SplashView(Context context) {
        this(context, null);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Starts over from SplashActivity's statics: a fresh copy of filteredBitmap to paint on, the
     * colour photo as the brush source, no zoom, paint mode.
     */
    public void initialize() {
        // initialize needs filteredBitmap and originalBitmap already set. The copy keeps strokes
        // off the shared bitmap.
        resultBitmap = SplashActivity.filteredBitmap.copy(Bitmap.Config.ARGB_8888, true);
        resultCanvas = new Canvas(resultBitmap);
        displayBitmap = SplashActivity.originalBitmap;
        path.reset();
        painting = false;
        scale = 1.0f;
        mode = 0;
        // fitToView writes matrixValues, and applyMatrix then loads them and installs the shader,
        // so the two calls must run in this order.
        fitToView();
        applyMatrix();
    }

    /** Lays the view out with matrixValues and makes displayBitmap the brush source. */
    public void applyMatrix() {
        matrix.setValues(matrixValues);
        if (displayBitmap != null) {
            brushPaint.setShader(new BitmapShader(displayBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        invalidate();
    }

    /** Stroke width in bitmap pixels, so the brush keeps shapeRadiusRatio * scale on screen. */
    public void updateBrush() {
        // The width is twice the radius, which makes it a diameter. Example: a fitScale of 0.5 and
        // a ratio of 40 give 160 bitmap pixels, drawn at 80 view pixels when scale is 1.
        brushPaint.setStrokeWidth(2.0f * shapeRadiusRatio / fitScale);
        // Alpha comes from opacity every time, so a width change never loses the opacity set by
        // the activity.
        brushPaint.setAlpha(opacity);
        invalidate();
    }

    /** Centres the bitmap in the view, fitted, then zoomed by scale; the brush follows the new fit. */
    public void fitToView() {
        if (resultBitmap == null) {
            return;
        }
        // Before layout the view is 0 wide, so the screen width stands in, and a square is assumed
        // for the height.
        float width = getWidth() > 0 ? getWidth() : SplashActivity.screenWidth;
        float height = getHeight() > 0 ? getHeight() : width;
        // For a 1080x1080 view and a 2160x1440 bitmap this gives min(0.5, 0.75) = 0.5, and the
        // image is centred 180 pixels down. Any earlier pan is dropped.
        fitScale = Math.min(width / resultBitmap.getWidth(), height / resultBitmap.getHeight());
        float total = fitScale * scale;
        matrix.setScale(total, total);
        matrix.postTranslate((width - resultBitmap.getWidth() * total) / 2.0f,
                (height - resultBitmap.getHeight() * total) / 2.0f);
        matrix.getValues(matrixValues);
        updateBrush();
    }

    public void redraw() {
        invalidate();
    }

    /** Drops a stroke in progress when the mode leaves painting. */
    public void updateMode() {
        if (mode != 0) {
            // The stroke is cleared so that a half-drawn path is neither shown nor committed after
            // the mode changes.
            path.reset();
            painting = false;
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // fitToView also calls updateBrush, which invalidates, so no separate redraw is needed
        // here.
        fitToView();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (resultBitmap == null) {
            return;
        }
        canvas.drawBitmap(resultBitmap, matrix, bitmapPaint);
        // The live stroke is drawn in bitmap space through the same matrix, so it lines up with
        // what ACTION_UP commits.
        if (painting) {
            canvas.save();
            canvas.concat(matrix);
            canvas.drawPath(path, brushPaint);
            canvas.restore();
        }
    }

    private void toBitmap(float x, float y) {
        // The inverse is taken fresh on every touch because pans and zooms change matrix between
        // strokes. The result is left in point.
        matrix.invert(inverse);
        point[0] = x;
        point[1] = y;
        inverse.mapPoints(point);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (resultBitmap == null) {
            return false;
        }
        if (mode == 0) {
            toBitmap(event.getX(), event.getY());
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    path.reset();
                    path.moveTo(point[0], point[1]);
                    // A 0.1-pixel segment gives the path length, so a tap still leaves a round
                    // dot.
                    path.lineTo(point[0] + 0.1f, point[1]);
                    painting = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(point[0], point[1]);
                    break;
                case MotionEvent.ACTION_UP:
                    // The stroke is committed once, so its opacity does not stack along the path.
                    path.lineTo(point[0], point[1]);
                    resultCanvas.drawPath(path, brushPaint);
                    if (SplashActivity.brushStrokes != null) {
                        // A copy is stored because path is reset on the next line. The list is
                        // optional, and strokes are kept only when the activity has created it.
                        SplashActivity.brushStrokes.add(new Path(path));
                    }
                    path.reset();
                    painting = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture throws the stroke away and leaves resultBitmap
                    // unchanged.
                    path.reset();
                    painting = false;
                    break;
                default:
                    break;
            }
            invalidate();
            return true;
        }
        // Mode 1: one finger pans, two fingers zoom around their middle.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Starts a pinch from the current spacing and midpoint, so the first MOVE scales
                // by the change from here.
                lastDistance = distance(event);
                lastX = (event.getX(0) + event.getX(1)) / 2.0f;
                lastY = (event.getY(0) + event.getY(1)) / 2.0f;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float d = distance(event);
                    float midX = (event.getX(0) + event.getX(1)) / 2.0f;
                    float midY = (event.getY(0) + event.getY(1)) / 2.0f;
                    // Skips scaling when either distance is 0, which would divide by zero or
                    // collapse the image.
                    if (lastDistance > 0 && d > 0) {
                        float factor = d / lastDistance;
                        scale *= factor;
                        matrix.postScale(factor, factor, midX, midY);
                        // Keep the brush the same size on screen.
                        shapeRadiusRatio /= factor;
                        updateBrush();
                    }
                    // Moving the midpoint also pans, so a pinch can drag the image too.
                    matrix.postTranslate(midX - lastX, midY - lastY);
                    lastDistance = d;
                    lastX = midX;
                    lastY = midY;
                } else {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                matrix.getValues(matrixValues);
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down becomes the pan anchor, so the image does not jump
                // when the other finger lifts.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            default:
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
