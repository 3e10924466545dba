/*
 * Click handler for the Splash screen's fit button. It works on the static
 * SplashActivity.drawingView and SplashActivity.sizeSeekBar, so both must be set before a click
 * arrives.
 */
package com.minebex.camera360.editor.activities;

import android.view.View;

/**
 * Resets zoom to 1 and recomputes the brush ratio at that scale before fitting.
 */
public final class SplashFitClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        SplashActivity.drawingView.scale = 1.0f;
        // At scale 1 this is just 10 + progress, so 40 gives 50.
        SplashActivity.drawingView.shapeRadiusRatio = (10 + SplashActivity.sizeSeekBar.getProgress()) / SplashActivity.drawingView.scale;
        // Fitting comes after both field writes so that it sees zoom 1 and the new ratio.
        SplashActivity.drawingView.fitToView();
        SplashActivity.drawingView.redraw();
    }
}
