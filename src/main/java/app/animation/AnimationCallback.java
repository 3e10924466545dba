/*
 * Receives an animation's start, per-frame progress and finish events.
 */
package app.animation;

public interface AnimationCallback {

    void onFinish();
    void onStart();
    void onProgress(float f);
}
