/*
 * Supplies the tab strip's items. The count comes from the ViewPager's own adapter, and each bind
 * loads the tab's icon from assets and highlights the tab at selectedIndex. A tap only sets the
 * pager's page; the page-change listener in RecyclerTabLayout then moves the selection.
 * selectedIndex is written by RecyclerTabLayout.selectTab, and -1 marks no tab.
 */
package com.minebex.camera360.editor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.minebex.camera360.R;

import bitmaps.AssetBitmapLoader;

/**
 * One icon tab per sticker page, in the order of the pager's pages; the icon is the page's first
 * sticker. A tap shows that page.
 */
public final class TabPagerAdapter extends RecyclerView.Adapter<TabPagerAdapter.TabViewHolder> {
    /** Sticker folders in page order (StickerPagerAdapter's cases 0 to 14). */
    public static final String[] FOLDERS = {"amoji", "chicken", "child", "christmas", "cute", "emoj", "emoji",
            "fruit", "heart", "loveday", "plant", "stickers", "sweet", "textcolor", "textneon"};

    public final ViewPager viewPager;
    public final Context context;
    public int selectedIndex = -1;

    public TabPagerAdapter(ViewPager viewPager, Context context) {
        this.viewPager = viewPager;
        this.context = context;
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        // The icon is reloaded from assets on every bind; position 7, for example, reads
        // stickers/fruit/01.webp. FOLDERS has 15 entries, so the pager must not have more than 15
        // pages.
        holder.iconView.setImageBitmap(AssetBitmapLoader.loadBitmap(context, "stickers/" + FOLDERS[position] + "/01.webp"));
        // The background is set in both cases because holders are recycled, and a holder that once
        // showed the selected tab has to be cleared.
        holder.itemView.setBackgroundColor(position == selectedIndex
                ? ContextCompat.getColor(context, R.color.mainColor) : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        // Before the pager has an adapter the strip shows no tabs.
        return viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    public final class TabViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;

        public TabViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.image_view_tab_icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens, not when the holder was created,
                    // so a recycled holder opens the page it shows now.
                    viewPager.setCurrentItem(getAdapterPosition());
                }
            });
        }
    }
}
