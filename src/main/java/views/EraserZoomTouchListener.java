/*
 * Moves and scales the view it is attached to from touch gestures. The last raw pointer position
 * and the last finger distance are kept in fields between events. Down and pointer-up reset the
 * reference point, pointer-down seeds the distance, and each move either applies a pinch ratio or
 * adds the raw finger delta to the translation. Every event is consumed by returning true.
 */
package views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Zoom mode of the eraser screen: one finger moves the touched layout, two fingers pinch-scale it.
 * Distances are taken on the screen, so the layout's own scale does not feed back.
 */
public final class EraserZoomTouchListener implements View.OnTouchListener {

    private float lastRawX, lastRawY, lastDistance;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // getX and getY are in the view's scaled local space, so multiplying by the
                // current scale gives the distance on screen.
                lastDistance = distance(event) * view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float d = distance(event) * view.getScaleX();
                    // A zero lastDistance, set on pointer-up, skips the scaling for one move, so
                    // the ratio never divides by zero.
                    if (lastDistance > 0 && d > 0) {
                        // Example: at scale 2, a screen distance growing from 100 to 150 gives 2 *
                        // 150 / 100 = 3.
                        float scale = view.getScaleX() * d / lastDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    lastDistance = d;
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastRawX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastRawY);
                }
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                lastDistance = 0;
                // Resetting the reference point here keeps the one-finger drag after a pinch from
                // jumping by however far the fingers moved meanwhile.
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            default:
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
