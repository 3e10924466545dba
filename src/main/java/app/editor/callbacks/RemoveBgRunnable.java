/*
 * Wraps RemoveBgActivity.removeBackground for one activity as a Runnable, so it can be posted or
 * handed to a thread.
 */
package app.editor.callbacks;

import com.minebex.camera360.editor.activities.RemoveBgActivity;

public final class RemoveBgRunnable implements Runnable {

    public final RemoveBgActivity activity;

    public RemoveBgRunnable(RemoveBgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RemoveBgActivity.removeBackground(activity);
    }
}
