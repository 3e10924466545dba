package logging;

import android.util.Log;

/** A tagged debug log. {@link #root} is the app-wide one. */
public final class Logger {
    public static final Logger root = new Logger("App");

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    /** Logs the message, formatted with the arguments when there are any. */
    public void debug(String message, Object... args) {
        Log.d(tag, args == null || args.length == 0 ? message : String.format(message, args));
    }
}
