package androidx.activity;

/**
 * The runnable HomeActivity posts after every picker or camera result (kind 2 with the
 * home screen). What its body did is not known; here it does nothing.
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
