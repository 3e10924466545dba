package app.editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.minebex.camera360.R;

import com.smarteist.autoimageslider.SliderViewAdapter;

/**
 * Slider adapter over a fixed int array of colors. The count is always the array length, and a
 * null array makes getCount() throw NullPointerException.
 */
public final class ColorAdapter2 extends SliderViewAdapter<ColorAdapter2.ColorViewHolder> {
    public final int[] colors;
    public OnColorClickListener listener;

    public final class ColorViewHolder extends SliderViewAdapter.ViewHolder {
        public final ImageView swatch;

        public ColorViewHolder(View view) {
            super(view);
            this.swatch = (ImageView) view.findViewById(R.id.image_view);
        }
    }

    /**
     * Has no methods. PositionClickListener casts it to HomeActivity.SliderItemListener.
     */
    public interface OnColorClickListener {
    }

    public ColorAdapter2(int[] colors) {
        this.colors = colors;
    }

    @Override
    public final int getCount() {
        return this.colors.length;
    }

    @Override
    public final ColorViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slide, parent, false));
    }

    @Override
    public final void onBindViewHolder(ColorViewHolder holder, int position) {
        holder.swatch.setImageResource(this.colors[position]);
        holder.itemView.setOnClickListener(new PositionClickListener(this, position));
    }
}
