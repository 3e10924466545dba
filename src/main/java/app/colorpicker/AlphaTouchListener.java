/*
 * Turns vertical touches on the alpha strip into the picker's alpha value. It then moves the alpha
 * cursor and repaints the new-color swatch with that alpha over the current hue, saturation and
 * brightness.
 */
package app.colorpicker;

import android.view.MotionEvent;
import android.view.View;

public final class AlphaTouchListener implements View.OnTouchListener {

    public final ColorPickerDialog picker;

    public AlphaTouchListener(ColorPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only down, move and up are handled; any other action returns false, so the event is not
        // consumed.
        if (event.getAction() != MotionEvent.ACTION_MOVE && event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        float y = event.getY();
        if (y < 0.f) {
            y = 0.f;
        }

        // Clamping just below the height keeps y inside the strip, so the bottom rounds to alpha
        // 0.
        if (y > picker.alphaCheckered.getMeasuredHeight()) {
            y = picker.alphaCheckered.getMeasuredHeight() -0.001f;
        }

        // The top maps to 255 and the bottom toward 0: with height 200 and y 100, 255 - 1.275 *
        // 100 = 127.5, which rounds to 128.
        picker.alpha = Math.round(255.f - 255.f / picker.alphaCheckered.getMeasuredHeight() * y);

        picker.updateAlphaCursor();
        picker.newColor.setBackgroundColor((picker.alpha << 24) | (ColorPickerDialog.getColor(picker) & 0x00ffffff));
        return true;
    }
}
