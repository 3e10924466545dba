/*
 * Routes a click on its view to the activity's onBackPressed, so the button acts like the system
 * back action.
 */
package app.editor.callbacks;

import android.view.View;

import com.minebex.camera360.editor.activities.NeonActivity;

public final class NeonBackClickListener implements View.OnClickListener {

    public final NeonActivity activity;

    public NeonBackClickListener(NeonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
