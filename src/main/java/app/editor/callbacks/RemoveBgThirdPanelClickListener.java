/*
 * Opens the third panel: it calls hidePanels and resetOptions, shows the third panel, refreshes
 * the controls and ensures the controls layout is visible.
 */
package app.editor.callbacks;

import android.annotation.SuppressLint;
import android.view.View;

import com.minebex.camera360.editor.activities.RemoveBgActivity;

public final class RemoveBgThirdPanelClickListener implements View.OnClickListener {
  private final RemoveBgActivity activity;

  public RemoveBgThirdPanelClickListener(RemoveBgActivity activity) {
    this.activity = activity;
  }

  @SuppressLint("WrongConstant")
  @Override
  public void onClick(View view) {
    RemoveBgActivity self = this.activity;
    self.hidePanels();
    self.resetOptions();
    // 0 is View.VISIBLE, and the lint suppression covers passing the raw constant. This runs after
    // hidePanels and resetOptions, so those calls cannot override it.
    self.thirdPanel.setVisibility(0);
    self.updateControls();
    if (self.controlsLayout.getVisibility() != 0) {
      self.controlsLayout.setVisibility(0);
    }
  }
}
