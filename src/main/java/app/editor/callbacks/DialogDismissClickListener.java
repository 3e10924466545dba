/*
 * A click handler that dismisses the dialog passed to its constructor, so any view can be wired to
 * close that dialog.
 */
package app.editor.callbacks;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.minebex.camera360.editor.activities.RemoveBgActivity;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Bitmap bitmap = RemoveBgActivity.resultBitmap;
        dialog.dismiss();
    }
}
