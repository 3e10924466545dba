package com.google.android.gms.internal.ads;

import android.view.MotionEvent;

import icons.IconTouchListener;
import sticker.StickerManager;

/**
 * The app's own ALIGN_HORIZONTALLY icon (not ads code; PhotoEditorActivity names it so): centres
 * the selected sticker horizontally on the view.
 */
public class ut implements IconTouchListener {
    @Override
    public void onTouchDown(StickerManager view, MotionEvent event) {
    }

    @Override
    public void onTouchUp(StickerManager view, MotionEvent event) {
        view.centerCurrentStickerHorizontally();
    }

    @Override
    public void onTouchCancel(StickerManager view, MotionEvent event) {
    }
}
