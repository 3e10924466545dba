/*
 * A horizontal, non-reversed LinearLayoutManager whose horizontal scrolling follows the
 * scrollEnabled flag of RecyclerTabLayout.
 */
package app.editor.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.minebex.camera360.editor.adapters.RecyclerTabLayout;

public final class TabLayoutManager extends LinearLayoutManager {
    public final RecyclerTabLayout tabLayout;

    public TabLayoutManager(RecyclerTabLayout recyclerTabLayout) {
        super(recyclerTabLayout.getContext(), HORIZONTAL, false);
        this.tabLayout = recyclerTabLayout;
    }

    @Override
    public final boolean canScrollHorizontally() {
        // The flag is read on every check, so changing it takes effect without a new layout
        // manager.
        return this.tabLayout.scrollEnabled;
    }
}
