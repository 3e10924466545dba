/*
 * Makes the Cancel button report onCancel to the picker's listener, the same call a cancelled
 * dialog makes; a null listener is skipped.
 */
package app.colorpicker;

import android.content.DialogInterface;

public final class DialogNegativeListener implements DialogInterface.OnClickListener {

    public final ColorPickerDialog picker;

    public DialogNegativeListener(ColorPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (picker.listener != null) {
            picker.listener.onCancel();
        }
    }
}
