/*
 * Slider listener that sets the eraser view's brush radius from the progress and redraws the view.
 * Nothing happens before the eraser view exists.
 */
package app.editor.callbacks;

import android.widget.SeekBar;

import com.minebex.camera360.editor.activities.EraserBgActivity;

public final class EraserRadiusSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  private final EraserBgActivity activity;

  public EraserRadiusSeekBarListener(EraserBgActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    final EraserBgActivity self = this.activity;
    if (self.eraserView != null) {
      // The offset of 2 keeps the radius above zero at progress 0; progress 18 gives radius 20.
      self.eraserView.setRadius(2 + progress);
      self.eraserView.invalidate();
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {}

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {}
}
