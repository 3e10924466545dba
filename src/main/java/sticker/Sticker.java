package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * One item on the sticker layer. Its matrix places it on the view (move, scale, rotate, mirror);
 * hidden stickers are kept but not drawn.
 */
public abstract class Sticker {
    public boolean visible = true;
    // 0..255, applied when the sticker is drawn.
    public int alpha = 255;
    public final Matrix matrix = new Matrix();
    // Mirrored left to right inside its frame (the corners, and so the icons, stay where they are).
    public boolean flipped;

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the sticker in its own coordinates (0,0 .. width,height); the caller has applied the matrix. */
    public abstract void drawContent(Canvas canvas);

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /** Draws the sticker where its matrix puts it, with its alpha. */
    public void draw(Canvas canvas) {
        int count = canvas.saveLayerAlpha(getMappedBound(), alpha);
        canvas.concat(matrix);
        if (flipped) {
            canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        }
        drawContent(canvas);
        canvas.restoreToCount(count);
    }

    /** The four corners on the view: left-top, right-top, left-bottom, right-bottom (x,y pairs). */
    public float[] getMappedPoints() {
        float w = getWidth();
        float h = getHeight();
        float[] points = {0f, 0f, w, 0f, 0f, h, w, h};
        matrix.mapPoints(points);
        return points;
    }

    public RectF getMappedBound() {
        RectF rect = new RectF(0f, 0f, getWidth(), getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    public PointF getMappedCenter() {
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(center);
        return new PointF(center[0], center[1]);
    }

    /** Whether the view point lies on the sticker (tested in the sticker's own coordinates). */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0f && point[0] <= getWidth() && point[1] >= 0f && point[1] <= getHeight();
    }
}
