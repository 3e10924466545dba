package androidx.activity;

/**
 * The runnable HomeActivity posts after every picker or camera result (kind 2 with the
 * home screen). The screen it routes to does the work, so it only yields the main thread once.
 */
public final class e_2 implements Runnable {
    private final int kind;
    private final Object target;

    public e_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
