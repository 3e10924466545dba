package keyboard;

import android.view.ViewTreeObserver;

/**
 * Measures the keyboard height after each layout of the popup. Listeners of one popup are equal,
 * so removing a new one for the same popup removes the registered one.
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

    @Override
    public boolean equals(Object other) {
        return other instanceof KeyboardLayoutListener && ((KeyboardLayoutListener) other).popup == popup;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(popup);
    }
}
