/*
 * Toggles the alpha of the editor's GL surface from the button's touch stream: 0 on press, 1 on
 * release or cancel.
 */
package app.editor.callbacks;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.minebex.camera360.editor.activities.PhotoEditorActivity;

/**
 * Hold to compare: while the compare button is pressed, the GL view with the previewed filter is
 * hidden so the image shows without it; letting go shows the preview again.
 */
public final class CompareTouchListener implements View.OnTouchListener {
    private final PhotoEditorActivity activity;

    public CompareTouchListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Alpha is used, not visibility, so the surface keeps its place in the layout.
                activity.photoEditorView.getGLSurfaceView().setAlpha(0.0f);
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is handled like up, so a gesture taken over by a parent still brings the
            // preview back.
            case MotionEvent.ACTION_CANCEL:
                activity.photoEditorView.getGLSurfaceView().setAlpha(1.0f);
                break;
            default:
                break;
        }
        // Consuming every event, ACTION_DOWN included, is what lets this view receive the later up
        // or cancel.
        return true;
    }
}
