package d0;

/**
 * The runnable HomeActivity posts before it opens the editor with a camera photo (kind 1 with the
 * home screen). What its body did is not known; here it does nothing.
 */
public final class a_2 implements Runnable {
    private final int kind;
    private final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
