/*
 * Applies seek bar progress as alpha to both the activity's neon overlay and the shared static
 * overlay, turning a percentage into a fraction.
 */
package app.editor.callbacks;

import android.widget.SeekBar;

import com.minebex.camera360.editor.activities.NeonActivity;

public final class NeonAlphaListener implements SeekBar.OnSeekBarChangeListener {

    public final NeonActivity activity;

    public NeonAlphaListener(NeonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Nothing changes until both overlays exist; progress 75 becomes alpha 0.75 on each.
        if (activity.neonOverlay != null && NeonActivity.sharedNeonOverlay != null) {
            float f = progress * 0.01f;
            activity.neonOverlay.setAlpha(f);
            NeonActivity.sharedNeonOverlay.setAlpha(f);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
