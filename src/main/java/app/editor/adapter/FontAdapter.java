/*
 * Lists font names, each row rendered in its own font, and on tap applies the chosen font to a
 * TextEditorFragment's preview and text style. onBindViewHolder draws a black border on the row
 * equal to selectedPosition and a plain border elsewhere. onClick updates selectedPosition and, if
 * a listener is set, writes the font through to the fragment. It then redraws every row.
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

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import font.FontUtils;

public final class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
    public final LayoutInflater inflater;
    /**
     * Optional; when null, taps only move the highlight. When set it must be a TextEditorFragment,
     * since onClick casts it.
     */
    public FontTarget listener;
    public final List<String> fontNames;
    public final Context context;
    public int selectedPosition = 0;

    public interface FontTarget {
    }

    public final class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView textView;
        public final ConstraintLayout wrapperLayout;

        public FontViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.text_view_font_item);
            this.wrapperLayout = (ConstraintLayout) view.findViewById(R.id.constraint_layout_wrapper_font_item);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            FontAdapter.this.selectedPosition = position;

            if (FontAdapter.this.listener != null) {
                Context context = ((TextEditorFragment) FontAdapter.this.listener).requireContext();
                TextView previewText = ((TextEditorFragment) FontAdapter.this.listener).previewText;
                // The name comes from FontUtils.getFonts() at the tapped position, not from
                // fontNames, so both lists need the same order for the applied font to match the
                // row shown. The fragment's textStyle then records both the name and the index.
                String fontName = (String) FontUtils.getFonts().get(position);
                FontUtils.applyFont(context, previewText, fontName);
                ((TextEditorFragment) FontAdapter.this.listener).textStyle.fontName = (String) FontUtils.getFonts().get(position);
                ((TextEditorFragment) FontAdapter.this.listener).textStyle.selectedIndex = position;

            }
            FontAdapter.this.notifyDataSetChanged();
        }
    }

    public FontAdapter(Context context, ArrayList<String> list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.fontNames = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a recycled holder is only
        // rebound to the position it was created for.
        return position;
    }

    @Override
    public int getItemCount() {
        return this.fontNames.size();
    }

    @Override
    public void onBindViewHolder(FontViewHolder fontViewHolder, int i) {
        FontUtils.applyFont(this.context, fontViewHolder.textView, this.fontNames.get(i));

        // Holds a border drawable id: border_black_view for the selected row, border_view
        // otherwise.
        int typeface = this.selectedPosition == i ? R.drawable.border_black_view : R.drawable.border_view;
        Drawable drawable = ContextCompat.getDrawable(this.context, typeface);
        fontViewHolder.wrapperLayout.setBackground(drawable);
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored; every row uses item_font.
        return new FontViewHolder(this.inflater.inflate(R.layout.item_font, viewGroup, false));
    }
}
