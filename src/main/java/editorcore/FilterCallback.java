/*
 * Adapter between the GL view's query-result callback and BitmapResultCallback: get forwards the
 * bitmap unchanged to target, on whichever thread the GL view calls it.
 */
package editorcore;

import android.graphics.Bitmap;

import editing.BitmapResultCallback;
import org.wysaid.view.ImageGLSurfaceView;

/** Receives the GL view's filtered frame and passes it on to the waiting holder. */
public final class FilterCallback implements ImageGLSurfaceView.QueryResultBitmapCallback {
    public final BitmapResultCallback target;

    public FilterCallback(BitmapResultCallback target) {
        this.target = target;
    }

    @Override
    public void get(Bitmap bitmap) {
        target.onBitmapResult(bitmap);
    }
}
