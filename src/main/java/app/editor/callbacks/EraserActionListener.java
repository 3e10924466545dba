package app.editor.callbacks;

import com.minebex.camera360.editor.activities.EraserBgActivity;
import eraser.EraserView;

/**
 * Holds the eraser activity for EraserView action callbacks; EraserBgDismissListener attaches it
 * as the last setup step.
 */
public final class EraserActionListener implements EraserView.ActionListener {

    public final EraserBgActivity activity;

    public EraserActionListener(EraserBgActivity activity) {
        this.activity = activity;
    }
}
