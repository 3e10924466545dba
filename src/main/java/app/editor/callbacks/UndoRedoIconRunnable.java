/*
 * Applies an icon and enabled state that were fixed at construction when it runs, so it can be
 * built off the UI thread and posted to it.
 */
package app.editor.callbacks;

import android.widget.ImageView;

/**
 * Sets an undo or redo button's icon and whether it can be pressed; run on the UI thread.
 */
public final class UndoRedoIconRunnable implements Runnable {
    private final ImageView button;
    private final int drawableRes;
    private final boolean enabled;

    public UndoRedoIconRunnable(ImageView button, int drawableRes, boolean enabled) {
        this.button = button;
        this.drawableRes = drawableRes;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        button.setImageResource(drawableRes);
        // A disabled view does not receive clicks, so the icon and the pressable state change
        // together.
        button.setEnabled(enabled);
    }
}
