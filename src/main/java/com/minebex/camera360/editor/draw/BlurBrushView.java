/*
 * A static preview. The activity sets the radius through setShapeRadiusRatio and changes
 * brushPaint's alpha, and onDraw draws one white filled circle of that radius at the view's
 * centre. The dot's look comes only from brushPaint's settings.
 */
package com.minebex.camera360.editor.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Preview of the blur brush: a dot of the brush size in the middle of the view. In sizeMode it is
 * drawn opaque to show the size; otherwise brushPaint's alpha shows the blur strength being set.
 */
public class BlurBrushView extends View {

    /** The preview's paint, reached as brushPaint.paint. */
    public static final class BrushPaint {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public boolean sizeMode = true;
    public final BrushPaint brushPaint = new BrushPaint();
    /**
     * Used as the circle's radius in view pixels, as it stands, with no zoom applied.
     */
    private float shapeRadiusRatio = 30.0f;

    public BlurBrushView(Context context) {
        this(context, null);
    }

    public BlurBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brushPaint.paint.setColor(Color.WHITE);
        brushPaint.paint.setStyle(Paint.Style.FILL);
    }

    public void setShapeRadiusRatio(float shapeRadiusRatio) {
        this.shapeRadiusRatio = shapeRadiusRatio;
        // onDraw only reads the field, so without this invalidate the new size would not show
        // until something else redraws the view.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle is centred on the view's current size, so it stays in the middle after a
        // resize.
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, shapeRadiusRatio, brushPaint.paint);
    }
}
