/*
 * Turns touch into edits on a working copy. In paint mode each touch point is mapped through the
 * inverse of imageMatrix into bitmap coordinates and added to path. onDraw shows that path as a
 * live preview, and ACTION_UP draws it once into resultCanvas. In pan mode the same matrix is
 * moved and scaled in place. reset must run before any touch or draw does anything, because both
 * return early while resultBitmap is null. BlurActivity.sourceBitmap must exist by the time reset
 * runs.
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

import com.minebex.camera360.editor.activities.BlurActivity;

/**
 * Blur canvas. resultBitmap starts as a copy of BlurActivity.sourceBitmap and is what the screen
 * shows and returns; each brush stroke paints activeBitmap into it (the blurred copy in blur mode,
 * the source in eraser mode, which takes the blur back out). Mode 0 paints, mode 1 pans and
 * pinch-zooms. zoomLevel is the zoom on top of the fit to the view.
 */
public class BlurView extends View {

    // View pixels per bitmap pixel at zoom 1 is 1 / strokeScale: brushSize * strokeScale is the
    // stroke width in bitmap pixels.
    public static float strokeScale = 1.0f;

    // Blur radius, 1..25 (ScriptIntrinsicBlur's range).
    public int blurStrength = 15;
    /**
     * 0 paints and any other value pans and zooms; onTouchEvent branches on it for every event.
     */
    public int mode;
    /**
     * This is the bitmap the brush paints from. It takes effect only when applyMatrix wraps it in
     * a new shader.
     */
    public Bitmap activeBitmap;
    public Bitmap resultBitmap;
    /**
     * Maps bitmap pixels to view pixels. It is inverted for touches and concatenated for the
     * stroke preview.
     */
    public final Matrix imageMatrix = new Matrix();
    /**
     * A copy of imageMatrix's values. Every change to the matrix also writes them here, because
     * applyMatrix rebuilds the matrix from this array and would otherwise undo a pan or zoom.
     */
    public final float[] matrixValues = new float[9];
    public float zoomLevel = 1.0f;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Brush size in view pixels at zoom 1; the activity sets (size + 10) / zoomLevel.
    public float brushSize = 30.0f;

    /**
     * Draws into resultBitmap in bitmap coordinates. reset replaces it together with the bitmap.
     */
    private Canvas resultCanvas;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Path path = new Path();
    private final Matrix inverse = new Matrix();
    private final float[] point = new float[2];
    private float lastX, lastY, lastDistance;
    /**
     * True only between ACTION_DOWN and ACTION_UP or ACTION_CANCEL; onDraw shows the preview only
     * while it is set.
     */
    private boolean painting;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Drops every stroke: the canvas is the source again, fitted with no zoom. The brush source is
     * kept; the first time it is the blurred copy (blur mode).
     */
    public void reset() {
        // A fresh mutable copy, so strokes never touch the shared source bitmap itself.
        resultBitmap = BlurActivity.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        resultCanvas = new Canvas(resultBitmap);
        // A brush source chosen earlier survives the reset; only a first call falls back to the
        // blurred bitmap.
        if (activeBitmap == null) {
            activeBitmap = BlurActivity.blurredBitmap;
        }
        path.reset();
        painting = false;
        zoomLevel = 1.0f;
        // Order matters here: updateZoom writes matrixValues, then applyMatrix loads them back
        // into imageMatrix and rebuilds the shader.
        updateZoom();
        applyMatrix();
    }

    /** Lays the view out with matrixValues and makes activeBitmap the brush source. */
    public void applyMatrix() {
        imageMatrix.setValues(matrixValues);
        if (activeBitmap != null) {
            // The shader uses bitmap coordinates, and the path is drawn in bitmap coordinates too,
            // so each stroked pixel takes the pixel at the same place in activeBitmap. CLAMP
            // repeats edge pixels if activeBitmap is smaller.
            paint.setShader(new BitmapShader(activeBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        invalidate();
    }

    /** Centres the bitmap in the view, fitted, then zoomed by zoomLevel; the stroke follows the new fit. */
    public void updateZoom() {
        if (resultBitmap == null) {
            return;
        }
        // Before layout the view is 0 wide, so the screen width stands in, and a square is assumed
        // for the height.
        float width = getWidth() > 0 ? getWidth() : BlurActivity.screenWidth;
        float height = getHeight() > 0 ? getHeight() : width;
        // Worked example: a 1080x1080 view and a 2160x1440 bitmap give min(0.5, 0.75) = 0.5.
        // strokeScale is then 2, so a brushSize of 30 strokes 60 bitmap pixels, which is 30 on
        // screen.
        float fit = Math.min(width / resultBitmap.getWidth(), height / resultBitmap.getHeight());
        strokeScale = 1.0f / fit;
        float total = fit * zoomLevel;
        imageMatrix.setScale(total, total);
        // Centring with the example above: x = (1080 - 2160*0.5)/2 = 0 and y = (1080 - 1440*0.5)/2
        // = 180. Any earlier pan is dropped.
        imageMatrix.postTranslate((width - resultBitmap.getWidth() * total) / 2.0f,
                (height - resultBitmap.getHeight() * total) / 2.0f);
        imageMatrix.getValues(matrixValues);
        paint.setStrokeWidth(brushSize * strokeScale);
    }

    public void refreshView() {
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateZoom();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (resultBitmap == null) {
            return;
        }
        canvas.drawBitmap(resultBitmap, imageMatrix, bitmapPaint);
        // The preview is drawn in bitmap space so that it lines up exactly with what ACTION_UP
        // will commit.
        if (painting) {
            canvas.save();
            canvas.concat(imageMatrix);
            canvas.drawPath(path, paint);
            canvas.restore();
        }
    }

    private void toBitmap(float x, float y) {
        // The inverse is taken fresh on every touch because pans and zooms change the matrix
        // between strokes. The result is left in point.
        imageMatrix.invert(inverse);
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
                    // A 0.1-pixel segment gives the path length, so a tap with no movement still
                    // leaves a round dot.
                    path.lineTo(point[0] + 0.1f, point[1]);
                    painting = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(point[0], point[1]);
                    break;
                case MotionEvent.ACTION_UP:
                    path.lineTo(point[0], point[1]);
                    // The stroke is committed once at the end, so overlapping parts of one stroke
                    // are drawn a single time.
                    resultCanvas.drawPath(path, paint);
                    path.reset();
                    painting = false;
                    break;
                // A cancelled gesture throws the stroke away and leaves resultBitmap untouched.
                case MotionEvent.ACTION_CANCEL:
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
                // Starts a pinch from the current finger spacing and midpoint, so the first MOVE
                // scales by the change from here.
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
                        zoomLevel *= factor;
                        // Scaling about the fingers' midpoint keeps the spot under the fingers in
                        // place. For example, fingers moving from 200 to 300 pixels apart give a
                        // factor of 1.5.
                        imageMatrix.postScale(factor, factor, midX, midY);
                        // Keep the brush the same size on screen.
                        brushSize /= factor;
                        paint.setStrokeWidth(brushSize * strokeScale);
                    }
                    // Moving the midpoint also pans, so a pinch can drag the image at the same
                    // time.
                    imageMatrix.postTranslate(midX - lastX, midY - lastY);
                    lastDistance = d;
                    lastX = midX;
                    lastY = midY;
                } else {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                imageMatrix.getValues(matrixValues);
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down becomes the pan anchor, so the image does not jump
                // when one finger lifts. For example, if finger 0 lifts, finger 1 is kept.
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
