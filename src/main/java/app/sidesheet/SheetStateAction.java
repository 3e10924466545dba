/*
 * Runs as an accessibility command that moves a SideSheetBehavior to the fixed state given at
 * construction. States 1 and 2 are rejected with an exception. Otherwise the state goes straight
 * to s when the behavior's view reference is missing or cleared, or through an h_2 runnable when
 * the view exists. That runnable is posted or run at once, depending on pending layout, and
 * perform returns true whenever it does not throw.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import f0.h_2;

import java.lang.ref.Reference;

import androidx.core.view.ViewCompat;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class SheetStateAction implements AccessibilityViewCommand {

    public final SideSheetBehavior sheet;
    public final int state;

    public SheetStateAction(SideSheetBehavior sheet, int state) {
        this.sheet = sheet;
        this.state = state;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        SideSheetBehavior sheet = this.sheet;
        int state = this.state;
        // The exception is not caught, so it leaves perform instead of returning false.
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException("STATE_" + (state == 1 ? "DRAGGING" : "SETTLING") + " should not be set externally.");
        }
        Reference reference = sheet.n;
        if (reference == null || reference.get() == null) {
            sheet.s(state);
        } else {
            View view2 = (View) sheet.n.get();
            h_2 stateChangeRunnable = new h_2(state, 1, sheet);
            ViewParent parent = view2.getParent();
            int postLater;
            // The runnable is posted only when the parent has a layout pending and the view is
            // attached. Any other combination runs it immediately.
            if (parent != null && parent.isLayoutRequested()) {
                if (ViewCompat.isAttachedToWindow(view2)) {
                    postLater = 1;
                } else {
                    postLater = 0;
                }
            } else {
                postLater = 0;
            }
            // Defer the state change until the pending layout pass has run
            if (postLater != 0) {
                view2.post(stateChangeRunnable);
            } else {
                stateChangeRunnable.run();
            }
        }
        return true;
    }
}
