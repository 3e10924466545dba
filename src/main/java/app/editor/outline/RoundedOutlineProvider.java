package app.editor.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.quarkworks.roundedframelayout.RoundedFrameLayout;

/**
 * Gives a view a rounded-rectangle outline covering the layout's full width and height, with the
 * corner radius taken from the layout's t field.
 */
public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final RoundedFrameLayout layout;

    public RoundedOutlineProvider(RoundedFrameLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // Math.max keeps the radius from going below 0, so a t of -3 gives square corners.
        float max = Math.max(0.0f, layout.t);
        outline.setRoundRect(0, 0, layout.getWidth(), layout.getHeight(), max);
    }
}
