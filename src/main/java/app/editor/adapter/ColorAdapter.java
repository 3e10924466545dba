/*
 * Offers a "None" entry followed by palette colors, and applies a tapped entry to a RatioDialog.
 * The constructor fills items once. onClick stores the position and reads the dialog's
 * selectedMode. It then changes either the wrapper layout's background and blur view, or the image
 * view's background and padding. Finally it redraws every row so the indicator follows
 * selectedPosition. The target passed in must be a RatioDialog, because onClick casts it without a
 * check.
 */
package app.editor.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.cropper.RatioDialog;

import com.minebex.camera360.R;

import java.util.ArrayList;

import util.DensityUtil;

public final class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    /**
     * Position 0 is always the "None" entry; later positions are palette colors in palette order.
     */
    public final ArrayList<ColorItem> items = new ArrayList<>();
    public final ColorTarget target;
    /**
     * Defaults to 0, the "None" entry.
     */
    public int selectedPosition;

    public interface ColorTarget {
    }

    public final class ColorItem {
        public final String label;
        /**
         * Decides whether value is read as a color int or as a drawable resource id.
         */
        public boolean isColor;
        /**
         * Either an ARGB color or, from the no-argument constructor, the R.drawable.none resource
         * id.
         */
        public final int value;

        public ColorItem() {
            this.value = R.drawable.none;
            this.label = "None";
        }

        public ColorItem(int color) {
            this.value = color;
            this.label = "";
            this.isColor = true;
        }
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View colorSquare;
        public final View selectionIndicator;

        public ColorViewHolder(View view) {
            super(view);
            this.colorSquare = view.findViewById(R.id.square_view);
            this.selectionIndicator = view.findViewById(R.id.imageSelection);
            RelativeLayout relativeLayout = view.findViewById(R.id.filterRoot);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            ColorAdapter.this.selectedPosition = position;

            ColorItem colorItem = ColorAdapter.this.items.get(position);
            RatioDialog dialog = (RatioDialog) ColorAdapter.this.target;
            int mode = dialog.selectedMode;
            // Mode 1 targets the wrapper layout, mode 2 the image view.
            if (mode == 1) {
                // In this mode a solid color and the blur view exclude each other. Picking a color
                // hides the blur, while picking "None" shows it again and leaves the last
                // background in place.
                if (colorItem.isColor) {
                    dialog.wrapperLayout.setBackgroundColor(colorItem.value);
                    dialog.blurView.setVisibility(View.GONE);
                } else if (colorItem.label.equals("None")) {
                    dialog.blurView.setVisibility(View.VISIBLE);
                } else {
                    dialog.wrapperLayout.setBackgroundResource(colorItem.value);
                    dialog.blurView.setVisibility(View.GONE);
                }
                dialog.wrapperLayout.invalidate();
            } else if (mode == 2) {
                if (colorItem.isColor) {
                    dialog.ratioImageView.setBackgroundColor(colorItem.value);
                    // The 3 dp padding, converted to pixels for the screen, leaves a band around
                    // the image where the new background shows.
                    int pixels = DensityUtil.dipToPixels(dialog.getContext(), 3);
                    dialog.ratioImageView.setPadding(pixels, pixels, pixels, pixels);
                } else if (colorItem.label.equals("None")) {
                    // "None" removes the padding so the image covers its background again; the
                    // background color itself is not cleared.
                    dialog.ratioImageView.setPadding(0, 0, 0, 0);
                    dialog.wrapperLayout.invalidate();
                } else {
                    int pixels = DensityUtil.dipToPixels(dialog.getContext(), 3);
                    dialog.ratioImageView.setPadding(pixels, pixels, pixels, pixels);
                    dialog.ratioImageView.setBackgroundColor(colorItem.value);
                }
            }
            // A full redraw is used because the previous position is not kept, so each row
            // recomputes its indicator from selectedPosition.
            ColorAdapter.this.notifyDataSetChanged();
        }
    }

    public ColorAdapter(ColorTarget target) {
        this.target = target;
        this.items.add(new ColorItem());
        // For a palette of 10 strings the list ends with 9 items: "None" plus the first 8 colors.
        // Each string must be accepted by Color.parseColor, which throws IllegalArgumentException
        // otherwise.
        ArrayList colorPalette = androidx.activity.m_2.getColorPalette();
        // The last two palette entries are left out.
        for (int i = 0; i < colorPalette.size() - 2; i++) {
            this.items.add(new ColorItem(Color.parseColor((String) colorPalette.get(i))));
        }
    }

    @Override
    public void onBindViewHolder(ColorViewHolder viewHolder, int i) {
        ColorItem item = this.items.get(i);
        View view = viewHolder.colorSquare;
        View view2 = viewHolder.selectionIndicator;
        // The square and the indicator take the same fill, so the indicator matches its item and
        // is shown only on the selected row.
        if (item.isColor) {
            view.setBackgroundColor(item.value);
            view2.setBackgroundColor(item.value);
        } else {
            view.setBackgroundResource(item.value);
            view2.setBackgroundResource(item.value);
        }
        if (this.selectedPosition == i) {
            view2.setVisibility(View.VISIBLE);
        } else {
            view2.setVisibility(View.GONE);
        }
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_color_radtio, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
