package stickericons;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import icons.IconTouchListener;

/**
 * A corner icon of the selected sticker. Corner 0 is left-top, 1 right-top, 2 left-bottom and 3
 * right-bottom; name says which tool it is (REMOVE, ZOOM, FLIP, EDIT, ROTATE, ALIGN_HORIZONTALLY).
 */
public class ToolItem {
    public final Drawable drawable;
    public final int corner;
    public final String name;
    public IconTouchListener action;
    // Centre on the view where it was last drawn, and its radius in pixels.
    public float x;
    public float y;
    public float radius = 30f;

    public ToolItem(Drawable drawable, int corner, String name) {
        this.drawable = drawable;
        this.corner = corner;
        this.name = name;
    }

    public void draw(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
        drawable.draw(canvas);
    }

    public boolean contains(float touchX, float touchY) {
        float dx = touchX - x;
        float dy = touchY - y;
        return dx * dx + dy * dy <= radius * radius;
    }
}
