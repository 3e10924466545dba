/*
 * Maps the radius bar onto textStyle.backgroundRadius and its label, then redraws through the
 * shared applyBackground, which converts the radius with DensityUtil and draws nothing while the
 * background is off.
 */
package app.cropper;

import android.widget.SeekBar;

/**
 * The radius bar sets backgroundRadius (dp) and re-applies the rounded background.
 */
public final class RadiusSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditorFragment fragment;

    public RadiusSeekBarListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.textStyle.backgroundRadius = progress;
        fragment.radiusLabel.setText(String.valueOf(progress));
        BackgroundCheckedChangeListener.applyBackground(fragment);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
