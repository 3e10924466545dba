/*
 * Builds the main editor's tool menu: a fixed list of ten tools, each with a name string, an icon
 * and a numeric tool id, shown as icon-and-label rows. A click records the row, writes its tool id
 * to the activity's currentTool, and maps the id to a switch case through EnumUtils.ordinal. Two
 * cases hand the current bitmap over through BitmapHolder and start a separate activity for a
 * result. The other cases set toolMode and start a task on the activity. After any case, the click
 * clears the sticker being handled and rebinds all rows.
 */
package app.editor.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.BlurActivity;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;
import com.minebex.camera360.editor.activities.SplashActivity;

import java.util.ArrayList;

import common.BitmapHolder;
import enums.EnumUtils;

public final class ToolMenuAdapter extends RecyclerView.Adapter<ToolMenuAdapter.ToolViewHolder> {
    /**
     * Set on each click but not read when binding, so no row is drawn as selected.
     */
    public int selectedIndex = 0;

    public final ArrayList<ToolItem> items = new ArrayList<>();

    /**
     * Empty type; the click handler casts the listener to PhotoEditorActivity, so only that
     * activity can be passed in.
     */
    public interface ToolListener {
    }

    /**
     * The activity whose fields the click handler changes.
     */
    public final ToolListener listener;

    /**
     * Rows appear in the order added here. The third argument is the tool id, not the row
     * position; EnumUtils.ordinal turns it into the switch case below.
     */
    public ToolMenuAdapter(ToolListener listener) {
        this.listener = listener;
        items.add(new ToolItem(R.string.drip, R.drawable.ic_drip, 19));
        items.add(new ToolItem(R.string.overlay, R.drawable.ic_overlay, 15));
        items.add(new ToolItem(R.string.neon, R.drawable.ic_neon, 21));
        items.add(new ToolItem(R.string.doube, R.drawable.ic_motion, 11));
        items.add(new ToolItem(R.string.splash, R.drawable.ic_splash, 6));
        items.add(new ToolItem(R.string.bg_change, R.drawable.ic_bg, 18));
        items.add(new ToolItem(R.string.body, R.drawable.ic_body, 7));
        items.add(new ToolItem(R.string.portrait, R.drawable.ic_art, 23));
        items.add(new ToolItem(R.string.blur, R.drawable.ic_blur, 3));
        items.add(new ToolItem(R.string.frame, R.drawable.ic_frame, 24));
    }

    @Override
    public final ToolViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ToolViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_editing, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(ToolViewHolder viewHolder, int position) {
        ToolItem toolItem = items.get(position);
        viewHolder.nameView.setText(toolItem.nameRes);
        viewHolder.iconView.setImageResource(toolItem.iconRes);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Holds resource ids rather than loaded text or drawables; onBindViewHolder resolves them each
     * time a row is bound.
     */
    public final class ToolItem {
        public final int nameRes;
        public final int iconRes;

        /**
         * Not a row position: the drip row at position 0 carries 19.
         */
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
            iconView = (ImageView) itemView.findViewById(R.id.image_view_tool_icon);
            nameView = (TextView) itemView.findViewById(R.id.text_view_tool_name);
            ((RelativeLayout) itemView.findViewById(R.id.relative_layout_wrapper_tool)).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is looked up before the id is read, so the order of items
                    // decides which tool a tapped row opens.
                    selectedIndex = getAdapterPosition();
                    int toolId = items.get(selectedIndex).toolId;
                    PhotoEditorActivity activity = (PhotoEditorActivity) listener;
                    // Written before the switch, so currentTool holds the id even when the id
                    // falls to the default case.
                    activity.currentTool = toolId;
                    // Tools are dispatched by the ordinal of their tool type
                    switch (EnumUtils.ordinal(toolId)) {
                        case 2:
                            // The current bitmap is placed in the static BitmapHolder field before
                            // startActivityForResult, so it is already there when the new activity
                            // is launched. Both launching cases use the same request code, 900.
                            BitmapHolder.bitmap = activity.photoEditorView.getCurrentBitmap();
                            activity.startActivityForResult(new Intent(activity, BlurActivity.class), 900);
                            // Applies the enter and exit animations to this launch; it has to come
                            // right after the start call.
                            activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                            // Every case that opens something hides the tool list; the default
                            // case leaves it shown.
                            activity.toolsEffectRecycler.setVisibility(View.GONE);
                            break;
                        case 5:
                            BitmapHolder.bitmap = activity.photoEditorView.getCurrentBitmap();
                            activity.startActivityForResult(new Intent(activity, SplashActivity.class), 900);
                            activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                            activity.toolsEffectRecycler.setVisibility(View.GONE);
                            break;
                        case 6:
                            // Each in-place tool sets its own toolMode before starting OpenToolActivityTask.
                            // The mode numbers differ from both the tool id and the case number.
                            activity.toolMode = 3;
                            // The task is an inner class of the activity, hence the activity.new
                            // form, and it is started with an empty argument array.
                            activity.new OpenToolActivityTask().execute(new Void[0]);
                            activity.toolsEffectRecycler.setVisibility(View.GONE);
                            break;
                        case 10:
                            activity.toolMode = 8;
                            activity.new OpenToolActivityTask().execute(new Void[0]);
                            activity.toolsEffectRecycler.setVisibility(View.GONE);
                            break;
                        case 14:
                            // Unlike the other tools, this one also hides the bottom panel and
                            // runs LoadToolThumbnailsTask instead of OpenToolActivityTask.
                            activity.saveControlLayout.setVisibility(View.GONE);
                            activity.toolMode = 15;
                            activity.new LoadToolThumbnailsTask().execute(new Void[0]);
                            activity.toolsEffectRecycler.setVisibility(View.GONE);
                            break;
                        case 17:
                            activity.toolMode = 6;
                            activity.new OpenToolActivityTask().execute(new Void[0]);
                            activity.toolsEffectRecycler.setVisibility(View.GONE);
                            break;
                        case 18:
                            activity.toolMode = 4;
                            activity.new OpenToolActivityTask().execute(new Void[0]);
                            activity.toolsEffectRecycler.setVisibility(View.GONE);
                            break;
                        case 20:
                            activity.toolMode = 5;
                            activity.new OpenToolActivityTask().execute(new Void[0]);
                            activity.toolsEffectRecycler.setVisibility(View.GONE);
                            break;
                        case 22:
                            activity.toolMode = 7;
                            activity.new OpenToolActivityTask().execute(new Void[0]);
                            activity.toolsEffectRecycler.setVisibility(View.GONE);
                            break;
                        case 23:
                            activity.toolMode = 9;
                            activity.new OpenToolActivityTask().execute(new Void[0]);
                            activity.toolsEffectRecycler.setVisibility(View.GONE);
                            break;
                        // Ids with no case only update currentTool and clear the sticker
                        // below.
                        default:
                            break;
                    }
                    // Runs after every case, including default, so any tap clears the sticker
                    // currently being handled.
                    activity.photoEditorView.setHandlingSticker(null);
                    // Rebinds every row; since binding ignores selectedIndex, this only redraws
                    // names and icons.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
