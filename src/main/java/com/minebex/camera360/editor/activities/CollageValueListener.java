/*
 * Forwards each value chosen in an IconAdapter row to the activity's collage view.
 */
package com.minebex.camera360.editor.activities;

import app.editor.adapter.IconAdapter;

public final class CollageValueListener implements IconAdapter.SelectionListener {
    public final CollageActivity activity;

    public CollageValueListener(CollageActivity collageActivity) {
        this.activity = collageActivity;
    }

    @Override
    public final void onItemSelected(int value) {
        // collageView is read at call time, so a view the activity swaps in later still receives
        // the value.
        this.activity.collageView.setValue(value);
    }
}
