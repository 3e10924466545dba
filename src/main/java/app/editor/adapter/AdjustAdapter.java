/*
 * Shows image-adjustment controls as icon-and-title rows and tracks which one is selected. The
 * constructor builds a fixed list of AdjustItem entries, and each entry carries its own value
 * range. onBindViewHolder tints the selected row with mainColor and every other row with
 * iconColor. A click stores the row's position in selectedIndex, passes that row's AdjustItem to
 * the editor activity through updateAdjustProgress, then rebinds every row so the highlight moves.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;

import java.util.ArrayList;

import editorcore.EditorListener;

public final class AdjustAdapter extends RecyclerView.Adapter<AdjustAdapter.AdjustViewHolder> {

    /**
     * Must be a PhotoEditorActivity at runtime, because the click handler casts it to one.
     */
    public final EditorListener editorListener;
    public ArrayList<AdjustItem> items;
    public final Context context;
    /**
     * Holds a position in items, not an AdjustItem id. It starts at 0, so brightness is
     * highlighted before any click.
     */
    public int selectedIndex;
    /**
     * Each value here equals the defaultValue of the matching item built in the constructor, for
     * example contrast 1 and hue 0.
     */
    public final String defaultParams = " @adjust brightness 0 @adjust contrast 1 @adjust saturation 1 @adjust sharpen 0 @adjust exposure 0 @adjust hue 0 ";

    public AdjustAdapter(Context context, EditorListener editorListener) {
        this.context = context;
        this.editorListener = editorListener;
        selectedIndex = 0;
        this.items = new ArrayList<>();
        // List order sets display order and differs from id order. Hue (id 5) sits at position 3,
        // ahead of sharpen (id 3) and exposure (id 4), so a position can never stand in for an id.
        this.items.add(new AdjustItem(0, context.getString(R.string.brightness), context.getDrawable(R.drawable.ic_brightness), -1.0f, 0.0f, 1.0f));
        this.items.add(new AdjustItem(1, context.getString(R.string.contrast), context.getDrawable(R.drawable.ic_contrast), 0.1f, 1.0f, 3.0f));
        this.items.add(new AdjustItem(2, context.getString(R.string.saturation), context.getDrawable(R.drawable.ic_saturation), 0.0f, 1.0f, 3.0f));
        this.items.add(new AdjustItem(5, context.getString(R.string.hue), context.getDrawable(R.drawable.ic_hue), -2.0f, 0.0f, 2.0f));
        this.items.add(new AdjustItem(3, context.getString(R.string.sharpen), context.getDrawable(R.drawable.ic_sharpen), -1.0f, 0.0f, 10.0f));
        this.items.add(new AdjustItem(4, context.getString(R.string.exposure), context.getDrawable(R.drawable.ic_exposure), -2.0f, 0.0f, 2.0f));
    }


    @Override
    public final AdjustViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AdjustViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_adjust, viewGroup, false));
    }


    @Override
    public final void onBindViewHolder(AdjustViewHolder viewHolder, int position) {
        viewHolder.titleView.setText(this.items.get(position).title);
        viewHolder.iconView.setImageDrawable(this.items.get(position).icon);
        // The colour is set again on every bind, so a recycled holder never keeps the colour of
        // the row it showed before.
        if (this.selectedIndex == position) {
            viewHolder.iconView.setColorFilter(context.getResources().getColor(R.color.mainColor));
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.mainColor));
        } else {
            viewHolder.iconView.setColorFilter(context.getResources().getColor(R.color.iconColor));
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.iconColor));
        }
    }


    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final class AdjustViewHolder extends RecyclerView.ViewHolder {

        public final ImageView iconView;
        public final TextView titleView;

        public AdjustViewHolder(View itemView) {
            super(itemView);
            this.iconView = (ImageView) itemView.findViewById(R.id.image_view_adjust_icon);
            this.titleView = (TextView) itemView.findViewById(R.id.text_view_adjust_name);
            ((RelativeLayout) itemView.findViewById(R.id.relativeLayoutEdit)).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Tapping the hue row, for example, sets selectedIndex to 3 and sends the item
                    // with range -2 to 2 and default 0.
                    selectedIndex = getAdapterPosition();
                    ((PhotoEditorActivity) editorListener).updateAdjustProgress(items.get(selectedIndex));
                    // A full rebind is needed because both the old and the new selected rows
                    // change colour.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public final class AdjustItem {
        public final int id;
        public final String title;
        public final Drawable icon;

        public final float minValue;
        public final float defaultValue;
        public final float maxValue;
        /**
         * Starts at 0.5 for every item, whatever its range, and nothing in this adapter changes
         * it.
         */
        public float progress = 0.5f;

        public AdjustItem(int i, String str, Drawable drawable, float minValue, float defaultValue, float maxValue) {
            this.id = i;
            this.title = str;
            this.icon = drawable;

            this.minValue = minValue;
            this.defaultValue = defaultValue;
            this.maxValue = maxValue;
        }
    }


}
