/*
 * Shows one thumbnail per overlay preset and applies the tapped preset to the editor's photo.
 * bitmaps and presets must line up by index: getItemCount uses bitmaps, and a tap at position i
 * reads presets.get(i). The tap also sets the effect strength from the overlay seek bar and
 * refreshes the rows so that only the tapped one shows its indicator.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.minebex.camera360.editor.activities.PhotoEditorActivity;
import com.minebex.camera360.R;

import java.util.ArrayList;
import java.util.List;

import filters.FilterPresetCatalog;

/**
 * Thumbnails of one overlay preset set (overlay, light, dust, gradient or mask). Thumbnails and
 * presets are parallel by position; a tap previews that preset on the photo.
 */
public final class OverlayThumbnailAdapter extends RecyclerView.Adapter<OverlayThumbnailAdapter.OverlayViewHolder> {
    /**
     * -1 means nothing picked yet, so no row shows the indicator until the first tap.
     */
    public int selectedIndex = -1;
    /**
     * Row count comes from this list, so presets needs at least as many entries.
     */
    public final List<Bitmap> bitmaps;
    public final PhotoEditorActivity editorActivity;
    public final Context context;
    public final List<FilterPresetCatalog.FilterPresetItem> presets;

    public OverlayThumbnailAdapter(ArrayList<Bitmap> bitmaps, PhotoEditorActivity editorActivity, Context context,
                                   List<FilterPresetCatalog.FilterPresetItem> presets) {
        this.bitmaps = bitmaps;
        this.editorActivity = editorActivity;
        this.context = context;
        this.presets = presets;
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    @Override
    public OverlayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OverlayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_overlay, parent, false));
    }

    @Override
    public void onBindViewHolder(OverlayViewHolder holder, int position) {
        holder.thumbnail.setImageBitmap(bitmaps.get(position));
        // Every other bound row has the indicator hidden, so recycled views do not keep an old
        // mark.
        holder.selectedIndicator.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
    }

    public final class OverlayViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final View selectedIndicator;

        public OverlayViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image_view_overlay_item);
            selectedIndicator = itemView.findViewById(R.id.viewSelected);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stored first because the preset lookup and the later rebind both read it.
                    // The intensity set after the preset is the bar's percent over 100, so a bar
                    // at 75 gives 0.75.
                    selectedIndex = getAdapterPosition();
                    editorActivity.editorManager.container.setFilterEffect(presets.get(selectedIndex).config);
                    // A new preset starts at the strength the bar shows.
                    editorActivity.photoEditorView.setFilterIntensity(editorActivity.overlaySeekBar.getProgress() / 100.0f);
                    // Rebinds every row so the old indicator disappears and the new one shows.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
