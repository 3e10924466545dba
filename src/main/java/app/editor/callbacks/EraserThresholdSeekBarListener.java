/*
 * Applies a new threshold to the eraser view only when the user releases the slider. If a
 * selection exists, it then starts a ThresholdTask on the view's static source bitmap.
 */
package app.editor.callbacks;

import android.widget.SeekBar;

import com.minebex.camera360.editor.activities.EraserBgActivity;

import eraser.EraserView;

public final class EraserThresholdSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  private final EraserBgActivity activity;

  public EraserThresholdSeekBarListener(EraserBgActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {}

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    EraserBgActivity self = this.activity;
    if (self.eraserView != null) {
      int progress = seekBar.getProgress();
      // The offset of 10 means progress 0 gives threshold 10 and progress 40 gives 50.
      self.eraserView.setThreshold(progress + 10);
      EraserView eraserView = self.eraserView;
      // taskRunning is set before execute, so a release while the flag is still set starts no
      // second task. Without a selection, nothing is recomputed.
      if (eraserView.selection != null && !eraserView.taskRunning) {
        eraserView.taskRunning = true;
        eraserView.new ThresholdTask(EraserView.sourceBitmap).execute(new Void[0]);
      }
    }
  }
}
