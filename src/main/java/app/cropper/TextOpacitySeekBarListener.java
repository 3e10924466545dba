/*
 * Maps the text opacity bar to textStyle.textAlpha and recolours the preview with it.
 */
package app.cropper;

import android.graphics.Color;
import android.widget.SeekBar;

/**
 * The text opacity bar sets textAlpha and the preview's text colour alpha.
 */
public final class TextOpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditorFragment fragment;

    public TextOpacitySeekBarListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The bar is inverted: progress 0 is fully opaque.
        fragment.textStyle.textAlpha = 255 - progress;
        fragment.colorLabel.setText(String.valueOf(progress));
        int color = fragment.textStyle.textColor;
        // Keeps only the red, green and blue of textColor and uses textAlpha as the alpha; with a
        // bar max of 255, progress 55 gives alpha 200 and progress 255 gives invisible text.
        fragment.previewText.setTextColor(Color.argb(fragment.textStyle.textAlpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
