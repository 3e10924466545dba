/*
 * Turns vertical touches on the hue strip into a hue and stores it in the picker's hsv. It then
 * refreshes the square's hue, the hue cursor, the new-color swatch and the overlay gradient.
 */
package app.colorpicker;

import android.view.MotionEvent;
import android.view.View;

public final class HueTouchListener implements View.OnTouchListener {

    public final ColorPickerDialog picker;

    public HueTouchListener(ColorPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only down, move and up are consumed; other actions return false.
        if (event.getAction() != MotionEvent.ACTION_MOVE && event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        float y = event.getY();
        if (y < 0.f) {
            y = 0.f;
        }

        if (y > picker.hueView.getMeasuredHeight()) {
            // Clamping just below the height keeps the hue slightly above 0 at the very bottom.
            y = picker.hueView.getMeasuredHeight() -0.001f;
        }

        // The top gives 360, which is folded to 0 so both ends mean red; with height 360 and y 90
        // the hue is 270.
        float hue = 360.f - 360.f / picker.hueView.getMeasuredHeight() * y;
        if (hue == 360.f)
            hue = 0.f;
        picker.hsv[0] = hue;

        // update view
        picker.satBriView.setHue(hue);
        picker.updateHueCursor();
        picker.newColor.setBackgroundColor(ColorPickerDialog.getColor(picker));
        ColorPickerDialog.updateOverlay(picker);
        return true;
    }
}
