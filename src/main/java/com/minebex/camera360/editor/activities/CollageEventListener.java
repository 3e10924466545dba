/*
 * Keeps the CollageActivity it was built with as a LayoutPanel listener, and declares no methods
 * of its own.
 */
package com.minebex.camera360.editor.activities;

import app.layouts.LayoutPanel;

public final class CollageEventListener implements LayoutPanel.Listener {
    public final CollageActivity activity;

    public CollageEventListener(CollageActivity collageActivity) {
        this.activity = collageActivity;
    }
}
