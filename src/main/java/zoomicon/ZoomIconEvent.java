/*
 * Forwards only move events from the sticker icon to the sticker manager, which applies both scale
 * and rotation from the event. Down, up and cancel are ignored, so this listener keeps no gesture
 * state of its own.
 */
package zoomicon;

import android.view.MotionEvent;

import icons.IconTouchListener;
import sticker.StickerManager;

/** ZOOM and ROTATE icons: dragging the icon scales and turns the sticker around its centre. */
public class ZoomIconEvent implements IconTouchListener {
    @Override
    public void onTouchDown(StickerManager view, MotionEvent event) {
    }

    @Override
    public void onTouchMove(StickerManager view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onTouchUp(StickerManager view, MotionEvent event) {
    }

    @Override
    public void onTouchCancel(StickerManager view, MotionEvent event) {
    }
}
