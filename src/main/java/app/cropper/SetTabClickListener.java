/*
 * Click handler for the adjust ("set") tab of TextEditorFragment. It shows the adjust panel with
 * its seek bars and checkbox, and hides the font grid, the shadow grid and the color panel. The
 * set tab's icon and label get mainColor and the other three tabs get iconColor, the same
 * selection scheme the other tab listeners use. It holds only the fragment reference and relies on
 * onViewCreated having bound every view it touches.
 */
package app.cropper;

import android.view.View;

import com.minebex.camera360.R;

public final class SetTabClickListener implements View.OnClickListener {
    public final TextEditorFragment fragment;

    public SetTabClickListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.fontRecycler.setVisibility(View.GONE);
        fragment.shadowRecycler.setVisibility(View.GONE);
        fragment.adjustLayout.setVisibility(View.VISIBLE);
        fragment.colorsLayout.setVisibility(View.GONE);

        app.color.IconTint.apply(fragment.requireContext(), R.color.iconColor, fragment.fontTabIcon);
        app.color.IconTint.apply(fragment.requireContext(), R.color.iconColor, fragment.shadowTabIcon);
        app.color.IconTint.apply(fragment.requireContext(), R.color.mainColor, fragment.setTabIcon);
        app.color.IconTint.apply(fragment.requireContext(), R.color.iconColor, fragment.colorTabIcon);

        fragment.fontTabLabel.setTextColor(fragment.getResources().getColor(R.color.iconColor));
        fragment.shadowTabLabel.setTextColor(fragment.getResources().getColor(R.color.iconColor));
        fragment.setTabLabel.setTextColor(fragment.getResources().getColor(R.color.mainColor));
        fragment.colorTabLabel.setTextColor(fragment.getResources().getColor(R.color.iconColor));
    }
}
