package glcontext;

/**
 * Stand-in for CGE's SharedContext (an offscreen EGL context; native, not built here): acquire()
 * makes one, makeCurrent() binds it to the calling thread, release() lets it go. No GL runs here,
 * so it only tracks which thread holds it.
 */
public class GlContextHolder {
    private Thread currentThread;
    private boolean released;

    public static GlContextHolder acquire() {
        return new GlContextHolder();
    }

    public void makeCurrent() {
        if (released) {
            throw new IllegalStateException("GL context already released");
        }
        currentThread = Thread.currentThread();
    }

    public void release() {
        currentThread = null;
        released = true;
    }
}
