package com.quarkworks.roundedframelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for roundedframelayout's RoundedFrameLayout (not served here): a FrameLayout whose
 * children are clipped to a rectangle with rounded corners of radius t (pixels).
 */
public class RoundedFrameLayout extends FrameLayout {
    public float t;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundedFrameLayout(Context context) {
        super(context);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        // Unlike the library, no corner-radius attribute is read from XML here, so t stays 0 until
        // it is set in code.
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float radius = Math.max(0.0f, t);
        if (radius == 0.0f) {
            super.dispatchDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
