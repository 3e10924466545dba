/*
 * Icon handler that centres the selected sticker horizontally when a touch on its icon ends.
 */
package icons;

import android.view.MotionEvent;

import sticker.StickerManager;

/** ALIGN_HORIZONTALLY icon: centres the selected sticker horizontally on the view. */
public class AlignHorizontallyIconEvent implements IconTouchListener {
    @Override
    public void onTouchDown(StickerManager view, MotionEvent event) {
    }

    @Override
    public void onTouchUp(StickerManager view, MotionEvent event) {
        // Acts on lift only, so a cancelled touch leaves the sticker where it was.
        view.centerCurrentStickerHorizontally();
    }

    @Override
    public void onTouchCancel(StickerManager view, MotionEvent event) {
    }
}
