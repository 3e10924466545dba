/*
 * Maps the width bar onto textStyle.paddingWidth, its label and the preview's horizontal padding.
 */
package app.cropper;

import android.widget.SeekBar;

import util.DensityUtil;

/**
 * The width bar sets paddingWidth (dp) as the preview's left and right padding.
 */
public final class WidthSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditorFragment fragment;

    public WidthSeekBarListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.textStyle.paddingWidth = progress;
        fragment.widthLabel.setText(String.valueOf(progress));
        // The stored value stays in dp while the view needs pixels, so it is converted through
        // DensityUtil; the current top and bottom padding are kept so the height bar's setting
        // survives.
        int padding = DensityUtil.dipToPixels(fragment.requireContext(), progress);
        fragment.previewText.setPadding(padding, fragment.previewText.getPaddingTop(), padding, fragment.previewText.getPaddingBottom());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
