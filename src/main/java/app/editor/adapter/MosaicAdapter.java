/*
 * Lists two mosaic brushes in a RecyclerView and keeps one highlighted. A tap stores the row as
 * selectedPosition, passes that row's MosaicItem to the MosaicDialog's mosaicView, then refreshes
 * every row. onBindViewHolder then shows the selection mark only on the stored row.
 */
package app.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.cropper.MosaicDialog;

import com.minebex.camera360.R;

import java.util.ArrayList;

/**
 * The mosaic screen's brushes. A tap hands the item to the dialog's MosaicView: the erase brush
 * reveals the mosaic, the draw brush paints the image back.
 */
public final class MosaicAdapter extends RecyclerView.Adapter<MosaicAdapter.MosaicViewHolder> {
    public final Context context;
    public final MosaicListener listener;
    public final ArrayList<MosaicItem> items = new ArrayList<>();
    /**
     * Row whose selection mark is visible; it starts at 0, so the first brush (the erase one) is
     * marked before any tap.
     */
    public int selectedPosition;

    public interface MosaicListener {
    }

    /** A brush: its icon, its place in the list, and its kind (KIND_ERASE or KIND_DRAW). */
    public static class MosaicItem {
        public static final int KIND_DRAW = 0;
        public static final int KIND_ERASE = 1;

        public final int iconRes;
        public final int position;
        public final int kind;

        public MosaicItem(int iconRes, int position, int kind) {
            this.iconRes = iconRes;
            this.position = position;
            this.kind = kind;
        }
    }

    public final class MosaicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final View selection;

        public MosaicViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.image_view_mosaic);
            this.selection = view.findViewById(R.id.imageSelection);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // Stored before the dialog call and the refresh, so the rebind marks this row. The
            // listener must be a MosaicDialog, since the next line casts it; any other
            // MosaicListener throws ClassCastException on a tap.
            MosaicAdapter.this.selectedPosition = position;
            ((MosaicDialog) MosaicAdapter.this.listener).mosaicView.setMosaicItem(MosaicAdapter.this.items.get(position));
            // Rebinds both rows, which moves the mark from the old row to the new one.
            MosaicAdapter.this.notifyDataSetChanged();
        }
    }

    public MosaicAdapter(Context context, MosaicListener listener) {
        this.context = context;
        this.listener = listener;
        // Each item's position equals its index in items: 0 is the erase brush, 1 the draw
        // (restore) brush.
        this.items.add(new MosaicItem(R.drawable.none, 0, MosaicItem.KIND_ERASE));
        this.items.add(new MosaicItem(R.drawable.ic_mosaic_restore, 1, MosaicItem.KIND_DRAW));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(MosaicViewHolder holder, int position) {
        holder.icon.setImageResource(this.items.get(position).iconRes);
        holder.selection.setVisibility(this.selectedPosition == position ? View.VISIBLE : View.GONE);
    }

    @Override
    public MosaicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the context given to the constructor rather than the parent's.
        return new MosaicViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_mosaic, parent, false));
    }
}
