/*
 * Slider listener that sets the opacity of DoubleActivity's overlay view from the progress. Touch
 * start and stop are ignored.
 */
package app.editor.callbacks;

import android.view.View;
import android.widget.SeekBar;

import com.minebex.camera360.editor.activities.DoubleActivity;

public final class DoubleAlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  private final DoubleActivity activity;

  public DoubleAlphaSeekBarListener(DoubleActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    View secondMask = this.activity.overlayView;
    // Before the overlay view exists, the change is dropped.
    if (secondMask != null) {
      // Scales by 0.01, so progress 0..100 becomes alpha 0.0..1.0; for example, 40 gives 0.4.
      secondMask.setAlpha((float) progress * 0.01f);
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {}

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {}
}
