/*
 * Keeps the tab strip in step with a ViewPager. setUpWithAdapter binds a TabPagerAdapter and adds
 * a page-change listener that feeds selectTab. selectTab writes the adapter's selectedIndex,
 * rebinds every tab and scrolls the strip to the chosen one. setUpWithAdapter must run before any
 * selectTab call, because selectTab reads tabAdapter.
 */
package com.minebex.camera360.editor.adapters;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.editor.adapter.TabLayoutManager;

/**
 * A horizontal strip of tabs for a ViewPager. The tab of the shown page is marked, and the strip
 * follows the pager: while a page is dragged, the next tab is marked once the drag passes the
 * position threshold.
 */
public class RecyclerTabLayout extends RecyclerView {
    /** Whether the user may scroll the strip by hand; read by TabLayoutManager. */
    public boolean scrollEnabled = true;
    /**
     * This is the fraction of a page that a drag must pass before the next tab is marked. With
     * 0.6, swiping from page 2 marks tab 3 once the swipe is 60% done.
     */
    public float positionThreshold = 0.6f;
    public TabPagerAdapter tabAdapter;

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new TabLayoutManager(this));
    }

    public void setPositionThreshold(float threshold) {
        this.positionThreshold = threshold;
    }

    public void setUpWithAdapter(TabPagerAdapter adapter) {
        this.tabAdapter = adapter;
        setAdapter(adapter);
        adapter.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset runs from 0 to 1 as the pager moves from page position toward
                // position + 1. For example, position 2 with offset 0.7 selects tab 3, while
                // offset 0.5 keeps tab 2.
                selectTab(positionOffset > positionThreshold ? position + 1 : position);
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Marks the current page at once, without waiting for a scroll event; the adapter's
        // initial selectedIndex of -1 lets this first call pass the check in selectTab.
        selectTab(adapter.viewPager.getCurrentItem());
    }

    public void selectTab(int position) {
        // onPageScrolled fires on every frame of a drag, so this check keeps unchanged positions
        // from rebinding all tabs each frame.
        if (tabAdapter.selectedIndex != position) {
            tabAdapter.selectedIndex = position;
            // A full rebind is used because two tabs change: the old one loses its highlight and
            // the new one gains it.
            tabAdapter.notifyDataSetChanged();
            scrollToPosition(position);
        }
    }
}
