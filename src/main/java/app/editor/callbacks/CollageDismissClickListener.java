/*
 * Click handler that closes the dialog it was given and then finishes the CollageActivity it was
 * built with.
 */
package app.editor.callbacks;

import android.app.Dialog;
import android.view.View;

import com.minebex.camera360.editor.activities.CollageActivity;

public final class CollageDismissClickListener implements View.OnClickListener {
  private final CollageActivity activity;
  private final Dialog dialog;

  public CollageDismissClickListener(CollageActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    CollageActivity self = this.activity;
    int i = CollageActivity.layoutIndex;
    self.getClass();
    // The dialog is dismissed first, so it is closed while its activity is still running; finish()
    // then ends the activity.
    this.dialog.dismiss();
    self.finish();
  }
}
