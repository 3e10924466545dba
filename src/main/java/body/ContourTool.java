/*
 * Horizontal-only warp: for each pixel it scales the horizontal distance from the drag start by a
 * factor weighted by closeness to the start point. The vertical coordinate is left unchanged.
 */
package body;

import android.graphics.Bitmap;
import android.view.View;

import com.minebex.camera360.editor.activities.BodyActivity;

/**
 * Slims the contour around the touch point: the columns within one radius of it are drawn in
 * towards it (a drag to the right) or pushed out (to the left), most at its height and fading out
 * over one and a half radii above and below.
 */
public final class ContourTool extends BodyTool {
    public ContourTool(Bitmap bitmap, BodyActivity activity, View toolView) {
        super(bitmap, activity, toolView);
    }

    @Override
    protected void sourcePoint(int x, int y, float[] out) {
        // Example: a radius of 100 and a drag of 30 give a strength of 0.3. A pixel 50 px to the
        // side at the start's height has a weight of 0.5 and reads from startX+57.5.
        float strength = Math.max(-0.5f, Math.min(0.5f, (endX - startX) / radius));
        float dx = x - startX;
        float dy = (y - startY) / (1.5f * radius);
        // The weight is 0 once the pixel is one radius away sideways or 1.5 radii away vertically.
        float weight = Math.max(0f, 1f - Math.abs(dx) / radius) * Math.max(0f, 1f - dy * dy);
        out[0] = startX + dx * (1f + strength * weight);
        out[1] = y;
    }
}
