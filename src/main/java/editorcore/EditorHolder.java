/*
 * Wraps the editor's PhotoEditorView. The Builder pulls the brush view and GL view out of the
 * container, and the constructor registers the holder as the brush view's stroke listener, so
 * finished strokes come back through onViewAdd. Brush calls go to the brush view when there is one
 * and do nothing otherwise. requestBitmap renders on the UI thread into a fresh copy of the
 * current image, mapping view coordinates to bitmap pixels, and hands that copy to the caller's
 * callback.
 */
package editorcore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.minebex.camera360.editor.Editor.BrushEditorView;
import com.minebex.camera360.editor.Editor.PhotoEditorView;

import java.util.ArrayList;

import editing.BitmapResultCallback;
import viewtypes.ViewTypeNames;

/**
 * Works the photo view for the editor screen: turns the brush on and off or into the eraser, keeps
 * the list of added (and undone) brush steps, and flattens image, strokes and stickers into one
 * bitmap.
 */
public class EditorHolder implements StrokeListener {
    private static final String TAG = "EditorHolder";

    public final Context context;
    public final PhotoEditorView container;
    public final BrushEditorView brushView;
    public final org.wysaid.view.ImageGLSurfaceView glView;
    public EditorListener listener;
    public final ArrayList<View> addedViews = new ArrayList<>();
    public final ArrayList<View> removedViews = new ArrayList<>();

    /**
     * Defaults brushView and glView to the container's own; both fields are public, so a caller
     * may replace them before passing the builder to the constructor.
     */
    public static class Builder {
        public final Context context;
        public final PhotoEditorView container;
        public BrushEditorView brushView;
        public org.wysaid.view.ImageGLSurfaceView glView;

        public Builder(Context context, PhotoEditorView container) {
            this.context = context;
            this.container = container;
            this.brushView = container.brushView;
            this.glView = container.glSurfaceView;
        }
    }

    public EditorHolder(Builder builder) {
        this.context = builder.context;
        this.container = builder.container;
        this.brushView = builder.brushView;
        this.glView = builder.glView;
        // Only a holder with a brush view receives onViewAdd from it.
        if (brushView != null) {
            brushView.listener = this;
        }
    }

    /** Brush drawing on or off; switching it off also leaves the eraser. */
    public void setBrushActive(boolean active) {
        if (brushView != null) {
            brushView.setBrushActive(active);
            if (!active) {
                brushView.setEraserMode(false);
            }
        }
    }

    /** Puts the brush into eraser mode. */
    public void brushEraser() {
        if (brushView != null) {
            brushView.setEraserMode(true);
        }
    }

    /** Drops the strokes not yet saved into the image, and the added/removed steps with them. */
    public void reset() {
        if (brushView != null) {
            brushView.clearAll();
        }
        addedViews.clear();
        removedViews.clear();
    }

    @Override
    public void onViewAdd(BrushEditorView brushView) {
        // Each new stroke group drops the newest entry of removedViews, if there is one. The same
        // brush view is pushed again for every group, so addedViews.size() counts groups rather
        // than distinct views.
        if (removedViews.size() > 0) {
            removedViews.remove(removedViews.size() - 1);
        }
        addedViews.add(brushView);
        if (listener != null) {
            Log.d(TAG, "onAddViewListener() called with: viewType = [" + ViewTypeNames.nameOf(1)
                    + "], numberOfAddedViews = [" + addedViews.size() + "]");
        }
    }

    /**
     * Flattens the image with the brush strokes and the stickers (no frame or icons) into a new
     * bitmap of the image's size and hands it to the callback. The drawing runs on the UI thread:
     * at once when called there, posted otherwise.
     */
    public void requestBitmap(final BitmapResultCallback callback) {
        Runnable render = new Runnable() {
            @Override
            public void run() {
                callback.onBitmapResult(renderBitmap());
            }
        };
        // Both branches run the callback on the main thread, because rendering reads view state;
        // when called from the main thread, the result arrives before requestBitmap returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            render.run();
        } else {
            new Handler(Looper.getMainLooper()).post(render);
        }
    }

    private Bitmap renderBitmap() {
        Bitmap source = container.getCurrentBitmap();
        // A mutable copy, so strokes and stickers are drawn onto the result and the source bitmap
        // stays as it was.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // Strokes and stickers live in view coordinates: map the part of the view the image fills onto the bitmap.
        RectF imageRect = container.getImageRect();
        // Example: a 2000x1500 image shown in the rect (40,100)-(1040,850) scales by 2 both ways,
        // so view point (540,475) lands on bitmap pixel (1000,750). An empty rect, as before
        // layout, skips the mapping and draws in view coordinates unchanged.
        if (imageRect.width() > 0f && imageRect.height() > 0f) {
            canvas.scale(result.getWidth() / imageRect.width(), result.getHeight() / imageRect.height());
            canvas.translate(-imageRect.left, -imageRect.top);
        }
        if (brushView != null) {
            brushView.drawStrokes(canvas);
        }
        container.drawStickers(canvas, false);
        return result;
    }
}
