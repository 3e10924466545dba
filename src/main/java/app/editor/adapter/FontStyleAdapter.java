/*
 * Binds FontStyle entries to rows whose label carries that style's shadow and whose border marks
 * the selected row. A tap copies the tapped style's shadow onto the fragment's preview text and
 * textStyle through the listener, moves selectedPosition, and rebinds every row. The listener is a
 * public field set from outside and may stay null, in which case a tap only moves the selection.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cropper.TextEditorFragment;

import com.minebex.camera360.R;

import fonts.FontStyles;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one sample per font style, with each label drawn using that style's shadow. The selected
 * row gets border_black_view and every other row gets border_view.
 */
public final class FontStyleAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<FontStyles.FontStyle> fonts;
    public final LayoutInflater inflater;
    public OnFontSelectedListener listener;
    /**
     * Starts at 0, so the first row is drawn with the dark border before any tap.
     */
    public int selectedPosition = 0;

    public final class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView label;
        public final ConstraintLayout wrapper;

        public FontViewHolder(View view) {
            super(view);
            this.label = (TextView) view.findViewById(R.id.text_view_font_item);
            this.wrapper = (ConstraintLayout) view.findViewById(R.id.constraint_layout_wrapper_font_item);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // The listener is read once into a local, so the null check and the cast act on the
            // same value.
            OnFontSelectedListener onFontSelectedListener = FontStyleAdapter.this.listener;
            if (onFontSelectedListener != null) {
                int position = getAdapterPosition();
                // The listener is cast to TextEditorFragment, so any other OnFontSelectedListener
                // implementation throws ClassCastException here.
                TextEditorFragment textEditorFragment = (TextEditorFragment) onFontSelectedListener;
                // The style comes from FontStyles.getAll(), not from fonts. Both lists must share
                // one order, or a tap applies a different shadow than the row displays.
                FontStyles.FontStyle fontStyle = (FontStyles.FontStyle) FontStyles.getAll().get(position);
                textEditorFragment.previewText.setShadowLayer(fontStyle.shadowRadius, fontStyle.shadowDx, fontStyle.shadowDy, fontStyle.shadowColor);
                textEditorFragment.previewText.invalidate();
                // The chosen style is kept on textStyle as well as on the preview view.
                textEditorFragment.textStyle.shadow = fontStyle;
            }
            // The selection moves even when no listener is set.
            FontStyleAdapter.this.selectedPosition = getAdapterPosition();
            // A whole-list refresh lets the old row drop its dark border and the new row gain it.
            FontStyleAdapter.this.notifyDataSetChanged();
        }
    }

    public interface OnFontSelectedListener {
    }

    /**
     * The raw ArrayList is kept as the list itself, not copied; every element must be a FontStyle,
     * or onBindViewHolder throws when it reads that row.
     */
    public FontStyleAdapter(Context context, ArrayList fonts) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public final int getItemCount() {
        return this.fonts.size();
    }

    /**
     * Every position is its own view type, so a holder is only ever reused for the same position.
     */
    @Override
    public final int getItemViewType(int i) {
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only ever creates FontViewHolder rows.
        FontViewHolder fontViewHolder = (FontViewHolder) holder;
        FontStyles.FontStyle fontStyle = this.fonts.get(i);
        float radius = fontStyle.shadowRadius;
        float dx = fontStyle.shadowDx;
        float dy = fontStyle.shadowDy;
        int color = fontStyle.shadowColor;
        TextView textView = fontViewHolder.label;
        // Only the shadow is set per row; nothing here changes the label's text.
        textView.setShadowLayer(radius, dx, dy, color);
        // Selection is checked on every bind, so after notifyDataSetChanged only the row at
        // selectedPosition gets border_black_view.
        int background = this.selectedPosition != i ? R.drawable.border_view : R.drawable.border_black_view;
        Drawable drawable = ContextCompat.getDrawable(this.context, background);
        fontViewHolder.wrapper.setBackground(drawable);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Rows are inflated from item_font unattached, as RecyclerView attaches them itself.
        return new FontViewHolder(this.inflater.inflate(R.layout.item_font, parent, false));
    }
}
