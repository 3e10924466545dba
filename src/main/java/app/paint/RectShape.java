/*
 * Rectangle shape that adds a bounds rectangle, starting empty at all zeros, to BaseShape.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.RectF;

import app.brush.BrushSettings;
import app.drawing.BaseShape;

public class RectShape extends BaseShape {

    /**
     * The reference is final, so bounds are changed in place rather than replaced.
     */
    public final RectF bounds = new RectF();
    
    public RectShape(Paint paint, BrushSettings brush) {
    	super(paint, brush);
    }

}
