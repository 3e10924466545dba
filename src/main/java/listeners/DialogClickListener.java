package listeners;

import android.app.Dialog;
import android.view.View;

import com.minebex.camera360.editor.activities.BlurActivity;

/**
 * Cancel of the blur warning dialog (kind 1): the blur slider goes back to where the drag started,
 * which also restores the blur strength, and the dialog closes.
 */
public final class DialogClickListener implements View.OnClickListener {
    private final BlurActivity activity;
    private final int kind;
    private final Dialog dialog;

    public DialogClickListener(BlurActivity activity, int kind, Dialog dialog) {
        this.activity = activity;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            BlurActivity.blurSeekBar.setProgress(activity.blurStartProgress);
        }
        dialog.dismiss();
    }
}
