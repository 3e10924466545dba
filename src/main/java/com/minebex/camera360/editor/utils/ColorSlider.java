/*
 * A colour picker strip. The constructor builds a fixed table of 14 colours, onDraw splits the
 * padded width into that many equal cells and rings the selected one, and onTouchEvent turns the
 * finger's x position into a cell index. The two listener types are separate slots, and both are
 * told about every change. No callback fires for the starting colour, white at index 0, until the
 * finger moves to another cell.
 */
package com.minebex.camera360.editor.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal strip of colour cells (white, twelve hues round the colour wheel, black). The user
 * touches or slides along it; the cell under the finger becomes the selected colour, is marked by
 * a ring in the selector colour, and is reported to the listener.
 */
public class ColorSlider extends View {

    /** Told each time the selected colour changes (the Splash screen's name). */
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    /** Told each time the selected colour changes (the editor's name). */
    public interface ColorSliderListener {
        void onColorSelected(int color);
    }

    /**
     * 14 entries: index 0 is white, indexes 1 to 12 are hues, and index 13 is black. The cell
     * count and width come from this length.
     */
    private final int[] colors;
    private final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cell = new RectF();
    /**
     * Starts at 0, so getSelectedColor returns white before any touch.
     */
    private int selectedIndex;
    private OnColorChangedListener changedListener;
    private ColorSliderListener sliderListener;

    public ColorSlider(Context context) {
        this(context, null);
    }

    public ColorSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colors = new int[14];
        colors[0] = Color.WHITE;
        for (int i = 0; i < 12; i++) {
            // Hues step by 30 degrees at full saturation and value, giving 0, 30, ..., 330. For
            // example, i = 4 gives hue 120.
            colors[i + 1] = Color.HSVToColor(new float[]{i * 30.0f, 1.0f, 1.0f});
        }
        colors[13] = Color.BLACK;
        selectorPaint.setStyle(Paint.Style.STROKE);
        // The ring is 3 dp wide, converted to pixels with the screen density.
        selectorPaint.setStrokeWidth(3.0f * context.getResources().getDisplayMetrics().density);
        selectorPaint.setColor(Color.WHITE);
    }

    /** The colour of the ring drawn round the selected cell. */
    public void setSelectorColor(int color) {
        selectorPaint.setColor(color);
        invalidate();
    }

    public void setListener(OnColorChangedListener listener) {
        this.changedListener = listener;
    }

    public void setListener(ColorSliderListener listener) {
        this.sliderListener = listener;
    }

    public int getSelectedColor() {
        return colors[selectedIndex];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = cellWidth();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float top = getPaddingTop();
        for (int i = 0; i < colors.length; i++) {
            float left = getPaddingLeft() + i * cellWidth;
            cell.set(left, top, left + cellWidth, top + height);
            cellPaint.setColor(colors[i]);
            canvas.drawRect(cell, cellPaint);
        }
        // A stroke is centred on the rect edge, so insetting by half its width keeps the whole
        // ring inside the cell.
        float inset = selectorPaint.getStrokeWidth() / 2.0f;
        float left = getPaddingLeft() + selectedIndex * cellWidth;
        cell.set(left + inset, top + inset, left + cellWidth - inset, top + height - inset);
        canvas.drawRect(cell, selectorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float cellWidth = cellWidth();
            // Worked example: with 700 pixels of width and no padding, cellWidth is 50, so x = 175
            // gives index 3. Before layout the width is 0 and the index falls back to 0 instead of
            // dividing by zero.
            int index = cellWidth > 0.0f ? (int) ((event.getX() - getPaddingLeft()) / cellWidth) : 0;
            // A finger dragged past either end is clamped. For example, x = -20 truncates to 0,
            // and x = 720 gives 14, which becomes 13.
            index = Math.max(0, Math.min(colors.length - 1, index));
            // Listeners fire only when the cell changes, so sliding within one cell sends nothing.
            if (index != selectedIndex) {
                selectedIndex = index;
                invalidate();
                int color = colors[index];
                if (changedListener != null) {
                    changedListener.onColorChanged(color);
                }
                if (sliderListener != null) {
                    sliderListener.onColorSelected(color);
                }
            }
            if (action == MotionEvent.ACTION_UP) {
                // Reporting the click on release lets accessibility services and click listeners
                // see the tap.
                performClick();
            }
            return true;
        }
        // Other actions, such as cancel or extra pointers, go to the default View handling.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private float cellWidth() {
        // This is 0 until the view is laid out; onTouchEvent checks for that before dividing.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) colors.length;
    }
}
