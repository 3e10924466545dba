/*
 * Shows sticker images for a list of asset paths and, on tap, adds the chosen one as a sticker in
 * the photo editor. onBindViewHolder gets a bitmap for each path from AssetBitmapLoader and hands
 * it to Glide for display. A click fetches the bitmap for the same path again, wraps it in a
 * DrawableSticker and passes it to the editor view of PhotoEditorActivity. The listener is always
 * the activity given to the constructor.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import bitmaps.AssetBitmapLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;

import sticker.DrawableSticker;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public final class StickerAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final OnStickerSelectedListener listener;
    /**
     * The list is stored as passed, without a copy, so getItemCount follows its current size, and
     * adapter positions index straight into it.
     */
    public final List<String> stickerPaths;

    public final class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;

        public StickerViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.image_view_item_sticker);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            StickerAdapter stickerAdapter = StickerAdapter.this;
            OnStickerSelectedListener onStickerSelectedListener = stickerAdapter.listener;
            // A fresh bitmap is fetched for the tapped path rather than reusing the one shown in
            // the cell. The position is read at click time.
            Bitmap bitmap = AssetBitmapLoader.loadBitmap(stickerAdapter.context, stickerAdapter.stickerPaths.get(getAdapterPosition()));
            // The cast holds because the constructor stores a PhotoEditorActivity as the listener.
            PhotoEditorActivity photoEditorActivity = ((PhotoEditorActivity) onStickerSelectedListener);
            // BitmapDrawable is built with the activity's resources, so its density follows the
            // activity's display metrics.
            photoEditorActivity.photoEditorView.addSticker(new DrawableSticker(new BitmapDrawable(photoEditorActivity.getResources(), bitmap)));
            // The sticker is added first, then the list slides down and addStickerButton becomes
            // visible.
            photoEditorActivity.slideDown(photoEditorActivity.stickerListWrapper);
            photoEditorActivity.addStickerButton.setVisibility(View.VISIBLE);
        }
    }

    public interface OnStickerSelectedListener {
    }

    public StickerAdapter(Context context, ArrayList stickerPaths, PhotoEditorActivity photoEditorActivity) {
        this.context = context;
        this.stickerPaths = stickerPaths;
        this.listener = photoEditorActivity;
    }

    @Override
    public final int getItemCount() {
        return this.stickerPaths.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        // A bitmap is fetched on every bind, on the thread that binds, before Glide sees it.
        Bitmap bitmap = AssetBitmapLoader.loadBitmap(this.context, this.stickerPaths.get(i));
        RequestManager requestManager = Glide.with(this.context);
        RequestBuilder requestBuilder = requestManager.as(Drawable.class).load(bitmap);
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.AUTOMATIC;
        // Loading into the ImageView through Glide clears any earlier request on that view, so a
        // recycled holder does not keep showing its previous sticker. AUTOMATIC lets Glide choose
        // disk caching for this source.
        requestBuilder.apply(new RequestOptions().diskCacheStrategy(cacheStrategy)).into(stickerViewHolder.imageView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The view is inflated with the adapter's stored context, not the parent's context.
        return new StickerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_sticker, parent, false));
    }
}
