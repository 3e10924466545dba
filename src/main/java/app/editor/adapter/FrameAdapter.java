/*
 * Binds frame names to thumbnails loaded by Glide from assets/frame, marking the selected row with
 * a border. A tap records the new selection, refreshes the old and new rows, then tells the
 * activity the tapped position through selectFrame. The name list, the activity and selectedIndex
 * are public fields set from outside.
 */
package app.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.BorderActivity;

import java.util.ArrayList;

/**
 * Lists frame thumbnails from assets/frame. A tap passes the position to the activity.
 */
public final class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {

    /**
     * Holds one row's thumbnail and border views and handles the row's click through the enclosing
     * adapter's fields.
     */
    public final class FrameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView iconView;
        public final View selectedBorder;

        public FrameViewHolder(View view) {
            super(view);
            this.iconView = (ImageView) view.findViewById(R.id.imageViewItem);
            this.selectedBorder = view.findViewById(R.id.selectedBorder);
            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The old index is saved before selectedIndex is overwritten, because both positions
            // are used afterwards.
            int previousIndex = FrameAdapter.this.selectedIndex;
            FrameAdapter.this.selectedIndex = getAdapterPosition();
            // Refreshing both rows moves the border off the old row and onto the new one; the
            // activity is told last, after the selection is recorded.
            FrameAdapter.this.notifyItemChanged(previousIndex);
            FrameAdapter.this.notifyItemChanged(FrameAdapter.this.selectedIndex);
            FrameAdapter.this.activity.selectFrame(getAdapterPosition());
        }
    }

    /**
     * Must be set before the first tap; onClick calls it without a null check.
     */
    public BorderActivity activity;
    public final Context context;
    public final ArrayList<String> frameNames = new ArrayList<>();
    /**
     * Starts at 0, so the first row shows the border before any tap.
     */
    public int selectedIndex = 0;

    public FrameAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.frameNames.size();
    }

    @Override
    public final void onBindViewHolder(FrameViewHolder frameViewHolder, int i) {
        // 8 is View.GONE and 0 is View.VISIBLE.
        int visibility = 8;
        if (i == this.selectedIndex) {
            visibility = 0;
        }
        frameViewHolder.selectedBorder.setVisibility(visibility);
        StringBuilder sb = new StringBuilder();
        sb.append("file:///android_asset/frame/");
        sb.append(this.frameNames.get(i));
        sb.append(".png");
        Glide.with(this.context).load(sb.toString()).centerCrop().into(frameViewHolder.iconView);
    }

    @Override
    public final FrameViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // item_profile rows are inflated unattached, since RecyclerView attaches rows itself.
        return new FrameViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_profile, viewGroup, false));
    }
}
