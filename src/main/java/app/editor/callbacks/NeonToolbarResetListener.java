/*
 * Returns the neon screen to its first tab. It shows the neon menu through the menu controller and
 * colors the first tab's icon and label with the main color and the other three with the icon
 * color. It then shows the first panel and hides the other one.
 */
package app.editor.callbacks;

import android.view.View;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.NeonActivity;

public final class NeonToolbarResetListener implements View.OnClickListener {

    public final NeonActivity activity;

    public NeonToolbarResetListener(NeonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuController.showMenu(activity.neonMenu);
        // Exactly one tab, the first, gets mainColor; any tab added later needs its own icon and
        // text lines here, or it keeps its old color.
        activity.firstTabIcon.setColorFilter(activity.getResources().getColor(R.color.mainColor));
        activity.secondTabIcon.setColorFilter(activity.getResources().getColor(R.color.iconColor));
        activity.thirdTabIcon.setColorFilter(activity.getResources().getColor(R.color.iconColor));
        activity.fourthTabIcon.setColorFilter(activity.getResources().getColor(R.color.iconColor));
        activity.firstTabText.setTextColor(activity.getResources().getColor(R.color.mainColor));
        activity.secondTabText.setTextColor(activity.getResources().getColor(R.color.iconColor));
        activity.thirdTabText.setTextColor(activity.getResources().getColor(R.color.iconColor));
        activity.fourthTabText.setTextColor(activity.getResources().getColor(R.color.iconColor));
        // GONE rather than INVISIBLE, so the hidden panel takes up no space.
        activity.firstTabPanel.setVisibility(View.VISIBLE);
        activity.otherTabPanel.setVisibility(View.GONE);
    }
}
