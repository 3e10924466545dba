/*
 * Lists the editor's tools as icon and name rows and reports a tapped row's tool id to the
 * listener. The constructor fixes the row order, which differs from the id order. onBindViewHolder
 * only reads resources from each ToolItem, while the tap handler looks the item up by adapter
 * position and forwards its toolId.
 */
package app.editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minebex.camera360.R;

import java.util.ArrayList;

/**
 * The editor's main tool row. Each row carries a tool id (the same numbering as the effects row,
 * see ToolMenuAdapter); a tap hands that id to the listener.
 */
public final class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ToolViewHolder> {
    /**
     * Tool ids sent to onToolSelected. They are not row positions and have gaps (no 3, 6, 7 or 11,
     * among others), so a row's id and its position generally differ.
     */
    public static final int PAINT = 2;
    public static final int EFFECTS = 4;
    public static final int CROP = 5;
    public static final int TEXT = 8;
    public static final int FILTER = 9;
    public static final int RATIO = 10;
    public static final int SQUARE = 12;
    public static final int STICKER = 13;
    public static final int ADJUST = 14;
    public static final int SPLASH = 17;
    public static final int MOSAIC = 22;

    public interface ToolListener {
        void onToolSelected(int toolId);
    }

    /**
     * Final and called without a null check on every tap, so it must be non-null.
     */
    public final ToolListener listener;
    public final ArrayList<ToolItem> items = new ArrayList<>();

    /**
     * Row order is set here: crop is first at position 0 with id 5, filter at 1 with id 9, effects
     * at 3 with id 4, and mosaic last at 10 with id 22.
     */
    public ToolsAdapter(ToolListener listener) {
        this.listener = listener;
        items.add(new ToolItem(R.string.editor_tool_crop, R.drawable.ic_editor_crop, CROP));
        items.add(new ToolItem(R.string.editor_tool_filter, R.drawable.ic_editor_filter, FILTER));
        items.add(new ToolItem(R.string.editor_tool_adjust, R.drawable.ic_editor_adjust, ADJUST));
        items.add(new ToolItem(R.string.editor_tool_effects, R.drawable.ic_editor_effects, EFFECTS));
        items.add(new ToolItem(R.string.editor_tool_paint, R.drawable.ic_editor_paint, PAINT));
        items.add(new ToolItem(R.string.editor_tool_text, R.drawable.ic_editor_text, TEXT));
        items.add(new ToolItem(R.string.editor_tool_sticker, R.drawable.ic_editor_sticker, STICKER));
        items.add(new ToolItem(R.string.editor_tool_ratio, R.drawable.ic_editor_ratio, RATIO));
        items.add(new ToolItem(R.string.editor_tool_square, R.drawable.ic_editor_square, SQUARE));
        items.add(new ToolItem(R.string.editor_tool_splash, R.drawable.ic_editor_splash, SPLASH));
        items.add(new ToolItem(R.string.editor_tool_mosaic, R.drawable.ic_editor_mosaic, MOSAIC));
    }

    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ToolViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(ToolViewHolder holder, int position) {
        ToolItem item = items.get(position);
        // nameRes is a string resource id, so setText(int) looks the string up rather than showing
        // the number.
        holder.nameView.setText(item.nameRes);
        holder.iconView.setImageResource(item.iconRes);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * One row: the string and drawable resources it shows and the tool id it reports.
     */
    public static final class ToolItem {
        public final int nameRes;
        public final int iconRes;
        public final int toolId;

        public ToolItem(int nameRes, int iconRes, int toolId) {
            this.nameRes = nameRes;
            this.iconRes = iconRes;
            this.toolId = toolId;
        }
    }

    public final class ToolViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;

        public ToolViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.image_view_tool_icon);
            nameView = itemView.findViewById(R.id.text_view_tool_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, not bind time, so a rebound row reports
                    // the item it now shows.
                    listener.onToolSelected(items.get(getAdapterPosition()).toolId);
                }
            });
        }
    }
}
