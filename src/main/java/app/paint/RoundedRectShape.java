/*
 * Rounded-rectangle variant of RectShape; it inherits the bounds field and adds nothing else.
 */
package app.paint;

import android.graphics.Paint;

import app.brush.BrushSettings;

public final class RoundedRectShape extends RectShape {
    
    public RoundedRectShape(Paint paint, BrushSettings brush) {
    	super(paint, brush);
    }
}
