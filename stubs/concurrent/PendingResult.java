package concurrent;

/**
 * Stand-in for the future the Google Mobile Ads SDK's debug-log client returns (not served here):
 * done or not, and the failure it ended with, if any.
 */
public class PendingResult {
    private final boolean done;
    private final Throwable failure;

    private PendingResult(boolean done, Throwable failure) {
        this.done = done;
        this.failure = failure;
    }

    public static PendingResult failed(Throwable failure) {
        return new PendingResult(true, failure);
    }

    public boolean isDone() {
        return done;
    }

    public Throwable getFailure() {
        return failure;
    }
}
