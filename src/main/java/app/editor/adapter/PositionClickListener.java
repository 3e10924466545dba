package app.editor.adapter;

import android.view.View;

import com.minebex.camera360.editor.activities.SliderItemListener;

/**
 * Click listener for one HomeSlideAdapter position. It does nothing when the adapter has no listener
 * or when the position is -1.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final HomeSlideAdapter owner;
    public final int position;

    public PositionClickListener(HomeSlideAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        HomeSlideAdapter.OnSlideClickListener onSlideClickListener = this.owner.listener;
        if (onSlideClickListener != null) {
            int i = this.position;
            if (i != -1) {
                ((SliderItemListener) onSlideClickListener).getClass();
                String.valueOf(i);
            }
        }
    }
}
