package d0;

/**
 * The runnable HomeActivity posts before it opens the editor with a camera photo (kind 1 with the
 * home screen). Its work is done by the editor it opens, so it only yields the main thread once.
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
