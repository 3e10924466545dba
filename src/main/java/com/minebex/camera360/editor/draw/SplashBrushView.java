/*
 * A static preview. The activity sets the radius and toggles sizeMode, and onDraw draws one circle
 * at the centre: a thin white outline in size mode, or a fill with shape.alphaTarget otherwise,
 * whose alpha shows the opacity.
 */
package com.minebex.camera360.editor.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.brush.BrushShape;

/**
 * Preview of the splash brush: a dot of the brush radius in the middle of the view. With
 * sizeMode it shows the size as an outline; otherwise it fills the dot with shape's paint, whose
 * alpha is the opacity being set.
 */
public class SplashBrushView extends View {

    public boolean sizeMode = true;
    public final BrushShape shape = new BrushShape();
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used directly as the circle's radius in view pixels, while the outline itself is 3 pixels
     * wide.
     */
    private float radius = 30.0f;

    public SplashBrushView(Context context) {
        this(context, null);
    }

    public SplashBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outline.setColor(Color.WHITE);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(3.0f);
    }

    public void setShapeRadiusRatio(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the paint changes between modes, so switching sizeMode needs only a redraw.
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, sizeMode ? outline : shape.alphaTarget);
    }
}
