/*
 * Opens the eraser screen for the neon activity's image, handing over the bitmap and its size
 * through static fields on EraserBgActivity. It waits for a result under request code 1024 and
 * adds an extra naming the neon screen as the caller.
 */
package app.editor.callbacks;

import android.content.Intent;
import android.view.View;

import com.minebex.camera360.editor.activities.EraserBgActivity;
import com.minebex.camera360.editor.activities.NeonActivity;

public final class NeonEraserClickListener implements View.OnClickListener {

    public final NeonActivity activity;

    public NeonEraserClickListener(NeonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The reference is shared, not copied, and EraserBgDismissListener recycles
        // EraserBgActivity.sourceBitmap after its setup.
        EraserBgActivity.sourceBitmap = activity.sourceBitmap;
        // The cut-out comes back at the image's own size.
        EraserBgActivity.targetWidth = activity.sourceBitmap.getWidth();
        EraserBgActivity.targetHeight = activity.sourceBitmap.getHeight();
        Intent intent = new Intent(activity, EraserBgActivity.class);
        intent.putExtra("openFrom", "openFromNeon");
        activity.startActivityForResult(intent, 1024);
    }
}
