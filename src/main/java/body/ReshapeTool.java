/*
 * Samples each pixel from a point shifted back by the drag vector, scaled by falloff around the
 * current finger position.
 */
package body;

import android.graphics.Bitmap;
import android.view.View;

import com.minebex.camera360.editor.activities.BodyActivity;

/**
 * Push: the drag moves the shape under the finger along with it, most at the centre of the touched
 * region and not at all past its radius.
 */
public final class ReshapeTool extends BodyTool {
    public ReshapeTool(Bitmap bitmap, BodyActivity activity, View toolView) {
        super(bitmap, activity, toolView);
    }

    @Override
    protected void sourcePoint(int x, int y, float[] out) {
        float weight = falloff((float) Math.hypot(x - endX, y - endY));
        // Example: after a drag of (40, 0), the pixel under the finger has a weight of 1 and reads
        // from the drag start.
        out[0] = x - (endX - startX) * weight;
        out[1] = y - (endY - startY) * weight;
    }
}
