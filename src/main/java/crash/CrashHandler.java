/*
 * Crash logger that chains to the handler found when it was constructed. Installing it adds a log
 * line with the screen's class name and the thread name, while keeping the earlier crash handling.
 */
package crash;

import android.app.Activity;
import android.util.Log;

/**
 * Installed by a screen as the default uncaught-exception handler: logs the crash with the screen
 * it happened on, then hands it on to the handler that was in place before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";

    private final String screen;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Activity activity) {
        this.screen = activity.getClass().getSimpleName();
        // The earlier handler is captured here at construction. If none was set, crashes are only
        // logged and go no further.
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "Crash in " + screen + " on thread " + thread.getName(), throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
