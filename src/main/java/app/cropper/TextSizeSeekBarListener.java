/*
 * Maps the size bar onto textStyle.textSize, its label and the preview's text size.
 */
package app.cropper;

import android.widget.SeekBar;

/**
 * The size bar sets textSize (sp) on textStyle and the preview.
 */
public final class TextSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditorFragment fragment;

    public TextSizeSeekBarListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.textStyle.textSize = progress;
        fragment.sizeLabel.setText(String.valueOf(progress));
        // The one-argument setTextSize reads the value as scaled pixels, so progress 20 gives 20sp
        // and progress 0 gives zero-size text.
        fragment.previewText.setTextSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
