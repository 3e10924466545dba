package glview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * Stand-in for CGE's ImageGLSurfaceView under the name the editor view gives it (not built here):
 * the same view as fd.a_2. QueryResultBitmapCallback receives a rendered frame.
 */
public class GlRenderer extends fd.a_2 {

    public GlRenderer(Context context) {
        super(context);
    }

    public GlRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bitmap);
    }
}
