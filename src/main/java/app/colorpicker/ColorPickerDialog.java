/*
 * Builds an alert dialog for choosing an ARGB color from a hue strip, a saturation/brightness
 * square and an alpha strip. The hsv array and alpha field are the shared state: the touch
 * listeners write them, then call the update methods here, which place the cursors from those
 * values and the views' measured sizes. Measured sizes exist only after layout, so the first
 * placement waits for a global layout pass. OK reports getColor to the listener, while Cancel and
 * a cancelled dialog both call the listener's onCancel.
 */
package app.colorpicker;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.minebex.camera360.R;

import app.editor.callbacks.BaseActivity;

public final class ColorPickerDialog {

    public interface ColorPickerListener {

        void onCancel();

        void onColorSelected(int color);
    }

    public final AlertDialog dialog;

    /**
     * Hue in degrees, then saturation and brightness from 0 to 1, in the layout Color.HSVToColor
     * expects.
     */
    public final float[] hsv = new float[3];
    /**
     * Alpha from 0 to 255, kept apart from hsv because HSV carries no alpha.
     */
    public int alpha;

    /**
     * May be null; each dialog listener checks it before calling.
     */
    public final ColorPickerListener listener;

    public final View hueView;

    public final SatBriSquare satBriView;

    public final ImageView cursor;

    public final View oldColor;

    public final View newColor;

    public final ImageView target;

    public final ViewGroup container;

    public final View overlay;

    public final ImageView alphaCursor;

    public final ImageView alphaCheckered;

    public ColorPickerDialog(BaseActivity context, int color, ColorPickerListener listener) {
        this.listener = listener;

        // Color.colorToHSV splits out the starting hue, saturation and brightness, and alpha is
        // read separately because HSV drops it.
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);

        View view = LayoutInflater.from(context).inflate(R.layout.ambilwarna_dialog, null);

        hueView = view.findViewById(R.id.ambilwarna_viewHue);
        satBriView = view.findViewById(R.id.ambilwarna_viewSatBri);
        cursor = view.findViewById(R.id.ambilwarna_cursor);
        oldColor = view.findViewById(R.id.ambilwarna_oldColor);
        newColor = view.findViewById(R.id.ambilwarna_newColor);
        target = view.findViewById(R.id.ambilwarna_target);
        container = view.findViewById(R.id.ambilwarna_viewContainer);
        overlay = view.findViewById(R.id.ambilwarna_overlay);
        alphaCursor = view.findViewById(R.id.ambilwarna_alphaCursor);
        alphaCheckered = view.findViewById(R.id.ambilwarna_alphaCheckered);

        overlay.setVisibility(View.VISIBLE);
        alphaCursor.setVisibility(View.VISIBLE);
        alphaCheckered.setVisibility(View.VISIBLE);

        // The square starts at the initial hue, and the old and new swatches both start at the
        // input color.
        satBriView.setHue(hsv[0]);
        oldColor.setBackgroundColor(color);
        newColor.setBackgroundColor(color);

        hueView.setOnTouchListener(new HueTouchListener(this));
        alphaCheckered.setOnTouchListener(new AlphaTouchListener(this));
        satBriView.setOnTouchListener(new SatBriTouchListener(this));

        dialog = new AlertDialog.Builder(context)
                .setPositiveButton(android.R.string.ok,new DialogPositiveListener(this))
                .setNegativeButton(android.R.string.cancel,new DialogNegativeListener(this))
                .setOnCancelListener(new DialogCancelListener(this)).create();
        // Zero spacing on every side keeps the inflated layout flush with the dialog edges.
        dialog.setView(view, 0, 0, 0, 0);

        // Until layout runs the views measure zero, so the cursors and overlay are first placed
        // from InitialLayoutListener, which runs once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new InitialLayoutListener(this, view));
    }

    public static int getColor(ColorPickerDialog picker) {
        // Only the RGB bits of the HSV color are kept, and alpha goes in the top byte: alpha 0x80
        // with pure red HSV gives 0x80FF0000.
        return picker.alpha << 24 | Color.HSVToColor(picker.hsv) & 0xffffff;
    }

    @SuppressWarnings("deprecation")
    public static void updateOverlay(ColorPickerDialog picker) {
        // The gradient runs from the opaque current color at the top to fully transparent at the
        // bottom.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                Color.HSVToColor(picker.hsv), 0x00000000
        });
        picker.overlay.setBackgroundDrawable(gd);
    }

    public void updateAlphaCursor() {
        // This is the inverse of AlphaTouchListener: alpha 255 puts y at 0 (the top) and alpha 0
        // at the full height.
        float y = alphaCheckered.getMeasuredHeight() - (alpha * alphaCheckered.getMeasuredHeight()) / 255.f;

        RelativeLayout.LayoutParams params0 = (RelativeLayout.LayoutParams) alphaCursor.getLayoutParams();

        // Margins are measured inside the container's padding, so the padding is subtracted, and
        // half the cursor's size is taken off to center it on the point.
        params0.leftMargin = (int) (alphaCheckered.getLeft() - Math.floor(alphaCursor.getMeasuredWidth() / 2) -
                container.getPaddingLeft());
        params0.topMargin = (int) (alphaCheckered.getTop() + y - Math.floor(alphaCursor.getMeasuredHeight() / 2) -
                container.getPaddingTop());

        alphaCursor.setLayoutParams(params0);
    }

    public void updateHueCursor() {
        // Hue 0 gives y equal to the height, which is moved to 0, so hue 0 and hue 360 (both red)
        // share the top position.
        float y = hueView.getMeasuredHeight() - (hsv[0] * hueView.getMeasuredHeight()) / 360.f;
        if (y == hueView.getMeasuredHeight())
            y = 0.f;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cursor.getLayoutParams();

        params.leftMargin = (int) (hueView.getLeft() - Math.floor(cursor.getMeasuredWidth() / 2) -
                container.getPaddingLeft());
        params.topMargin = (int) (hueView.getTop() + y - Math.floor(cursor.getMeasuredHeight() / 2) -
                container.getPaddingTop());

        cursor.setLayoutParams(params);
    }

    public void updateSatBriCursor() {
        // Saturation grows from left to right and brightness from bottom to top: s 0.5 and v 0.25
        // on a 200 by 200 square give x 100 and y 150.
        float x = hsv[1] * satBriView.getMeasuredWidth();
        float y = (1.f - hsv[2]) * satBriView.getMeasuredHeight();

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) target.getLayoutParams();

        params1.leftMargin = (int) (satBriView.getLeft() + x - Math.floor(target.getMeasuredWidth() / 2) -
                container.getPaddingLeft());
        params1.topMargin = (int) (satBriView.getTop() + y - Math.floor(target.getMeasuredHeight() / 2) -
                container.getPaddingTop());

        target.setLayoutParams(params1);
    }
}
