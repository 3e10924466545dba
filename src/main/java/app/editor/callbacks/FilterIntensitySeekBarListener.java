/*
 * Slider listener that forwards each progress change to the photo editor view as a filter
 * intensity. Touch start and stop are ignored.
 */
package app.editor.callbacks;

import android.widget.SeekBar;

import com.minebex.camera360.editor.activities.PhotoEditorActivity;

public final class FilterIntensitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
  private final PhotoEditorActivity activity;

  public FilterIntensitySeekBarListener(PhotoEditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Divides by 100, so a 0..100 slider gives 0.0..1.0; for example, 75 becomes 0.75.
    this.activity.photoEditorView.setFilterIntensity(progress / 100.0f);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {}

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {}
}
