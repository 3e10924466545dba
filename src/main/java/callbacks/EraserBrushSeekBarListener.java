/*
 * Forwards every slider change, from the user or from code, to the eraser view's offset and
 * redraws it; the touch-tracking callbacks do nothing.
 */
package callbacks;

import android.widget.SeekBar;

import com.minebex.camera360.editor.activities.EraserBgActivity;

/**
 * The seekBarBrushOffset slider (eraser and restore modes): the eraser's brush offset is the position minus 150, so the
 * bar's 0..300 covers -150..150.
 */
public class EraserBrushSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final EraserBgActivity activity;

    public EraserBrushSeekBarListener(EraserBgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The slider can fire before eraserView exists, so changes are dropped until it is set.
        if (activity.eraserView != null) {
            // Example: progress 150 gives an offset of 0, and progress 0 gives -150.
            activity.eraserView.setOffset(progress - 150);
            activity.eraserView.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
