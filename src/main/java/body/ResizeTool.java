/*
 * Radial scaling around the drag start, with the scale factor eased by falloff so the change is
 * strongest at the centre.
 */
package body;

import android.graphics.Bitmap;
import android.view.View;

import com.minebex.camera360.editor.activities.BodyActivity;

/**
 * Scales the round region around the touch point: a drag to the right enlarges it, to the left
 * shrinks it, up to half its size either way; the edge of the region stays in place.
 */
public final class ResizeTool extends BodyTool {
    public ResizeTool(Bitmap bitmap, BodyActivity activity, View toolView) {
        super(bitmap, activity, toolView);
    }

    @Override
    protected void sourcePoint(int x, int y, float[] out) {
        float strength = Math.max(-0.5f, Math.min(0.5f, (endX - startX) / radius));
        // A scale below 1 samples nearer the centre, which magnifies. At a strength of 0.5, a
        // pixel at half the radius reads from about 0.36 radius.
        float scale = 1f - strength * falloff((float) Math.hypot(x - startX, y - startY));
        out[0] = startX + (x - startX) * scale;
        out[1] = startY + (y - startY) * scale;
    }
}
