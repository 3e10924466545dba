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
public final class BorderAdapter extends RecyclerView.Adapter<BorderAdapter.BorderViewHolder> {

    public final class BorderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView iconView;
        public final View selectedBorder;

        public BorderViewHolder(View view) {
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
            int previousIndex = BorderAdapter.this.selectedIndex;
            BorderAdapter.this.selectedIndex = getAdapterPosition();
            BorderAdapter.this.notifyItemChanged(previousIndex);
            BorderAdapter.this.notifyItemChanged(BorderAdapter.this.selectedIndex);
            BorderAdapter.this.activity.selectFrame(getAdapterPosition());
        }
    }

    /**
     * Must be set before the first tap; onClick calls it without a null check.
     */
    public BorderActivity activity;
    public final Context context;
    public final ArrayList<String> frameNames = new ArrayList<>();
    public int selectedIndex = 0;

    public BorderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.frameNames.size();
    }

    @Override
    public final void onBindViewHolder(BorderViewHolder borderViewHolder, int i) {
        // 8 is View.GONE and 0 is View.VISIBLE.
        int visibility = 8;
        if (i == this.selectedIndex) {
            visibility = 0;
        }
        borderViewHolder.selectedBorder.setVisibility(visibility);
        StringBuilder sb = new StringBuilder();
        sb.append("file:///android_asset/frame/");
        sb.append(this.frameNames.get(i));
        sb.append(".png");
        Glide.with(this.context).load(sb.toString()).centerCrop().into(borderViewHolder.iconView);
    }

    @Override
    public final BorderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BorderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_profile, viewGroup, false));
    }
}
