/*
 * Click handler for the font tab of TextEditorFragment. It shows the font grid and hides the
 * shadow grid, the adjust panel and the color panel. It then marks the font tab as selected by
 * giving its icon and label mainColor, while the other three tabs get iconColor. It keeps no state
 * of its own and writes straight into the fragment's public view fields, so onViewCreated must
 * bind those fields before any click arrives.
 */
package app.cropper;

import android.view.View;

import com.minebex.camera360.R;

public final class FontTabClickListener implements View.OnClickListener {
    public final TextEditorFragment fragment;

    public FontTabClickListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.fontRecycler.setVisibility(View.VISIBLE);
        fragment.shadowRecycler.setVisibility(View.GONE);
        fragment.adjustLayout.setVisibility(View.GONE);
        fragment.colorsLayout.setVisibility(View.GONE);

        app.color.IconTint.apply(fragment.requireContext(), R.color.mainColor, fragment.fontTabIcon);
        app.color.IconTint.apply(fragment.requireContext(), R.color.iconColor, fragment.shadowTabIcon);
        app.color.IconTint.apply(fragment.requireContext(), R.color.iconColor, fragment.setTabIcon);
        app.color.IconTint.apply(fragment.requireContext(), R.color.iconColor, fragment.colorTabIcon);

        fragment.fontTabLabel.setTextColor(fragment.getResources().getColor(R.color.mainColor));
        fragment.shadowTabLabel.setTextColor(fragment.getResources().getColor(R.color.iconColor));
        fragment.setTabLabel.setTextColor(fragment.getResources().getColor(R.color.iconColor));
        fragment.colorTabLabel.setTextColor(fragment.getResources().getColor(R.color.iconColor));
    }
}
