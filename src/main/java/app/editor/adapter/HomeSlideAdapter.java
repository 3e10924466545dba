/*
 * Feeds an image slider from an array of drawable resource ids, one slide per entry. The slider
 * asks getCount for the size, onCreateViewHolder inflates item_slide, and onBindViewHolder sets
 * the image and a click handler for that position.
 */
package app.editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.minebex.camera360.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

/**
 * Slider adapter over a fixed int array of images. The count is always the array length, and a
 * null array makes getCount() throw NullPointerException.
 */
public final class HomeSlideAdapter extends SliderViewAdapter<HomeSlideAdapter.SlideViewHolder> {
    /**
     * Drawable resource ids, indexed by slide position; each goes to setImageResource.
     */
    public final int[] slides;
    public OnSlideClickListener listener;

    public final class SlideViewHolder extends SliderViewAdapter.ViewHolder {
        public final ImageView imageView;

        public SlideViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.image_view);
        }
    }

    /**
     * Has no methods. PositionClickListener casts it to SliderItemListener.
     */
    public interface OnSlideClickListener {
    }

    public HomeSlideAdapter(int[] slides) {
        this.slides = slides;
    }

    @Override
    public final int getCount() {
        return this.slides.length;
    }

    @Override
    public final SlideViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated against the parent for its layout params but not attached; the slider attaches
        // it.
        return new SlideViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slide, parent, false));
    }

    @Override
    public final void onBindViewHolder(SlideViewHolder holder, int position) {
        holder.imageView.setImageResource(this.slides[position]);
        // A new handler on each bind holds this adapter and the current position, so a recycled
        // view reports the slide it now shows.
        holder.itemView.setOnClickListener(new PositionClickListener(this, position));
    }
}
