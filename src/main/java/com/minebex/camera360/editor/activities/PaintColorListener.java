package com.minebex.camera360.editor.activities;

import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import app.editor.adapter.IconAdapter;

/**
 * Switches the collage paint to a solid color. The shader is cleared first because a shader would
 * override the color. The colour row reports the tapped colour resource, resolved here.
 */
public final class PaintColorListener implements IconAdapter.SelectionListener {
    public final CollageActivity activity;

    public PaintColorListener(CollageActivity collageActivity) {
        this.activity = collageActivity;
    }

    @Override
    public final void onItemSelected(int color) {
        CollageActivity.CollageView view = this.activity.collageView;
        if (view.paint == null) {
            // Created lazily; 1 is Paint.ANTI_ALIAS_FLAG.
            view.paint = new Paint(1);
        }
        view.paint.setShader(null);
        view.paint.setColor(ContextCompat.getColor(this.activity, color));
        // postInvalidate lets this run off the UI thread.
        view.postInvalidate();
    }
}
