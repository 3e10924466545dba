/*
 * Icon handler that mirrors the selected sticker when a touch on the FLIP icon ends.
 */
package flipicon;

import android.view.MotionEvent;

import icons.IconTouchListener;
import sticker.StickerManager;

/** FLIP icon: mirrors the selected sticker left to right. */
public class FlipIconEvent implements IconTouchListener {
    @Override
    public void onTouchDown(StickerManager view, MotionEvent event) {
    }

    @Override
    public void onTouchUp(StickerManager view, MotionEvent event) {
        // The flip runs on lift only, so a touch that gets cancelled leaves the sticker unchanged.
        view.flipCurrentSticker();
    }

    @Override
    public void onTouchCancel(StickerManager view, MotionEvent event) {
    }
}
