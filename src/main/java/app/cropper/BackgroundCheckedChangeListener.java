/*
 * Turns the background checkbox into state on textStyle and redraws the preview's background.
 * applyBackground is shared with the opacity and radius listeners, so those bars still update
 * textStyle while the background is off, but nothing shows until it is turned back on.
 */
package app.cropper;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.CompoundButton;

import util.DensityUtil;

/**
 * The background checkbox turns the preview's background on (colour with backgroundAlpha, rounded
 * by backgroundRadius) or off. The radius bar is enabled only with a background.
 */
public final class BackgroundCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final TextEditorFragment fragment;

    public BackgroundCheckedChangeListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.textStyle.showBackground = isChecked;
        fragment.radiusSeekBar.setEnabled(isChecked);
        applyBackground(fragment);
    }

    /** Puts textStyle's background on the preview, or clears it when the background is off. */
    static void applyBackground(TextEditorFragment fragment) {
        if (!fragment.textStyle.showBackground) {
            fragment.previewText.setBackground(null);
            return;
        }
        int color = fragment.textStyle.backgroundColor;
        GradientDrawable drawable = new GradientDrawable();
        // Only the red, green and blue of backgroundColor are kept; its own alpha is replaced by
        // backgroundAlpha, e.g. opaque red with alpha 128 becomes half-transparent red.
        drawable.setColor(Color.argb(fragment.textStyle.backgroundAlpha, Color.red(color), Color.green(color), Color.blue(color)));
        drawable.setCornerRadius(DensityUtil.dipToPixels(fragment.requireContext(), fragment.textStyle.backgroundRadius));
        fragment.previewText.setBackground(drawable);
    }
}
