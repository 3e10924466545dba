/*
 * Dismisses the dialog it was built with when its view is clicked, and does nothing else.
 */
package app.editor.callbacks;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the editor's exit dialog and stays in the editor.
 */
public final class DialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
