/*
 * Runnable that moves a collage view's pulse animation forward one step each time it runs, reading
 * and writing the view's timing and frame fields directly. Each run turns the time since the
 * previous run into frame steps and folds the frame into a rise-and-fall value. It applies that
 * value to the view's matrix through applyFrame, then invalidates only the rounded bounds of the
 * current frame's first area. Finally it stamps the time for the next run, and it stops simply by
 * not posting itself again.
 */
package com.minebex.camera360.editor.activities;

import android.graphics.Matrix;

import app.collage.CollageFrame;

/**
 * Advances frame by elapsed time and plays up to half and back down. It reposts itself until frame
 * reaches total, then restores initialMatrix.
 */
public final class PulseAnimator implements Runnable {
    public final CollageActivity.CollageView view;

    public PulseAnimator(CollageActivity.CollageView collageView) {
        this.view = collageView;
    }

    @Override
    public final void run() {
        // Example: 48 ms elapsed at speedFactor 16 gives 3 steps. speedFactor must be nonzero.
        int elapsedMs = (int) ((System.nanoTime() - this.view.lastTime) / 1000000.0f);
        int speed = this.view.speedFactor;
        int steps = elapsedMs / speed;
        // Always advances by at least one frame, so the animation ends even on fast reposts.
        if (steps <= 0) {
            steps = 1;
        }
        // The first run moves exactly one frame, whatever time has elapsed.
        if (this.view.frame == 0) {
            this.view.activity.collageView.frame++;
        } else {
            this.view.activity.collageView.frame += steps;
        }
        Matrix matrix = this.view.matrix;
        int step = this.view.frame;
        int half = this.view.half;
        int total = this.view.total;
        // Past the midpoint the animation runs back down
        if (step >= half) {
            // Example: total 20, half 10, frame 14 gives step 6.
            step = total - step;
        }
        int offset = this.view.offset;
        // Example: with offset 0, step 6 passes 12; at frame 10 with half 10 and total 20, step
        // becomes 10 and applyFrame gets 20, the peak.
        this.view.applyFrame(offset + Math.round(step * 2), matrix);
        // Once frame reaches total, the matrix is restored and the animation is not reposted.
        if (!(this.view.frame < total)) {
            matrix.set(this.view.initialMatrix);
        } else {
            final CollageActivity.CollageView collageView = this.view;
            collageView.postDelayed(this, collageView.delay);
        }
        ((CollageFrame) this.view.frames.get(this.view.index)).areas[0].bounds.roundOut(this.view.dirty);
        this.view.invalidate(this.view.dirty);
        // Taken at the end of the run, so the next run's elapsed time covers the post delay plus
        // any scheduling lag.
        this.view.lastTime = System.nanoTime();
    }
}
