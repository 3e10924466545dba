/*
 * Line shape adding nothing to BaseShape; its constructor only forwards the paint and brush
 * settings.
 */
package app.paint;

import android.graphics.Paint;

import app.brush.BrushSettings;
import app.drawing.BaseShape;

public final class LineShape extends BaseShape {

    public LineShape(Paint paint, BrushSettings brush) {
    	super(paint, brush);
    }
}
