/*
 * Makes the OK button pass the picker's current ARGB color, built by getColor from alpha and hsv,
 * to the listener when one is set.
 */
package app.colorpicker;

import android.content.DialogInterface;

public final class DialogPositiveListener implements DialogInterface.OnClickListener {

    public final ColorPickerDialog picker;

    public DialogPositiveListener(ColorPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (picker.listener != null) {
            picker.listener.onColorSelected(ColorPickerDialog.getColor(picker));
        }
    }
}
