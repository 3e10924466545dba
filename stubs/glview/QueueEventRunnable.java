package glview;

/**
 * Stand-in for CGE's frame read-back event (not built here): it hands the renderer's current
 * result to the callback. The stand-in renders nothing, so that is the image the view was given
 * (null if it has none).
 */
public class QueueEventRunnable implements Runnable {
    private final GlRenderer renderer;
    private final GlRenderer.QueryResultBitmapCallback callback;

    public QueueEventRunnable(GlRenderer renderer, GlRenderer.QueryResultBitmapCallback callback) {
        this.renderer = renderer;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.get(renderer.o == null ? null : renderer.o.getResultBitmap());
    }
}
