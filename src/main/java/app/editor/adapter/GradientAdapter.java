/*
 * Shows ten fixed two-colour gradients as swatches and marks the chosen one. A tap records the
 * position, sets a new gradient drawable as the dialog's wrapper background, hides the blur view
 * so the gradient shows, and rebinds every row to move the mark. The listener passed in is used as
 * a RatioDialog, so only a RatioDialog may be given.
 */
package app.editor.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cropper.RatioDialog;

import com.minebex.camera360.R;

import java.util.ArrayList;

/**
 * The ratio screen's "Degrade" list: two-colour gradients. A tap puts the gradient behind the
 * framed image in place of the blur.
 */
public final class GradientAdapter extends RecyclerView.Adapter<GradientAdapter.GradientViewHolder> {
    public final GradientListener listener;
    public final ArrayList<int[]> gradients = new ArrayList<>();
    /**
     * Starts at -1, so no swatch is marked until the first tap.
     */
    public int selectedPosition = -1;

    public interface GradientListener {
    }

    public final class GradientViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View swatch;
        public final View selection;

        public GradientViewHolder(View view) {
            super(view);
            this.swatch = view.findViewById(R.id.square_view);
            this.selection = view.findViewById(R.id.imageSelection);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            GradientAdapter.this.selectedPosition = position;
            RatioDialog dialog = (RatioDialog) GradientAdapter.this.listener;
            // A fresh drawable is built rather than reusing the swatch's, so the wrapper and the
            // swatch never share one drawable's bounds.
            dialog.wrapperLayout.setBackground(newGradient(GradientAdapter.this.gradients.get(position)));
            dialog.blurView.setVisibility(View.GONE);
            dialog.wrapperLayout.invalidate();
            GradientAdapter.this.notifyDataSetChanged();
        }
    }

    public GradientAdapter(GradientListener listener) {
        this.listener = listener;
        // List order sets each gradient's position; each pair is the start and end colour passed
        // to newGradient.
        this.gradients.add(new int[]{0xFFFF9A9E, 0xFFFAD0C4});
        this.gradients.add(new int[]{0xFFA18CD1, 0xFFFBC2EB});
        this.gradients.add(new int[]{0xFF84FAB0, 0xFF8FD3F4});
        this.gradients.add(new int[]{0xFFFCCB90, 0xFFD57EEB});
        this.gradients.add(new int[]{0xFF4FACFE, 0xFF00F2FE});
        this.gradients.add(new int[]{0xFF43E97B, 0xFF38F9D7});
        this.gradients.add(new int[]{0xFFFA709A, 0xFFFEE140});
        this.gradients.add(new int[]{0xFF30CFD0, 0xFF330867});
        this.gradients.add(new int[]{0xFF667EEA, 0xFF764BA2});
        this.gradients.add(new int[]{0xFF000000, 0xFF434343});
    }

    static GradientDrawable newGradient(int[] colors) {
        // TL_BR runs the first colour from the top-left corner to the second at the bottom-right.
        return new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
    }

    @Override
    public int getItemCount() {
        return this.gradients.size();
    }

    @Override
    public void onBindViewHolder(GradientViewHolder holder, int position) {
        holder.swatch.setBackground(newGradient(this.gradients.get(position)));
        // Visibility is set on every bind, so a recycled row never keeps an earlier row's mark.
        holder.selection.setVisibility(this.selectedPosition == position ? View.VISIBLE : View.GONE);
    }

    @Override
    public GradientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GradientViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_radtio, parent, false));
    }
}
