/*
 * Rotates each pixel's offset from the drag start by an angle set by the horizontal drag and eased
 * by falloff.
 */
package bodywarp;

import android.graphics.Bitmap;
import android.view.View;

import com.minebex.camera360.editor.activities.BodyActivity;

import body.BodyTool;

/**
 * Warps the round region around the touch point by turning it: a horizontal drag of one radius
 * turns its centre a quarter turn, less towards the edge, which stays in place.
 */
public final class WarpTool extends BodyTool {
    public WarpTool(Bitmap bitmap, BodyActivity activity, View toolView) {
        super(bitmap, activity, toolView);
    }

    @Override
    protected void sourcePoint(int x, int y, float[] out) {
        float dx = x - startX;
        float dy = y - startY;
        // A rightward drag gives a negative angle. Example: a drag of half the radius gives π/4 at
        // the centre and about 0.44 rad at half the radius.
        double angle = -(endX - startX) / radius * (Math.PI / 2) * falloff((float) Math.hypot(dx, dy));
        out[0] = startX + (float) (dx * Math.cos(angle) - dy * Math.sin(angle));
        out[1] = startY + (float) (dx * Math.sin(angle) + dy * Math.cos(angle));
    }
}
