/*
 * Runnable that shows a KeyboardHeightPopup over its content view once that view is in a window,
 * attaching the popup's layout listener first.
 */
package keyboard;

import android.view.Gravity;

/**
 * Shows the keyboard popup over the content view once that view is attached to a window, and
 * starts listening to the popup's layout.
 */
public final class DisplayHeightRunnable implements Runnable {
    public final KeyboardHeightPopup popup;

    public DisplayHeightRunnable(KeyboardHeightPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        // The check needs a window token, meaning the content view is attached. isShowing stops a
        // second run from adding the listener twice or showing the popup again.
        if (popup.contentView.getWindowToken() != null && !popup.isShowing()) {
            // The listener is registered before showing, so the popup's first layout is measured
            // too.
            popup.anchorView.getViewTreeObserver().addOnGlobalLayoutListener(popup.layoutListener);
            popup.showAtLocation(popup.contentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }
}
