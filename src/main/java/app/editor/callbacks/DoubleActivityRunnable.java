/*
 * Runnable wrapper whose run() passes the activity captured at construction to DoubleActivity's
 * static updatePreview.
 */
package app.editor.callbacks;

import com.minebex.camera360.editor.activities.DoubleActivity;

public final class DoubleActivityRunnable implements Runnable {
  private final DoubleActivity activity;

  public DoubleActivityRunnable(DoubleActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    DoubleActivity self = this.activity;
    DoubleActivity.updatePreview(self);
  }
}
