/*
 * Click handler that routes a tap on its view to DoubleActivity's onBackPressed, so the view acts
 * like the back action.
 */
package app.editor.callbacks;

import android.view.View;

import com.minebex.camera360.editor.activities.DoubleActivity;

public final class DoubleBackClickListener implements View.OnClickListener {
  private final DoubleActivity activity;

  public DoubleBackClickListener(DoubleActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.onBackPressed();
  }
}
