/*
 * Stacks three children that fill the sticker container. At the bottom is a fit-centred ImageView,
 * over it a GL surface that renders the same bitmap through a filter, and on top the brush layer.
 * setImageSource and setImageSourceUndoRedo both go through showBitmap, which updates
 * currentBitmap and both image views. In the shown code only setImageSource changes history and
 * historyIndex.
 */
package com.minebex.camera360.editor.Editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;

import org.wysaid.view.ImageGLSurfaceView;
import sticker.StickerManager;

/**
 * The editor's photo: the image, the GL view that previews a filter on it, the brush layer, and
 * (as a StickerManager) the stickers over them. Every new image goes into the undo history; undo
 * and redo show an older or newer entry without changing the history.
 */
public class PhotoEditorView extends StickerManager {
    /**
     * Every bitmap passed to setImageSource, oldest first.
     */
    public final ArrayList<Bitmap> history = new ArrayList<>();
    // Index of the shown entry; -1 while there is none.
    public int historyIndex = -1;
    public Bitmap currentBitmap;
    public ImageView imageView;
    public ImageGLSurfaceView glSurfaceView;
    public BrushEditorView brushView;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The order of addView sets the drawing order: each child added later draws over the ones
        // added before it.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        glSurfaceView = new ImageGLSurfaceView(context);
        addView(glSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        brushView = new BrushEditorView(context);
        addView(brushView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows a new image and makes it the newest history entry; entries past the shown one (the redo tail) are dropped. */
    public void setImageSource(Bitmap bitmap) {
        // Drops every entry after historyIndex. For example, a history of 4 with index 1 loses
        // entries 3 and 2; the append then leaves 3 entries with index 2. On an empty history with
        // index -1, nothing is removed.
        while (history.size() > historyIndex + 1) {
            history.remove(history.size() - 1);
        }
        history.add(bitmap);
        historyIndex = history.size() - 1;
        showBitmap(bitmap);
    }

    /** Shows a history entry; the history stays as it is. */
    public void setImageSourceUndoRedo(Bitmap bitmap) {
        showBitmap(bitmap);
    }

    private void showBitmap(Bitmap bitmap) {
        currentBitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        // A null bitmap clears the plain image but leaves the GL view showing its previous bitmap.
        if (bitmap != null) {
            glSurfaceView.setImageBitmap(bitmap);
        }
        invalidate();
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    /** Previews a CGE filter config on the image; "" takes the preview off. */
    public void setFilterEffect(String config) {
        glSurfaceView.setFilterWithConfig(config);
    }

    /** Strength of the previewed filter, 0..1. */
    public void setFilterIntensity(float intensity) {
        glSurfaceView.setFilterIntensity(intensity);
    }

    public ImageGLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }

    /** Where the image shows on the view (fitted and centred), in view coordinates. */
    public RectF getImageRect() {
        Bitmap bitmap = currentBitmap;
        RectF view = new RectF(0f, 0f, getWidth(), getHeight());
        // Before layout, or with no image, the whole view rectangle is returned.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return view;
        }
        RectF image = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        // CENTER scales uniformly to fit and centres the result, matching imageView's FIT_CENTER.
        // For example, a 2000x1000 bitmap in a 1000x1000 view maps to (0,250)-(1000,750).
        matrix.setRectToRect(image, view, Matrix.ScaleToFit.CENTER);
        matrix.mapRect(image);
        return image;
    }
}
