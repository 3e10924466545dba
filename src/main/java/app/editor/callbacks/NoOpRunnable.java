package app.editor.callbacks;

import android.annotation.SuppressLint;

/**
 * A Runnable whose run does nothing, for places that need a task but no work.
 */
public final class NoOpRunnable implements Runnable {

    @Override
    @SuppressLint("WrongConstant")
    public final void run() {
    }
}
