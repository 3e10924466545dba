/*
 * Click handler for the shadow tab of TextEditorFragment. It shows the font-style grid
 * (shadowRecycler) and hides the font grid, the adjust panel and the color panel. The shadow tab's
 * icon and label get mainColor and the other three tabs get iconColor, so exactly one tab looks
 * selected after each click. It keeps no state and writes directly into the fragment's public
 * views, which must already be bound.
 */
package app.cropper;

import android.view.View;

import com.minebex.camera360.R;

public final class ShadowTabClickListener implements View.OnClickListener {
    public final TextEditorFragment fragment;

    public ShadowTabClickListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.fontRecycler.setVisibility(View.GONE);
        fragment.shadowRecycler.setVisibility(View.VISIBLE);
        fragment.adjustLayout.setVisibility(View.GONE);
        fragment.colorsLayout.setVisibility(View.GONE);

        app.color.IconTint.apply(fragment.requireContext(), R.color.iconColor, fragment.fontTabIcon);
        app.color.IconTint.apply(fragment.requireContext(), R.color.mainColor, fragment.shadowTabIcon);
        app.color.IconTint.apply(fragment.requireContext(), R.color.iconColor, fragment.setTabIcon);
        app.color.IconTint.apply(fragment.requireContext(), R.color.iconColor, fragment.colorTabIcon);

        fragment.fontTabLabel.setTextColor(fragment.getResources().getColor(R.color.iconColor));
        fragment.shadowTabLabel.setTextColor(fragment.getResources().getColor(R.color.mainColor));
        fragment.setTabLabel.setTextColor(fragment.getResources().getColor(R.color.iconColor));
        fragment.colorTabLabel.setTextColor(fragment.getResources().getColor(R.color.iconColor));
    }
}
