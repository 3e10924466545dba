/*
 * Drives an AnimationCallback from a ValueAnimator that runs 0 to 1 through a given interpolator.
 * The instance registers itself as the animator's lifecycle and update listener, then forwards
 * each event to whatever callback is assigned. Both cancel and end report onFinish, and repeats
 * are ignored.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.view.animation.Interpolator;

@TargetApi(14)
public final class InterpolatedAnimator implements AnimationDriver, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    public final ValueAnimator animator;
    /**
     * Starts as a NoOpCallback, so events before a real callback is set are dropped rather than
     * hitting null.
     */
    public AnimationCallback callback;

    public InterpolatedAnimator(Interpolator interpolator) {
        callback = new NoOpCallback();
        animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.addListener(this);
        animator.addUpdateListener(this);
        // Controls the shape of the 0-to-1 curve; start, cancel and the duration are left to users
        // of the public animator field.
        animator.setInterpolator(interpolator);
    }

    @Override
    public final void onAnimationCancel(Animator animator1) {
    	callback.onFinish();
    }

    @Override
    public final void onAnimationEnd(Animator animator1) {
    	callback.onFinish();
    }

    @Override
    public final void onAnimationRepeat(Animator animator1) {
    }

    @Override
    public final void onAnimationStart(Animator animator1) {
    	callback.onStart();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    	// The callback gets the animator's fraction for this frame, not a value of its own.
    	callback.onProgress(valueAnimator.getAnimatedFraction());
    }
}
