/*
 * Shows background images, stored as WebP files in the app's assets, as thumbnails with a border
 * on the selected one. setItems replaces the list of file base names and rebinds. onBindViewHolder
 * turns each name into an asset URL and loads it center-cropped with Glide. A click moves
 * selectedPosition, rebinds only the old and new rows, then reports the new position to listener.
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

import listeners.BackgroundListener;

public final class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
    public final Context context;

    /**
     * Called without a null check on every click, so it must be set before any row can be tapped.
     */
    public BackgroundListener listener;
    public final ArrayList<String> names = new ArrayList<>();

    /**
     * Starts at 0, so the first background shows the border before any click.
     */
    public int selectedPosition = 0;

    public BackgroundAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.names.size();
    }

    @Override
    public final void onBindViewHolder(BackgroundViewHolder viewHolder, int i) {
        int i2;
        BackgroundViewHolder backgroundViewHolder = (BackgroundViewHolder) viewHolder;
        // 0 and 8 are View.VISIBLE and View.GONE, so only the selected row shows its border and
        // recycled holders lose a stale one.
        if (i == this.selectedPosition) {
            i2 = 0;
        } else {
            i2 = 8;
        }
        backgroundViewHolder.selectedBorder.setVisibility(i2);
        Context context = this.context;
        // A name such as b1 loads the asset background/b1.webp.
        String url = "file:///android_asset/background/" + this.names.get(i) + ".webp";
        ((RequestBuilder) Glide.with(context).load(url).centerCrop()).into(backgroundViewHolder.imageView);
    }

    @Override
    public final BackgroundViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BackgroundViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view, viewGroup, false));
    }

    public final class BackgroundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;
        public final View selectedBorder;

        public BackgroundViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.imageViewItem);
            this.selectedBorder = view.findViewById(R.id.selectedBorder);
            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The old position is saved first so both rows can be rebound. A move from 2 to 5
            // rebinds row 2 to hide its border and row 5 to show it.
            int pre_1 = selectedPosition;
            selectedPosition = getAdapterPosition();
            BackgroundAdapter.this.notifyItemChanged(pre_1);
            BackgroundAdapter.this.notifyItemChanged(selectedPosition);
            listener.onBackgroundSelected(getAdapterPosition());
        }
    }

    public final void setItems(ArrayList<String> arrayList) {
        this.names.clear();
        // Copies into the adapter's own list, so later changes to the passed list do not show
        // until setItems is called again.
        this.names.addAll(arrayList);
        notifyDataSetChanged();
    }
}
