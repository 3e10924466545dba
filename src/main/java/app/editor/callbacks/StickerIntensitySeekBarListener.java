/*
 * Slider listener that sets the alpha of the sticker the photo editor view currently handles. With
 * no current sticker, the change is dropped.
 */
package app.editor.callbacks;

import android.widget.SeekBar;

import com.minebex.camera360.editor.activities.PhotoEditorActivity;

import sticker.Sticker;

public final class StickerIntensitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
  private final PhotoEditorActivity activity;

  public StickerIntensitySeekBarListener(PhotoEditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    PhotoEditorActivity self = this.activity;
    Sticker handlingSticker = self.photoEditorView.getCurrentSticker();
    if (handlingSticker != null) {
      // Progress is passed unscaled, so progress 128 sets alpha 128.
      handlingSticker.setAlpha(progress);
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {}

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {}
}
