/*
 * Maps a touch in the square to saturation along x and brightness along y and stores both in the
 * picker's hsv. It then moves the target marker and refreshes the new-color swatch and the
 * overlay.
 */
package app.colorpicker;

import android.view.MotionEvent;
import android.view.View;

public final class SatBriTouchListener implements View.OnTouchListener {

    public final ColorPickerDialog picker;

    public SatBriTouchListener(ColorPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_MOVE && event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        float x = event.getX();
        float y = event.getY();

        // Both coordinates are clamped to the square, so a drag outside pins to the nearest edge
        // and the hsv values stay between 0 and 1.
        if (x < 0.f) {
            x = 0.f;
        }

        if (x > picker.satBriView.getMeasuredWidth()) {
            x = picker.satBriView.getMeasuredWidth();
        }

        if (y < 0.f) {
            y = 0.f;
        }

        if (y > picker.satBriView.getMeasuredHeight()) {
            y = picker.satBriView.getMeasuredHeight();
        }

        // The left edge is saturation 0 and the top is brightness 1: on a 200-wide, 100-high
        // square, x 50 and y 25 give s 0.25 and v 0.75.
        picker.hsv[1] = 1.f / picker.satBriView.getMeasuredWidth() * x;
        picker.hsv[2] = 1.f - 1.f / picker.satBriView.getMeasuredHeight() * y;

        picker.updateSatBriCursor();
        picker.newColor.setBackgroundColor(ColorPickerDialog.getColor(picker));
        ColorPickerDialog.updateOverlay(picker);
        return true;
    }
}
