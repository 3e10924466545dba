package app.editor.adapter;

import android.view.View;

import com.minebex.camera360.editor.activities.SliderItemListener;

/**
 * Click listener for one ColorAdapter2 position. It does nothing when the adapter has no listener
 * or when the position is -1.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final ColorAdapter2 owner;
    public final int position;

    public PositionClickListener(ColorAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ColorAdapter2.OnColorClickListener onColorClickListener = this.owner.listener;
        if (onColorClickListener != null) {
            int i = this.position;
            if (i != -1) {
                ((SliderItemListener) onColorClickListener).getClass();
                String.valueOf(i);
            }
        }
    }
}
