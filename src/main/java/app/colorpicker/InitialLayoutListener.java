/*
 * After the first layout pass, places the hue, alpha and saturation/brightness cursors and paints
 * the overlay from the picker's starting color. It then unregisters itself, so it runs only once.
 */
package app.colorpicker;

import android.view.View;
import android.view.ViewTreeObserver;

public final class InitialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ColorPickerDialog picker;
    public final View view;

    public InitialLayoutListener(ColorPickerDialog picker, View view) {
        this.picker = picker;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        picker.updateHueCursor();
        picker.updateAlphaCursor();
        picker.updateSatBriCursor();
        ColorPickerDialog.updateOverlay(picker);
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
