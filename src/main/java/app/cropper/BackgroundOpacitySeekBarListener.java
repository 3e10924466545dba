/*
 * Maps the background opacity bar to textStyle.backgroundAlpha and redraws through the shared
 * applyBackground, which draws nothing while the background is off.
 */
package app.cropper;

import android.widget.SeekBar;

/**
 * The background opacity bar sets backgroundAlpha and re-applies the preview's background.
 */
public final class BackgroundOpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditorFragment fragment;

    public BackgroundOpacitySeekBarListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The bar is inverted: progress 0 is fully opaque.
        fragment.textStyle.backgroundAlpha = 255 - progress;
        // The label shows the raw progress, not the alpha; progress 55 shows 55 while the alpha is
        // 200.
        fragment.backgroundLabel.setText(String.valueOf(progress));
        BackgroundCheckedChangeListener.applyBackground(fragment);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
