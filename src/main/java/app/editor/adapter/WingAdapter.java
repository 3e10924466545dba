/*
 * Shows wing images, stored as WebP icons in the app's assets, as thumbnails with a border on the
 * selected one. onBindViewHolder builds an asset URL from each base name and loads it
 * center-cropped with Glide. A click moves selectedPosition, rebinds the old and new rows, and
 * reports the position to listener.
 */
package app.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.minebex.camera360.R;

import java.util.ArrayList;

import listeners.WingListener;

public final class WingAdapter extends RecyclerView.Adapter<WingAdapter.WingViewHolder> {
    public final Context context;

    /**
     * Called without a null check on each click, so it must be set before any row can be tapped.
     */
    public WingListener listener;
    /**
     * No method here fills this list. Callers add to it directly and must notify the adapter for
     * rows to appear.
     */
    public final ArrayList<String> names = new ArrayList<>();
    public int selectedPosition = 0;
    public WingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.names.size();
    }

    @Override
    public final void onBindViewHolder(WingViewHolder viewHolder, int i) {
        int i2;
        WingViewHolder wingViewHolder = (WingViewHolder) viewHolder;
        // Only the selected row gets 0 (View.VISIBLE) and every other row gets 8 (View.GONE),
        // which also clears the border on recycled holders.
        if (i == this.selectedPosition) {
            i2 = 0;
        } else {
            i2 = 8;
        }
        wingViewHolder.selectedBorder.setVisibility(i2);
        Context context = this.context;
        // Icons are read from the wing/icon folder, so a name such as w1 loads the asset
        // wing/icon/w1.webp.
        String url = "file:///android_asset/wing/icon/" + this.names.get(i) + ".webp";
        ((RequestBuilder) Glide.with(context).load(url).centerCrop()).into(wingViewHolder.imageView);
    }

    @Override
    public final WingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WingViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view, viewGroup, false));
    }

    public final class WingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;
        public final View selectedBorder;

        public WingViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.imageViewItem);
            this.selectedBorder = view.findViewById(R.id.selectedBorder);
            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The old position is kept so both it and the new one are rebound. A move from 0 to 3
            // hides the border at 0 and shows it at 3.
            int prevPos = selectedPosition;
            selectedPosition = getAdapterPosition();
            WingAdapter.this.notifyItemChanged(prevPos);
            WingAdapter.this.notifyItemChanged(selectedPosition);
            listener.onWingSelected(getAdapterPosition());
        }
    }
}
