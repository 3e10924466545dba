/*
 * Splits the photo into three row ranges around the drag start and maps each linearly back to its
 * original range; columns are untouched.
 */
package body;

import android.graphics.Bitmap;
import android.view.View;

import com.minebex.camera360.editor.activities.BodyActivity;

/**
 * Stretches the horizontal band around the touch point (one radius high): a drag down makes it
 * taller by the drag length, a drag up shorter; the rows above and below are squeezed or spread so
 * the photo keeps its height.
 */
public final class StretchTool extends BodyTool {
    public StretchTool(Bitmap bitmap, BodyActivity activity, View toolView) {
        super(bitmap, activity, toolView);
    }

    @Override
    protected void sourcePoint(int x, int y, float[] out) {
        float top = Math.max(0f, startY - radius / 2f);
        float bottom = Math.min(height, startY + radius / 2f);
        float drag = endY - startY;
        // The clamps keep newTop at least 1 when top is positive, and keep each range at least one
        // row tall, so none of the divisions below is by zero.
        float newTop = Math.max(top > 0 ? 1f : 0f, Math.min(top - drag / 2f, bottom - 1f));
        float newBottom = Math.min(bottom < height ? height - 1f : height, Math.max(bottom + drag / 2f, newTop + 1f));
        out[0] = x;
        // Example: height 1000, radius 200, start 500, drag 100. The band 400..600 becomes
        // 350..650, and row 700 reads from about 657.
        if (y < newTop) {
            out[1] = y * top / newTop;
        } else if (y <= newBottom) {
            out[1] = top + (y - newTop) * (bottom - top) / (newBottom - newTop);
        } else {
            out[1] = bottom + (y - newBottom) * (height - bottom) / (height - newBottom);
        }
    }
}
