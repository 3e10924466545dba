/*
 * Holds one anti-aliased paint, set to a solid white fill at construction, whose alpha is changed
 * from outside to set the preview dot's opacity.
 */
package app.brush;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * The dot a brush preview draws. alphaTarget is its fill; the opacity slider sets its alpha.
 */
public final class BrushShape {

    public final Paint alphaTarget = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushShape() {
        alphaTarget.setColor(Color.WHITE);
        alphaTarget.setStyle(Paint.Style.FILL);
    }
}
