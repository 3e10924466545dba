/*
 * Shows one preview thumbnail per filter and applies the tapped filter to the photo editor. Rows
 * pair bitmaps.get(i) with filterItems.get(i) for the image, title, colors and spacer. A tap
 * stores selectedIndex and passes that config's effect string to the editor's container. It then
 * resets the strength to the midpoint and redraws all rows so only the selected one shows its
 * indicator.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;

import java.util.ArrayList;
import java.util.List;

import filters.FilterConfigs;
import listener.FilterListener;
import util.DensityUtil;

public final class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    public final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final RoundedImageView thumbnail;
        public final View spaceView;
        public final View selectedIndicator;
        public final TextView titleView;

        public FilterViewHolder(View view) {
            super(view);
            this.thumbnail = (RoundedImageView) view.findViewById(R.id.round_image_view_filter_item);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.relative_layout_wrapper_filter_item);
            this.spaceView = view.findViewById(R.id.viewSpace);
            this.selectedIndicator = view.findViewById(R.id.viewSelected);
            this.titleView = (TextView) view.findViewById(R.id.textViewTitle);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FilterAdapter.this.selectedIndex = getAdapterPosition();

                    FilterListener editorListener = FilterAdapter.this.editorActivity;
                    int selectedIndex = FilterAdapter.this.selectedIndex;
                    String effectName = FilterAdapter.this.filterItems.get(selectedIndex).config;
                    PhotoEditorActivity editor = (PhotoEditorActivity) editorListener;
                    // The config string, not the title, names the effect handed to the container.
                    editor.editorManager.container.setFilterEffect(effectName);
                    editor.filterSeekBar.setProgress(50);
                    // At 50 already the bar reports no change, so the strength is set here too.
                    editor.photoEditorView.setFilterIntensity(0.5f);
                    // With tool value 15 the GL surface is also set, to 0.7 rather than 0.5, so
                    // its strength differs from the seek bar's midpoint.
                    if (editor.currentTool == 15) {
                        editor.photoEditorView.getGLSurfaceView().setFilterIntensity(0.7f);
                    }
                    // A full redraw clears the old indicator, whose index is not kept.
                    FilterAdapter.this.notifyDataSetChanged();

                }
            });
        }
    }

    public int selectedIndex = 0;
    /**
     * Must hold at least as many entries as bitmaps, because the row count comes from bitmaps and
     * each row reads this list at the same position.
     */
    public final List<FilterConfigs.FilterConfig> filterItems;
    public final List<Bitmap> bitmaps;
    /**
     * Typed as FilterListener but always built from a PhotoEditorActivity, which the click handler
     * casts back to.
     */
    public final FilterListener editorActivity;

    public FilterAdapter(ArrayList<Bitmap> bitmaps, PhotoEditorActivity editorActivity, Context context, List<FilterConfigs.FilterConfig> list) {
        this.editorActivity = editorActivity;
        this.bitmaps = bitmaps;
        this.filterItems = list;
        DensityUtil.dipToPixels(context, 5);
    }

    @Override
    public final int getItemCount() {
        return this.bitmaps.size();
    }

    @Override
    public final void onBindViewHolder(FilterViewHolder filterViewHolder, int i) {
        filterViewHolder.thumbnail.setImageBitmap(this.bitmaps.get(i));
        filterViewHolder.titleView.setText(this.filterItems.get(i).title);
        // The title background and the selection bar share the config's color, so the indicator
        // matches its label.
        filterViewHolder.titleView.setBackgroundColor(this.filterItems.get(i).color);
        filterViewHolder.selectedIndicator.setBackgroundColor(this.filterItems.get(i).color);
        // The spacer view is shown only for configs whose showSpaceView flag is set.
        if (this.filterItems.get(i).showSpaceView) {
            filterViewHolder.spaceView.setVisibility(View.VISIBLE);
        } else {
            filterViewHolder.spaceView.setVisibility(View.GONE);
        }
        if (this.selectedIndex == i) {
            filterViewHolder.selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            filterViewHolder.selectedIndicator.setVisibility(View.GONE);
        }

    }

    @Override
    public final FilterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FilterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_filter, viewGroup, false));
    }
}
