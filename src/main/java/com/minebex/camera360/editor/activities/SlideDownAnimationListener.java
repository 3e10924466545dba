/*
 * Listener that slideDown attaches to the slide-down animation; all three callbacks are empty, so
 * starting, repeating or ending triggers nothing.
 */
package com.minebex.camera360.editor.activities;

import android.view.animation.Animation;

public final class SlideDownAnimationListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
