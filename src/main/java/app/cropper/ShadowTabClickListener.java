package app.cropper;

import android.view.View;

import com.minebex.camera360.R;

/**
 * The shadow tab follows the font tab's pattern. The shadow grid is the only visible panel, and
 * the shadow icon and label are the ones in mainColor. Keep its panel list in step with the other
 * tab listeners.
 */
public final class ShadowTabClickListener implements View.OnClickListener {
    public final TextEditorFragment fragment;

    public ShadowTabClickListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TextEditorFragment fragment = this.fragment;
        fragment.fontRecycler.setVisibility(View.GONE);
        fragment.shadowRecycler.setVisibility(View.VISIBLE);
        fragment.adjustLayout.setVisibility(View.GONE);
        fragment.colorsLayout.setVisibility(View.GONE);

        androidx.activity.l_2.i(fragment, R.color.iconColor, fragment.fontTabIcon);
        androidx.activity.l_2.i(fragment, R.color.mainColor, fragment.shadowTabIcon);
        androidx.activity.l_2.i(fragment, R.color.iconColor, fragment.setTabIcon);
        androidx.activity.l_2.i(fragment, R.color.iconColor, fragment.colorTabIcon);

        fragment.fontTabLabel.setTextColor(fragment.C().getColor(R.color.iconColor));
        fragment.shadowTabLabel.setTextColor(fragment.C().getColor(R.color.mainColor));
        fragment.setTabLabel.setTextColor(fragment.C().getColor(R.color.iconColor));
        fragment.colorTabLabel.setTextColor(fragment.C().getColor(R.color.iconColor));
    }
}
