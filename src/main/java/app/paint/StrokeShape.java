/*
 * Shape with its own anti-aliased stroke Paint whose width is copied from the brush settings once,
 * at construction. Later changes to the brush do not reach strokePaint.
 */
package app.paint;

import android.graphics.Paint;

import app.brush.BrushSettings;
import app.drawing.BaseShape;

public final class StrokeShape extends BaseShape {

    public final Paint strokePaint = new Paint();
    
    public StrokeShape(Paint paint, BrushSettings brush) {
    	super(paint, brush);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(brush.strokeWidth);
    }

}
