package app.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import bitmaps.AssetBitmapLoader;
import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.BorderActivity;

import java.util.ArrayList;

public final class BorderAdapter extends RecyclerView.Adapter {
    /**
     * Must be set before the first tap, because onClick reads it without a null check.
     */
    public BorderActivity activity;
    public final Context context;
    /**
     * Starts at 0, so the first name is framed before any tap.
     */
    public int selectedPosition = 0;
    /**
     * Border names without folder or extension. Row i shows items.get(i), so a name "a" maps to
     * card/a.webp.
     */
    public final ArrayList<String> items = new ArrayList<>();

    public BorderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final class BorderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView thumbnail;
        public final View selectionFrame;

        public BorderViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.imageViewItem);
            this.selectionFrame = view.findViewById(R.id.selectedBorder);
            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            BorderAdapter adapter = BorderAdapter.this;
            // The old index is captured before selectedPosition changes, so both the previous and
            // the new row are redrawn.
            int i = adapter.selectedPosition;
            adapter.selectedPosition = getAdapterPosition();
            adapter.notifyItemChanged(i);
            adapter.notifyItemChanged(adapter.selectedPosition);
            // The tapped name is read from the activity's borderAdapter list, not from this
            // adapter's items, so the activity is expected to hold this adapter in that field.
            BorderActivity borderActivity = adapter.activity;
            // Names other than "none" load their bitmap and show it in borderImage; "none" clears
            // the border.
            if (!"none".equals(borderActivity.borderAdapter.items.get(getAdapterPosition()))) {
                Bitmap bitmap = AssetBitmapLoader.loadBitmap(borderActivity, "card/" + borderActivity.borderAdapter.items.get(getAdapterPosition()) + ".webp");
                borderActivity.borderImage.setImageBitmap(bitmap);
            } else {
                borderActivity.borderImage.setImageDrawable(null);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        BorderViewHolder borderViewHolder = (BorderViewHolder) holder;
        // 0 and 8 are View.VISIBLE and View.GONE, so only the row equal to selectedPosition shows
        // its frame.
        borderViewHolder.selectionFrame.setVisibility(i == this.selectedPosition ? 0 : 8);
        String str = "file:///android_asset/card/" + this.items.get(i) + ".webp";
        Glide.with(this.context).load(str).centerCrop().into(borderViewHolder.thumbnail);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new BorderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile, parent, false));
    }
}
