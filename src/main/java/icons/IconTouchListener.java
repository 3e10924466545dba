/*
 * Callback contract for sticker corner icons: the sticker view passes itself and each event of a
 * touch that began on the icon.
 */
package icons;

import android.view.MotionEvent;

import sticker.StickerManager;

/**
 * What a corner icon of the selected sticker does. The sticker view reports the touch that started
 * on the icon: down, each move, up (the icon's action) or cancel.
 */
public interface IconTouchListener {
    void onTouchDown(StickerManager view, MotionEvent event);

    /**
     * The icon handlers shown here run their action on up, so a cancelled touch does nothing.
     */
    void onTouchUp(StickerManager view, MotionEvent event);

    void onTouchCancel(StickerManager view, MotionEvent event);

    /** Drags that follow the finger (zoom/rotate) use the moves; other icons ignore them. */
    default void onTouchMove(StickerManager view, MotionEvent event) {
    }
}
