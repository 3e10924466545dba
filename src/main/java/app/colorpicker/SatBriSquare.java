/*
 * Paints the square in onDraw by multiplying a vertical white-to-black gradient with a horizontal
 * white-to-hue gradient, both sized to the measured view. setHue changes only the hue and
 * invalidates, so the next draw rebuilds both shaders with the new hue.
 */
package app.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;

import yuku.ambilwarna.AmbilWarnaSquare;

/**
 * The picker's saturation/brightness square: ambilwarna's square with a public setHue (its own
 * setHue is not public in ambilwarna 2.0.1). Saturation grows left to right, brightness falls top
 * to bottom, at the hue last set.
 */
public class SatBriSquare extends AmbilWarnaSquare {
    /**
     * HSV with saturation and value fixed at 1, so only index 0 changes; e.g. hue 120 makes the
     * top-right corner pure green, while the top-left stays white and the bottom edge black.
     */
    private final float[] hueColor = {0f, 1f, 1f};
    private final Paint squarePaint = new Paint();

    public SatBriSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SatBriSquare(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHue(float hue) {
        hueColor[0] = hue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Shader brightness = new LinearGradient(0f, 0f, 0f, getMeasuredHeight(), Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        Shader saturation = new LinearGradient(0f, 0f, getMeasuredWidth(), 0f, Color.WHITE, Color.HSVToColor(hueColor), Shader.TileMode.CLAMP);
        squarePaint.setShader(new ComposeShader(brightness, saturation, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(0f, 0f, getMeasuredWidth(), getMeasuredHeight(), squarePaint);
    }
}
