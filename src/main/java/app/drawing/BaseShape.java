/*
 * Base for drawable shapes that keeps the given paint and brush settings by reference, so changes
 * made through other holders show here.
 */
package app.drawing;

import android.graphics.Paint;

import app.brush.BrushSettings;

/** A drawable shape: the paint it is filled with and the brush it is drawn with. */
public abstract class BaseShape {
    public final Paint paint;
    public final BrushSettings brush;

    public BaseShape(Paint paint, BrushSettings brush) {
        this.paint = paint;
        this.brush = brush;
    }
}
