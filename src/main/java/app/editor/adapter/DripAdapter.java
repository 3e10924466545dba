package app.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.DripActivity;

import java.util.ArrayList;

public final class DripAdapter extends RecyclerView.Adapter<DripAdapter.DripViewHolder> {
    /**
     * Must be set before the first tap, because onClick calls selectDrip on it without a null
     * check.
     */
    public DripActivity activity;
    public final Context context;

    /**
     * Base names only; for "a" the icon path becomes drip/a_icon.webp under the asset folder.
     */
    public final ArrayList<String> dripNames = new ArrayList<>();
    public int selectedIndex = 0;

    public DripAdapter(Context context) {
        this.context = context;
    }

    public final class DripViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView iconView;
        public final View selectedBorder;

        public DripViewHolder(View view) {
            super(view);
            this.iconView = (ImageView) view.findViewById(R.id.imageViewItem);
            this.selectedBorder = view.findViewById(R.id.selectedBorder);
            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Saving the old index first lets both the row losing and the row gaining the border
            // be rebound.
            int previousIndex = DripAdapter.this.selectedIndex;
            DripAdapter.this.selectedIndex = getAdapterPosition();
            DripAdapter.this.notifyItemChanged(previousIndex);
            DripAdapter.this.notifyItemChanged(DripAdapter.this.selectedIndex);
            DripAdapter.this.activity.selectDrip(getAdapterPosition());
        }
    }

    @Override
    public final int getItemCount() {
        return this.dripNames.size();
    }

    @Override
    public final void onBindViewHolder(DripViewHolder dripViewHolder, int i) {
        // 8 is View.GONE and 0 is View.VISIBLE; the border stays hidden unless this row is
        // selected.
        int visibility = 8;
        if (i == this.selectedIndex) {
            visibility = 0;
        }
        dripViewHolder.selectedBorder.setVisibility(visibility);
        StringBuilder sb = new StringBuilder();
        sb.append("file:///android_asset/drip/");
        sb.append(this.dripNames.get(i));
        sb.append("_icon.webp");
        Glide.with(this.context).load(sb.toString()).centerCrop().into(dripViewHolder.iconView);
    }

    @Override
    public final DripViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DripViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view, viewGroup, false));
    }
}
