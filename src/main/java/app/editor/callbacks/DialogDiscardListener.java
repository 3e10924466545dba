/*
 * One click handler serves two dialogs. kind picks the branch, and the activity is stored untyped
 * and cast only inside that branch.
 */
package app.editor.callbacks;

import android.app.Dialog;
import android.view.View;

import com.minebex.camera360.editor.activities.BlurActivity;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;

/**
 * Go-ahead buttons of two dialogs, by kind. Kind 0: Continue in the blur warning closes it and
 * recomputes the blur at the new strength (the activity must be a BlurActivity). Kind 1: Discard
 * in the editor's exit dialog closes it and leaves the editor without saving (the activity must
 * be a PhotoEditorActivity).
 */
public final class DialogDiscardListener implements View.OnClickListener {
    /**
     * Typed Object so one class can hold either activity; a kind paired with the wrong activity
     * throws ClassCastException on click.
     */
    private final Object activity;
    private final Dialog dialog;
    private final int kind;

    public DialogDiscardListener(Object activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // The dialog is dismissed first, then a new BlurTask is made as an inner instance of
            // the activity and started.
            case 0:
                dialog.dismiss();
                ((BlurActivity) activity).new BlurTask().execute();
                break;
            case 1:
                // The dialog goes before finish() so it is not left showing on a closed window.
                dialog.dismiss();
                ((PhotoEditorActivity) activity).finish();
                break;
            // Any other kind leaves both the dialog and the activity untouched.
            default:
                break;
        }
    }
}
