/*
 * Fit button of the blur screen: sets the blur view back to zoom 1, then resizes the view's brush
 * and the brush preview from the size seek bar.
 */
package com.minebex.camera360.editor.activities;

import android.view.View;

// Resets the zoom and rescales the brush to the current size setting
public final class BlurFitClickListener implements View.OnClickListener {
    /**
     * Zoom is set to 1 before the division, so brush size equals progress + 10. For example,
     * progress 20 gives 30.
     */
    @Override
    public void onClick(View v) {
        BlurActivity.blurView.zoomLevel = 1.0f;
        BlurActivity.blurView.brushSize = ((float) (BlurActivity.sizeSeekBar.getProgress() + 10))/BlurActivity.blurView.zoomLevel;
        BlurActivity.brushView.setShapeRadiusRatio(((float) (BlurActivity.sizeSeekBar.getProgress() + 10))/BlurActivity.blurView.zoomLevel);
        BlurActivity.blurView.updateZoom();
        // The shown calls all read static fields of BlurActivity, so that screen must have set
        // them before a click arrives.
        BlurActivity.blurView.refreshView();
    }
}
