package fd;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Stand-in for CGE's queued intensity change (not built here): sets the view's current intensity
 * on the filter at the index, redraws, and frees the slot it took.
 */
public class b_2 implements Runnable {
    private final ImageGLSurfaceView view;
    private final int index;

    public b_2(ImageGLSurfaceView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void run() {
        view.o.setFilterIntensityAtIndex(view.p, index, true);
        view.requestRender();
        synchronized (view.w) {
            view.x++;
        }
    }
}
