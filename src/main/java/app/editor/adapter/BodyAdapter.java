/*
 * Lists the body-editing tools of BodyActivity and, on a click, builds the matching tool object on
 * the activity's source bitmap. Rows are bound from each BodyItem's icon and title. The listener
 * serves only as a route back to its activity, through BodyActivity.BodyToolListener. The click
 * handler marks a tool as open, logs an event, shows the activity's tool view and stores the new
 * tool in currentTool, chosen by row position.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.BodyActivity;

import java.util.ArrayList;
import java.util.List;

import body.ContourTool;
import body.ReshapeTool;
import body.ResizeTool;
import body.StretchTool;
import bodywarp.WarpTool;
import model.BodyItem;

public final class BodyAdapter extends RecyclerView.Adapter<BodyAdapter.BodyViewHolder> {

    public int selectedIndex = 0;
    @ColorInt
    private final int colorDefault = Color.parseColor("#FFFFFFFF");
    @ColorInt
    private final int colorSelected = Color.parseColor("#FFF82B34");

    public final List<BodyItem> items;
    public final Context context;

    public BodyListener listener;

    /**
     * The list is used as given, not copied, so changes to it show once the adapter is notified.
     */
    public BodyAdapter(BodyActivity bodyActivity, ArrayList arrayList) {
        this.items = arrayList;
        this.context = bodyActivity;
    }

    @Override
    public final BodyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new BodyViewHolder(View.inflate(context, R.layout.item_body, (ViewGroup) null));
    }

    @Override
    public final void onBindViewHolder(BodyViewHolder bodyViewHolder, int position) {
        // Binding reads only the icon and title. selectedIndex plays no part, so a selected row
        // looks the same as the others.
        BodyItem bodyItem = items.get(position);
        bodyViewHolder.iconView.setImageResource(bodyItem.iconRes);
        bodyViewHolder.nameView.setText(bodyItem.title);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class BodyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView iconView;
        public final TextView nameView;

        public BodyViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.iconView = (ImageView) itemView.findViewById(R.id.image_view_tool_icon);
            this.nameView = (TextView) itemView.findViewById(R.id.text_view_tool_name);
        }

        @Override
        public void onClick(View v) {
            // Stored before the listener check, so selectedIndex changes even when no listener is
            // set.
            selectedIndex = getAdapterPosition();
            // With no listener, the click records the position and does nothing else.
            if (listener != null) {
                int tool = selectedIndex;
                // The listener must be a BodyActivity.BodyToolListener. Its activity field
                // supplies the bitmap, the tool view and the state changed below.
                BodyActivity activity = ((BodyActivity.BodyToolListener) listener).activity;
                // Set and logged for every position, so a row past 4 marks a tool open without
                // creating one or showing the tool view.
                activity.toolOpened = true;
                activity.logEvent("Tool - open");
                // The position picks the tool class: 0 reshape, 1 resize, 2 warp, 3 stretch, 4
                // contour. Row order in items must match this order for a row to open the tool it
                // shows.
                if (tool == 0) {
                    activity.toolView.setVisibility(View.VISIBLE);
                    Bitmap bitmap = activity.sourceBitmap;
                    activity.currentTool = new ReshapeTool(bitmap, activity, activity.toolView);
                } else if (tool == 1) {
                    activity.toolView.setVisibility(View.VISIBLE);
                    Bitmap bitmap = activity.sourceBitmap;
                    activity.currentTool = new ResizeTool(bitmap, activity, activity.toolView);
                } else if (tool == 2) {
                    activity.toolView.setVisibility(View.VISIBLE);
                    Bitmap bitmap = activity.sourceBitmap;
                    activity.currentTool = new WarpTool(bitmap, activity, activity.toolView);
                } else if (tool == 3) {
                    activity.toolView.setVisibility(View.VISIBLE);
                    Bitmap bitmap = activity.sourceBitmap;
                    activity.currentTool = new StretchTool(bitmap, activity, activity.toolView);
                } else if (tool == 4) {
                    activity.toolView.setVisibility(View.VISIBLE);
                    Bitmap bitmap = activity.sourceBitmap;
                    activity.currentTool = new ContourTool(bitmap, activity, activity.toolView);
                }
            }
        }
    }

    /**
     * Empty type; the click handler casts it to BodyActivity.BodyToolListener to reach the
     * activity.
     */
    public interface BodyListener {
    }
}
