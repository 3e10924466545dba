/*
 * Sets the bottom margin of the fragment's edit-tools layout to a pixel value and re-applies its
 * layout params so the change takes effect. onViewCreated posts it to a Handler with the stored
 * keyboard height, so it runs after onViewCreated returns. The cast requires the tools layout's
 * params to be ConstraintLayout params.
 */
package app.cropper;

import android.util.Log;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class KeyboardMarginRunnable implements Runnable {
    public final TextEditorFragment fragment;
    public final int margin;

    public KeyboardMarginRunnable(TextEditorFragment fragment, int margin) {
        this.fragment = fragment;
        this.margin = margin;
    }

    @Override
    public final void run() {
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) fragment.editToolsLayout.getLayoutParams();
        int bottomMargin = layoutParams.bottomMargin = this.margin;
        fragment.editToolsLayout.setLayoutParams(layoutParams);
        fragment.editToolsLayout.invalidate();
        fragment.changeFontLayout.invalidate();

        Log.i("HIHIH", "" + bottomMargin);
    }
}
