/*
 * Adds nothing of its own: it reuses the brush slider's handler, so this slider also sets the
 * eraser offset and redraws.
 */
package callbacks;

import com.minebex.camera360.editor.activities.EraserBgActivity;

/**
 * The seekBarOffset slider (auto modes); like the brush offset slider, the eraser's brush offset is the position minus 150, so the
 * bar's 0..300 covers -150..150.
 */
public final class EraserOffsetSeekBarListener extends EraserBrushSeekBarListener {
    public EraserOffsetSeekBarListener(EraserBgActivity activity) {
        super(activity);
    }
}
