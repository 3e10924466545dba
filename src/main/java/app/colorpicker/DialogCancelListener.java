/*
 * Forwards a cancelled dialog, such as one closed with the back key, to the picker's listener as
 * onCancel; nothing happens when no listener was given.
 */
package app.colorpicker;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final ColorPickerDialog picker;

    public DialogCancelListener(ColorPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (picker.listener != null) {
            picker.listener.onCancel();
        }
    }
}
