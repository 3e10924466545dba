/*
 * Binds a list of drip background names to thumbnails loaded by Glide from the app's assets,
 * marking the selected row with a border. A tap records the new selection, refreshes the old and
 * new rows, then sets the activity's preview image: loaded from the same asset for positions above
 * 0, cleared for position 0. The activity, the name list and selectedIndex are public fields set
 * from outside, and the name list must be filled before any row shows.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.DripActivity;

import java.util.ArrayList;

import bitmaps.AssetBitmapLoader;
import listener.ImageTouchListener;

/**
 * Lists drip background thumbnails. A tap loads the full image into the activity's preview, or
 * clears the preview for position 0.
 */
public final class DripBackgroundAdapter extends RecyclerView.Adapter<DripBackgroundAdapter.BackgroundViewHolder> {

    /**
     * Holds one row's thumbnail and border views and handles the row's click through the enclosing
     * adapter's fields.
     */
    public final class BackgroundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView iconView;
        public final View selectedBorder;

        public BackgroundViewHolder(View view) {
            super(view);
            this.iconView = (ImageView) view.findViewById(R.id.imageViewItem1);
            this.selectedBorder = view.findViewById(R.id.selectedBorder);
            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The old index is saved before selectedIndex is overwritten, because both positions
            // are used afterwards.
            int previousIndex = DripBackgroundAdapter.this.selectedIndex;
            DripBackgroundAdapter.this.selectedIndex = getAdapterPosition();
            // Refreshing both rows moves the border: the old row rebinds with it hidden and the
            // new one with it shown; tapping the selected row refreshes the same row twice.
            DripBackgroundAdapter.this.notifyItemChanged(previousIndex);
            DripBackgroundAdapter.this.notifyItemChanged(DripBackgroundAdapter.this.selectedIndex);
            DripActivity dripActivity = DripBackgroundAdapter.this.activity;
            {
                int position = getAdapterPosition();
                // Position 0 clears the background image.
                if (position != 0) {
                    // The name is read from the activity's backgroundAdapter, not from this
                    // adapter's list, so both must hold the same names in the same order. The
                    // asset is the same file the thumbnail loads.
                    Bitmap img = AssetBitmapLoader.loadBitmap(dripActivity, "drip/" + (String) dripActivity.backgroundAdapter.backgroundNames.get(position) + ".webp");
                    dripActivity.previewView.setImageBitmap(img);
                } else {
                    // Resource id 0 clears the preview's drawable.
                    dripActivity.previewView.setImageResource(0);
                }
                // A new touch listener replaces the previous one on every tap.
                dripActivity.previewView.setOnTouchListener(new ImageTouchListener(dripActivity, Boolean.TRUE));
            }
        }
    }

    /**
     * Must be set before the first tap; onClick reads it without a null check.
     */
    public DripActivity activity;
    public final Context context;
    public final ArrayList<String> backgroundNames = new ArrayList<>();
    /**
     * Starts at 0, so the first row shows the border before any tap.
     */
    public int selectedIndex = 0;

    public DripBackgroundAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.backgroundNames.size();
    }

    @Override
    public final void onBindViewHolder(BackgroundViewHolder backgroundViewHolder, int i) {
        // 8 is View.GONE and 0 is View.VISIBLE.
        int visibility = 8;
        if (i == this.selectedIndex) {
            visibility = 0;
        }
        backgroundViewHolder.selectedBorder.setVisibility(visibility);
        StringBuilder sb = new StringBuilder();
        // The thumbnail URI points into assets/drip with the .webp suffix, the same file onClick
        // decodes at full size; position 0 still gets a thumbnail even though tapping it clears
        // the preview.
        sb.append("file:///android_asset/drip/");
        sb.append(this.backgroundNames.get(i));
        sb.append(".webp");
        // centerCrop fills the icon without distortion, cutting off whatever overflows.
        Glide.with(this.context).load(sb.toString()).centerCrop().into(backgroundViewHolder.iconView);
    }

    @Override
    public final BackgroundViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated with its parent's layout params but not attached, since RecyclerView
        // attaches rows itself.
        return new BackgroundViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bg, viewGroup, false));
    }
}
