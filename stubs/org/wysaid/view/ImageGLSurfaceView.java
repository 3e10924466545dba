/*
 * Shows the given bitmap unfiltered, while a fresh handler is built for each new bitmap and
 * receives the filter config and intensity stored on this view.
 */
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import org.wysaid.nativePort.CGEImageHandler;

/**
 * Stand-in for CGE's ImageGLSurfaceView (a GPU view, not built here). Its fields: o the image
 * handler (null until an image is set), p the filter intensity, w the lock and x the count of
 * intensity changes that may still be queued. It has no GL thread: a queued event runs at once on
 * the caller's thread, and the view shows the image it was given, unfiltered.
 * QueryResultBitmapCallback receives a rendered frame.
 */
public class ImageGLSurfaceView extends ImageView {
    public CGEImageHandler o;
    public float p = 1.0f;
    public final Object w = new Object();
    public int x = 1;

    private String filterConfig = "";

    public ImageGLSurfaceView(Context context) {
        super(context);
    }

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void queueEvent(Runnable event) {
        event.run();
    }

    /** Shows the next frame; the stand-in redraws the view. */
    public void requestRender() {
        postInvalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        if (bitmap == null) {
            o = null;
            return;
        }
        CGEImageHandler handler = new CGEImageHandler();
        handler.initWithBitmap(bitmap);
        handler.setFilterWithConfig(filterConfig);
        handler.setFilterIntensity(p, true);
        o = handler;
    }

    public void setFilterWithConfig(final String config) {
        filterConfig = config == null ? "" : config;
        if (o == null) {
            return;
        }
        queueEvent(new Runnable() {
            @Override
            public void run() {
                o.setFilterWithConfig(filterConfig);
                o.setFilterIntensity(p, true);
                requestRender();
            }
        });
    }

    public void setFilterIntensity(float intensity) {
        p = intensity;
        if (o == null) {
            return;
        }
        // Because queueEvent runs the event at once, x is restored before the method returns, so
        // calls from one thread never reach the skip branch.
        synchronized (w) {
            if (x <= 0) {
                Log.i("libCGE_java", "Too fast, skipping...");
                return;
            }
            x--;
        }
        queueEvent(new Runnable() {
            @Override
            public void run() {
                o.setFilterIntensity(p, true);
                requestRender();
                synchronized (w) {
                    x++;
                }
            }
        });
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bitmap);
    }
}
