/*
 * Lists palette colors as swatches and applies the tapped one as the text color of the preview in
 * TextEditorFragment. The constructor parses palette strings into ColorItem entries, and
 * onBindViewHolder paints each swatch and shows the check image only at selectedPosition. A click
 * stores the position, updates the fragment's preview and textStyle, then rebinds every swatch
 * with notifyDataSetChanged. The listener must be a TextEditorFragment, because the click casts it
 * to one.
 */
package app.editor.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.cropper.TextEditorFragment;

import com.minebex.camera360.R;

import java.util.ArrayList;

public final class TextColorAdapter extends RecyclerView.Adapter {
    public final ArrayList colors = new ArrayList();
    public final OnTextColorSelectedListener listener;
    /**
     * Starts at 0, so the first swatch shows the check image before any tap.
     */
    public int selectedPosition = 0;

    public final class ColorItem {
        public final int color;
        /**
         * Always true, because the constructor sets it.
         */
        public final boolean enabled;

        public ColorItem(int i) {
            this.color = i;
            this.enabled = true;
        }
    }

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
            // The position is read at click time, so it indexes colors at the holder's current
            // place.
            int position = getAdapterPosition();
            TextColorAdapter textColorAdapter = TextColorAdapter.this;
            textColorAdapter.selectedPosition = position;
            ColorItem colorItem = (ColorItem) textColorAdapter.colors.get(position);
            // The listener is cast straight to TextEditorFragment. The getClass() call on the next
            // line throws NullPointerException when the listener is null.
            TextEditorFragment textEditorFragment = (TextEditorFragment) textColorAdapter.listener;
            textEditorFragment.getClass();
            boolean enabled = colorItem.enabled;
            int i = colorItem.color;
            // Both branches apply the same updates.
            if (enabled) {
                textEditorFragment.previewText.setTextColor(i);
                textEditorFragment.textStyle.textColor = i;
                // A Paint shader takes precedence over the paint color when drawing. Clearing it
                // on the preview and in textStyle lets the solid color show instead of an earlier
                // shader.
                textEditorFragment.previewText.getPaint().setShader(null);
                textEditorFragment.textStyle.shader = null;
            } else {
                textEditorFragment.previewText.setTextColor(i);
                textEditorFragment.textStyle.textColor = i;
                textEditorFragment.previewText.getPaint().setShader(null);
                textEditorFragment.textStyle.shader = null;
            }
            // Rebinds every swatch so the check image moves to the tapped position.
            textColorAdapter.notifyDataSetChanged();
        }
    }

    public interface OnTextColorSelectedListener {
    }

    public TextColorAdapter(OnTextColorSelectedListener onTextColorSelectedListener) {
        this.listener = onTextColorSelectedListener;
        ArrayList colorPalette = androidx.activity.m_2.getColorPalette();
        // The last two palette entries are not offered.
        for (int i = 0; i < colorPalette.size() - 2; i++) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            // Example: 10 palette strings give 8 swatches, and fewer than 3 give none.
            this.colors.add(new ColorItem(Color.parseColor((String) colorPalette.get(i))));
        }
    }

    @Override
    public final int getItemCount() {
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
        // 0 is View.VISIBLE and 8 is View.GONE, so only the selected swatch shows its check image.
        if (this.selectedPosition == i) {
            imageView.setVisibility(0);
        } else {
            imageView.setVisibility(8);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new ColorSwatchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_radtio, parent, false));
    }
}
