/*
 * Maps the height bar onto textStyle.paddingHeight, its label and the preview's vertical padding.
 */
package app.cropper;

import android.widget.SeekBar;

/**
 * The height bar sets paddingHeight (pixels, as updatePreview applies it) as the preview's top and bottom padding.
 */
public final class HeightSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditorFragment fragment;

    public HeightSeekBarListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.textStyle.paddingHeight = progress;
        fragment.heightLabel.setText(String.valueOf(progress));
        // Progress is used as pixels with no density conversion, and the current left and right
        // padding are kept so the width bar's setting survives; progress 12 gives 12 pixels top
        // and bottom.
        fragment.previewText.setPadding(fragment.previewText.getPaddingLeft(), progress, fragment.previewText.getPaddingRight(), progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
