/*
 * Switches the text editor to its colour panel: hides the font, shadow and adjust panels, shows
 * the colours layout, and recolours all four tab icons and labels so only the colour tab uses
 * mainColor. None of these steps depends on another's order.
 */
package app.cropper;

import android.view.View;

import com.minebex.camera360.R;

/**
 * The colour tab shows the colour panel (text and background colours) alone and highlights its
 * icon and label in mainColor. Keep its panel list in step with the other tab listeners.
 */
public final class ColorTabClickListener implements View.OnClickListener {
    public final TextEditorFragment fragment;

    public ColorTabClickListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.fontRecycler.setVisibility(View.GONE);
        fragment.shadowRecycler.setVisibility(View.GONE);
        fragment.adjustLayout.setVisibility(View.GONE);
        fragment.colorsLayout.setVisibility(View.VISIBLE);

        // Every tab icon and label is set on each click rather than only the previously active
        // one, so the result never depends on which tab was active before.
        app.color.IconTint.apply(fragment.requireContext(), R.color.iconColor, fragment.fontTabIcon);
        app.color.IconTint.apply(fragment.requireContext(), R.color.iconColor, fragment.shadowTabIcon);
        app.color.IconTint.apply(fragment.requireContext(), R.color.iconColor, fragment.setTabIcon);
        app.color.IconTint.apply(fragment.requireContext(), R.color.mainColor, fragment.colorTabIcon);

        fragment.fontTabLabel.setTextColor(fragment.getResources().getColor(R.color.iconColor));
        fragment.shadowTabLabel.setTextColor(fragment.getResources().getColor(R.color.iconColor));
        fragment.setTabLabel.setTextColor(fragment.getResources().getColor(R.color.iconColor));
        fragment.colorTabLabel.setTextColor(fragment.getResources().getColor(R.color.mainColor));
    }
}
