/*
 * Shape that owns a second, anti-aliased stroke Paint apart from the paint given to BaseShape. Its
 * stroke width stays at Paint's default of 0, which Android draws as a hairline.
 */
package app.paint;

import android.graphics.Paint;

import app.brush.BrushSettings;
import app.drawing.BaseShape;

public final class OutlineShape extends BaseShape {

    public final Paint outlinePaint = new Paint();
    
    public OutlineShape(Paint paint, BrushSettings brush) {
    	super(paint, brush);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
    }

}
