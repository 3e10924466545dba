/*
 * Routes a collage view's touches to the frame list it shares with that view. A down picks the
 * first frame, in list order, whose area bounds contain the touch; each move drags that frame's
 * matrix by the step since the last event; an up sets tapped when the gesture never counted as
 * movement. tapped is cleared at the start of every event, so it can be read only right after the
 * up is handled.
 */
package app.collage;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * Touch handling of the collage: a drag moves the photo of the touched frame inside its slot; a
 * tap without movement selects the frame.
 */
public final class FrameHandler implements View.OnTouchListener {
    public final List<CollageFrame> frames;
    public final Callback callback;
    /**
     * -1 means no frame holds the current gesture, and move events are then declined.
     */
    public int selected = -1;
    public boolean tapped;
    private float lastX, lastY;
    private boolean moved;

    public FrameHandler(List<CollageFrame> frames, Callback callback) {
        this.frames = frames;
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        tapped = false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selected = -1;
                for (int i = 0; i < frames.size(); i++) {
                    if (frames.get(i).contains(event.getX(), event.getY())) {
                        selected = i;
                        break;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                moved = false;
                return selected >= 0;
            case MotionEvent.ACTION_MOVE:
                if (selected < 0) {
                    return false;
                }
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                // moved is set only by a single step whose summed distance passes one pixel, e.g.
                // dx 0.6 and dy 0.5 give 1.1; the translate below happens either way.
                if (Math.abs(dx) + Math.abs(dy) > 1f) {
                    moved = true;
                }
                frames.get(selected).matrix.postTranslate(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                view.invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                tapped = selected >= 0 && !moved;
                return selected >= 0;
            default:
                return false;
        }
    }

    /**
     * Hook for the view that owns the frames.
     */
    public interface Callback {
    }
}
