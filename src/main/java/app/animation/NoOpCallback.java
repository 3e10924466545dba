/*
 * Callback whose three hooks do nothing; it is InterpolatedAnimator's default, so events can be
 * forwarded without null checks.
 */
package app.animation;

public final class NoOpCallback
    implements AnimationCallback {

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(float f) {
    }

    public NoOpCallback() {
    }
}
