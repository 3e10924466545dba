/*
 * Builds the list of aspect ratio rows and turns a tap into an AspectEvent for the listener. Each
 * RatioItem holds a label and the two ratio parts. onClick stores the tapped row and reports its
 * parts if a listener is set. It then refreshes so onBindViewHolder colors only the stored row
 * with the main color.
 */
package app.editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.model.AspectEvent;

import com.minebex.camera360.R;

import java.util.ArrayList;

/**
 * Horizontal list of aspect ratio presets. A tap highlights the row and reports its ratio to
 * listener. The crop screen's list (no-arg constructor) starts with "Free", encoded 10:10; the
 * ratio screen's list (int constructor) has no free entry and starts with the given row selected.
 */
public final class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioViewHolder> {
    /**
     * Optional; with a null listener, taps still move the highlight.
     */
    public RatioListener listener;
    public final ArrayList<RatioItem> items = new ArrayList<>();
    /**
     * Index into items of the highlighted row. The no-arg constructor leaves it at 0, which is
     * Free. The int constructor sets it against a list that starts at 1:1, so RatioAdapter(4)
     * highlights 4:3.
     */
    public int selectedPosition;

    public interface RatioListener {
        void onRatioSelected(AspectEvent aspectEvent);
    }

    public static final class RatioItem {
        public final String label;
        public final int ratioX;
        public final int ratioY;

        public RatioItem(String label, int ratioX, int ratioY) {
            this.label = label;
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    public final class RatioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView label;

        public RatioViewHolder(View view) {
            super(view);
            this.label = view.findViewById(R.id.text_view_ratio);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            RatioAdapter.this.selectedPosition = position;
            // The item's two parts go out unchanged; tapping 9:16 sends ratioX 9 and ratioY 16.
            RatioItem item = RatioAdapter.this.items.get(position);
            if (RatioAdapter.this.listener != null) {
                RatioAdapter.this.listener.onRatioSelected(new AspectEvent(item.ratioX, item.ratioY));
            }
            RatioAdapter.this.notifyDataSetChanged();
        }
    }

    public RatioAdapter() {
        // Added before the presets, so Free sits at index 0 and every preset is one place later
        // than in the int constructor's list.
        this.items.add(new RatioItem("Free", 10, 10));
        addPresets();
    }

    public RatioAdapter(int selectedPosition) {
        addPresets();
        // Not range checked; an index past the nine presets leaves no row highlighted.
        this.selectedPosition = selectedPosition;
    }

    private void addPresets() {
        this.items.add(new RatioItem("1:1", 1, 1));
        this.items.add(new RatioItem("4:5", 4, 5));
        this.items.add(new RatioItem("5:4", 5, 4));
        this.items.add(new RatioItem("3:4", 3, 4));
        this.items.add(new RatioItem("4:3", 4, 3));
        this.items.add(new RatioItem("2:3", 2, 3));
        this.items.add(new RatioItem("3:2", 3, 2));
        this.items.add(new RatioItem("9:16", 9, 16));
        this.items.add(new RatioItem("16:9", 16, 9));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RatioViewHolder holder, int position) {
        holder.label.setText(this.items.get(position).label);
        // A color resource id, resolved on the next line against the row's own context.
        int color = this.selectedPosition == position ? R.color.mainColor : R.color.iconColor;
        holder.label.setTextColor(ContextCompat.getColor(holder.label.getContext(), color));
    }

    @Override
    public RatioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RatioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ratio, parent, false));
    }
}
