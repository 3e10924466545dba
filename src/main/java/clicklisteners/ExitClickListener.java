/*
 * Dispatches on kind at click time and casts the stored activity only then, so a kind 1 listener
 * must be built with a PhotoEditorActivity.
 */
package clicklisteners;

import android.view.View;

import com.minebex.camera360.editor.activities.PhotoEditorActivity;

/**
 * Exit buttons. Kind 1: the editor's exit button asks whether to leave (the exit dialog).
 */
public final class ExitClickListener implements View.OnClickListener {
    private final int kind;
    private final Object activity;

    public ExitClickListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((PhotoEditorActivity) activity).showExitDialog();
                break;
            default:
                // Any kind other than 1 makes the click do nothing.
                break;
        }
    }
}
