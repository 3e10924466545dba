/*
 * Lists palette colors as swatches and applies the tapped one as the background of the text
 * preview in TextEditorFragment. The constructor parses palette strings into ColorItem entries.
 * onBindViewHolder paints each swatch and shows the check image only at selectedPosition. A click
 * stores the new position, writes the color into the fragment's textStyle and preview, then calls
 * notifyDataSetChanged so every swatch rebinds and the indicator moves. The listener must be a
 * TextEditorFragment, because the click casts it to one.
 */
package app.editor.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.cropper.TextEditorFragment;

import com.minebex.camera360.R;

import util.DensityUtil;

import java.util.ArrayList;

public final class BackgroundColorAdapter extends RecyclerView.Adapter {
    public final ArrayList colors = new ArrayList();
    public final OnBackgroundColorSelectedListener listener;
    /**
     * This is the only selection state. It starts at 0, so the first swatch shows the check image
     * before any tap.
     */
    public int selectedPosition = 0;

    /**
     * Holds the swatch view and its check image, and makes the whole item view the click target.
     */
    public final class ColorSwatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView selectionIndicator;
        public final View swatch;

        public ColorSwatchViewHolder(View view) {
            super(view);
            this.swatch = view.findViewById(R.id.square_view);
            this.selectionIndicator = (ImageView) view.findViewById(R.id.imageSelection);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.filterRoot);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // The position is read at click time, not stored at bind time, so it follows the
            // holder's current place in colors.
            int position = getAdapterPosition();
            BackgroundColorAdapter backgroundColorAdapter = BackgroundColorAdapter.this;
            backgroundColorAdapter.selectedPosition = position;
            ColorItem colorItem = (ColorItem) backgroundColorAdapter.colors.get(position);
            // The listener is cast straight to TextEditorFragment, and the click then writes to
            // that fragment's fields directly. The getClass() call on the next line throws
            // NullPointerException when the listener is null.
            TextEditorFragment textEditorFragment = (TextEditorFragment) backgroundColorAdapter.listener;
            textEditorFragment.getClass();
            // The ColorItem constructor always sets enabled to true, and both branches apply the
            // same updates.
            boolean enabled = colorItem.enabled;
            int i = colorItem.color;
            if (enabled) {
                // This plain color is replaced a few steps below by the rounded drawable.
                // textStyle keeps the opaque color, while the drawable also carries
                // backgroundAlpha.
                textEditorFragment.previewText.setBackgroundColor(i);
                textEditorFragment.textStyle.backgroundColor = i;
                // Picking any color turns the background on, so the radius slider is enabled and
                // showBackground is set.
                textEditorFragment.radiusSeekBar.setEnabled(true);
                textEditorFragment.textStyle.showBackground = true;
                // Keeps the checkbox in line with showBackground = true.
                if (!textEditorFragment.backgroundCheckBox.isChecked()) {
                    textEditorFragment.backgroundCheckBox.setChecked(true);
                }
                // Example: backgroundColor 0xFFFF0000 with backgroundAlpha 128 gives red 255,
                // green 0 and blue 0, and Color.argb returns 0x80FF0000. The alpha of the palette
                // color is dropped.
                int red = Color.red(textEditorFragment.textStyle.backgroundColor);
                int green = Color.green(textEditorFragment.textStyle.backgroundColor);
                int blue = Color.blue(textEditorFragment.textStyle.backgroundColor);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.argb(textEditorFragment.textStyle.backgroundAlpha, red, green, blue));
                // The corner radius comes from textStyle.backgroundRadius passed through
                // DensityUtil.dipToPixels. requireContext throws IllegalStateException if the
                // fragment is not attached.
                gradientDrawable.setCornerRadius(DensityUtil.dipToPixels(textEditorFragment.requireContext(), textEditorFragment.textStyle.backgroundRadius));
                textEditorFragment.previewText.setBackground(gradientDrawable);
            } else {
                textEditorFragment.previewText.setBackgroundColor(i);
                textEditorFragment.textStyle.backgroundColor = i;
                textEditorFragment.radiusSeekBar.setEnabled(true);
                textEditorFragment.textStyle.showBackground = true;
                if (!textEditorFragment.backgroundCheckBox.isChecked()) {
                    textEditorFragment.backgroundCheckBox.setChecked(true);
                }
                int red2 = Color.red(textEditorFragment.textStyle.backgroundColor);
                int green2 = Color.green(textEditorFragment.textStyle.backgroundColor);
                int blue2 = Color.blue(textEditorFragment.textStyle.backgroundColor);
                GradientDrawable gradientDrawable2 = new GradientDrawable();
                gradientDrawable2.setColor(Color.argb(textEditorFragment.textStyle.backgroundAlpha, red2, green2, blue2));
                gradientDrawable2.setCornerRadius(DensityUtil.dipToPixels(textEditorFragment.requireContext(), textEditorFragment.textStyle.backgroundRadius));
                textEditorFragment.previewText.setBackground(gradientDrawable2);
            }
            // Rebinds every swatch so the check image leaves the old position and appears at the
            // new one.
            backgroundColorAdapter.notifyDataSetChanged();
        }
    }

    public interface OnBackgroundColorSelectedListener {
    }

    /**
     * One swatch entry holding the parsed ARGB int and an enabled flag that is fixed to true.
     */
    public final class ColorItem {
        public final int color;
        public final boolean enabled;

        public ColorItem(int i) {
            this.color = i;
            this.enabled = true;
        }
    }

    public BackgroundColorAdapter(OnBackgroundColorSelectedListener onBackgroundColorSelectedListener) {
        this.listener = onBackgroundColorSelectedListener;
        ArrayList colorPalette = androidx.activity.m_2.getColorPalette();
        // The last two palette entries are not offered.
        for (int i = 0; i < colorPalette.size() - 2; i++) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, which
            // aborts construction. Example: a palette of 10 strings yields 8 swatches at indices 0
            // to 7, and a palette of fewer than 3 strings yields none.
            this.colors.add(new ColorItem(Color.parseColor((String) colorPalette.get(i))));
        }
    }

    @Override
    public final int getItemCount() {
        // Counts the parsed swatches, not the raw palette entries.
        return this.colors.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ColorSwatchViewHolder colorSwatchViewHolder = (ColorSwatchViewHolder) holder;
        ColorItem colorItem = (ColorItem) this.colors.get(i);
        boolean enabled = colorItem.enabled;
        View view = colorSwatchViewHolder.swatch;
        if (enabled) {
            view.setBackgroundColor(colorItem.color);
        } else {
            view.setBackgroundColor(colorItem.color);
        }
        ImageView imageView = colorSwatchViewHolder.selectionIndicator;
        // 0 is View.VISIBLE and 8 is View.GONE, so only the selected swatch shows its check image
        // and the others take no space for it.
        if (this.selectedPosition == i) {
            imageView.setVisibility(0);
        } else {
            imageView.setVisibility(8);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return new ColorSwatchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_radtio, parent, false));
    }
}
