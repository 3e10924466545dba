/*
 * Shows a list of icon resources, highlights one by row background color, and reports taps to a
 * SelectionListener. The adapter itself is the click listener of every row view. It finds the
 * tapped holder through the RecyclerView captured in onAttachedToRecyclerView, so clicks need the
 * adapter attached first. A tap reports either the position or the icon resource id and, when
 * selectable, moves the highlight. clearSelection drops the highlight.
 */
package app.editor.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.minebex.camera360.R;

import recycler.SelectableAdapter;

public final class IconAdapter extends SelectableAdapter implements View.OnClickListener {
    public RecyclerView recyclerView;
    public View selectedView;
    public int[] icons;
    public final SelectionListener listener;
    public final int defaultColor;
    public final int selectedColor;
    /**
     * When true, the listener gets icons[position], a resource id, instead of the position. With
     * icons {r0, r1}, a tap on row 1 reports r1, or 1 when false.
     */
    public boolean mapToResource = false;
    /**
     * Starts at 0, so the first icon is painted with selectedColor until another tap or
     * clearSelection.
     */
    public int selectedPosition;
    /**
     * When false, taps are still reported but the highlight and selectedPosition never change.
     */
    public boolean selectable = true;

    public interface SelectionListener {
        void onItemSelected(int tappedPosition);
    }

    public IconAdapter(int[] resourceIcons, SelectionListener listener, int defaultColor, int selectedColor, boolean mapToResource,
                       boolean selectable) {
        this.icons = resourceIcons;
        this.listener = listener;
        this.defaultColor = defaultColor;
        this.selectedColor = selectedColor;
        this.mapToResource = mapToResource;
        this.selectable = selectable;
    }

    public static final class IconViewHolder extends RecyclerView.ViewHolder {
        public final RoundedImageView icon;

        public IconViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.image_view_collage_icon);
        }
    }

    @Override
    public final int getItemCount() {
        return this.icons.length;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int color;
        IconViewHolder iconViewHolder = (IconViewHolder) viewHolder;
        iconViewHolder.icon.setImageResource(this.icons[i]);
        if (this.selectedPosition == i) {
            color = this.selectedColor;
        } else {
            color = this.defaultColor;
        }
        // The whole row background carries the selection state, not the icon image.
        iconViewHolder.itemView.setBackgroundColor(color);
    }

    @Override
    public void onClick(View view) {
        RecyclerView.ViewHolder clickedHolder = this.recyclerView.findContainingViewHolder(view);
        int position = clickedHolder == null ? -1 : clickedHolder.getAdapterPosition();
        // A row with no adapter position (a pending update) is not reported.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // When selectable, the old highlight is reset through its holder; if that row is off
        // screen there is no holder, and its next bind paints it with defaultColor.
        RecyclerView.ViewHolder previousHolder = this.recyclerView.findViewHolderForLayoutPosition(this.selectedPosition);
        if (this.selectable && previousHolder != null) {
            View view2 = previousHolder.itemView;
            if (view2 != null) {
                view2.setBackgroundColor(this.defaultColor);
            }
        }
        // selectedView only gates this debug log.
        if (this.selectedView != null) {
            Log.d("Adapter", "selectedListItem " + position);
        }
        // Report either the icon resource or the position.
        if (this.mapToResource) {
            this.listener.onItemSelected(this.icons[position]);
        } else {
            this.listener.onItemSelected(position);
        }
        if (this.selectable) {
            this.selectedPosition = position;
            // The tapped view is painted directly rather than rebound, so no notify call is needed
            // for the new highlight.
            view.setBackgroundColor(this.selectedColor);
            this.selectedView = view;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // With a null parent, the layout parameters declared on the XML root are not applied to
        // the row.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pattern, null);
        IconViewHolder iconViewHolder = new IconViewHolder(inflate);
        inflate.setOnClickListener(this);
        return iconViewHolder;
    }

    @Override
    public final void clearSelection() {
        this.selectedView = null;
        // -1 matches no bound position, so every row binds with defaultColor until the next tap.
        this.selectedPosition = -1;
    }
}
