package glview;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Stand-in for CGE's frame read-back event (not built here): it hands the renderer's current
 * result to the callback. The stand-in renders nothing, so that is the image the view was given
 * (null if it has none).
 */
public class QueueEventRunnable implements Runnable {
    private final ImageGLSurfaceView renderer;
    private final ImageGLSurfaceView.QueryResultBitmapCallback callback;

    public QueueEventRunnable(ImageGLSurfaceView renderer, ImageGLSurfaceView.QueryResultBitmapCallback callback) {
        this.renderer = renderer;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.get(renderer.o == null ? null : renderer.o.getResultBitmap());
    }
}
