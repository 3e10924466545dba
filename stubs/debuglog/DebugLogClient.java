package debuglog;

import android.content.Context;

import concurrent.PendingResult;

/**
 * Stand-in for the Google Mobile Ads SDK's ad debug-log client (not served here). It would ask the
 * ads service to turn debug logging on; no such service exists here, so the update fails.
 */
public class DebugLogClient {
    private final Context context;

    public DebugLogClient(Context context) {
        this.context = context;
    }

    public PendingResult updateEnablement() {
        return PendingResult.failed(new IllegalStateException(
                "No ads service in " + context.getPackageName() + " to update debug logging"));
    }
}
