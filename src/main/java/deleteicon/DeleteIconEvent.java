/*
 * REMOVE icon handler that acts only on release. Down and cancel do nothing, so a cancelled touch
 * leaves the sticker in place.
 */
package deleteicon;

import android.view.MotionEvent;

import icons.IconTouchListener;
import sticker.StickerManager;

/** REMOVE icon: takes the selected sticker off the view. */
public class DeleteIconEvent implements IconTouchListener {
    @Override
    public void onTouchDown(StickerManager view, MotionEvent event) {
    }

    @Override
    public void onTouchUp(StickerManager view, MotionEvent event) {
        view.removeCurrentSticker();
    }

    @Override
    public void onTouchCancel(StickerManager view, MotionEvent event) {
    }
}
