/*
 * Keeps the CollageView it was built with as a FrameHandler callback, and declares no methods of
 * its own.
 */
package com.minebex.camera360.editor.activities;

import app.collage.FrameHandler;

public final class CollageCallback implements FrameHandler.Callback {
    public final CollageActivity.CollageView view;

    public CollageCallback(CollageActivity.CollageView collageView) {
        this.view = collageView;
    }
}
