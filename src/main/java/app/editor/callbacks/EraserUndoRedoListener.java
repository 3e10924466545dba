/*
 * Receives undo and redo availability from the EraserView and swaps the activity's undo and redo
 * button icons between active and idle drawables. Each update is posted with runOnUiThread, so
 * these callbacks can be called from any thread and the button still changes on the UI thread.
 */
package app.editor.callbacks;

import android.widget.ImageView;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.EraserBgActivity;
import eraser.EraserView;

public final class EraserUndoRedoListener implements EraserView.UndoRedoListener {

    public final EraserBgActivity activity;

    public EraserUndoRedoListener(EraserBgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void updateUndoIcon(int count, boolean enabled) {
        // enabled picks the active drawable, and the flag itself is also handed to
        // UndoRedoIconRunnable.
        if (enabled) {
            ImageView button = activity.undoButton;
            activity.runOnUiThread(new UndoRedoIconRunnable(button, R.drawable.ic_undo_active, enabled));
        } else {
            ImageView button = activity.undoButton;
            activity.runOnUiThread(new UndoRedoIconRunnable(button, R.drawable.ic_undo, enabled));
        }
    }

    @Override
    public final void updateRedoIcon(int count, boolean enabled) {
        // Same choice as for undo, applied to the redo button with the redo drawables.
        if (enabled) {
            ImageView button = activity.redoButton;
            activity.runOnUiThread(new UndoRedoIconRunnable(button, R.drawable.ic_redo_active, enabled));
        } else {
            ImageView button = activity.redoButton;
            activity.runOnUiThread(new UndoRedoIconRunnable(button, R.drawable.ic_redo, enabled));
        }
    }
}
