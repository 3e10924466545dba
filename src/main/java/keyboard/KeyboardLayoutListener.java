package keyboard;

import android.view.ViewTreeObserver;

/**
 * Measures the keyboard height after each layout of the popup.
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardHeightPopup popup;

    public KeyboardLayoutListener(KeyboardHeightPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onGlobalLayout() {
        popup.measureKeyboardHeight();
    }
}
