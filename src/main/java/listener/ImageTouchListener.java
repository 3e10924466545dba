package listener;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and, when scaling is on, resizes it with a two-finger
 * pinch.
 */
public final class ImageTouchListener implements View.OnTouchListener {
    private static final float MIN_SCALE = 0.2f;
    private static final float MAX_SCALE = 10.0f;

    public final Activity activity;
    public final boolean scaleEnabled;

    private float lastX;
    private float lastY;
    private boolean dragging;
    private float startSpan;
    private float startScale;

    public ImageTouchListener(Activity activity, boolean scaleEnabled) {
        this.activity = activity;
        this.scaleEnabled = scaleEnabled;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (scaleEnabled && event.getPointerCount() == 2) {
                    startSpan = span(event);
                    startScale = view.getScaleX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (scaleEnabled && event.getPointerCount() >= 2) {
                    if (startSpan > 0.0f) {
                        float scale = startScale * span(event) / startSpan;
                        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    float x = event.getRawX();
                    float y = event.getRawY();
                    if (dragging) {
                        view.setTranslationX(view.getTranslationX() + x - lastX);
                        view.setTranslationY(view.getTranslationY() + y - lastY);
                    }
                    dragging = true;
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The drag goes on with the first finger once the pinch ends; it restarts from
                // where that finger is now.
                startSpan = 0.0f;
                dragging = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                startSpan = 0.0f;
                break;
            default:
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
