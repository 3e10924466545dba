/*
 * Measures the soft keyboard's height with a zero-width, full-height popup that resizes when the
 * keyboard opens. The popup is shown by DisplayHeightRunnable once contentView is in a window. Its
 * layoutListener, registered on anchorView, leads to measureKeyboardHeight, which compares the
 * screen height with the bottom of the visible frame. Each result goes to every registered
 * callback in the order added. contentView must be set before that runnable runs.
 */
package keyboard;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * An invisible, zero-width popup over the activity that resizes with the soft keyboard, so the
 * keyboard height can be read from its visible frame. Each layout change reports the screen
 * height minus the bottom of that frame to the callbacks: a positive value while the keyboard is
 * open, zero or less (minus the notch or bar height) while it is closed.
 */
public final class KeyboardHeightPopup extends PopupWindow {

    public interface KeyboardHeightCallback {
        void onKeyboardHeightChanged(int height);
    }

    /**
     * Every callback receives each measurement, in the order added. The list is never cleared
     * here.
     */
    public final List<KeyboardHeightCallback> callbacks = new ArrayList<>();
    public final Activity activity;
    /** The popup's own view, whose frame follows the keyboard. */
    public final View anchorView;
    /** The activity's content view the popup is shown over; set before showing. */
    public View contentView;
    public final KeyboardLayoutListener layoutListener;

    public KeyboardHeightPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        this.anchorView = new LinearLayout(activity);
        setContentView(anchorView);
        // ADJUST_RESIZE makes the popup's window shrink above the keyboard, so its visible frame
        // tracks the keyboard's top edge.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // INPUT_METHOD_NEEDED lets the popup interact with the keyboard, so the resize reaches it.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Zero width keeps the popup invisible, and full height lets its frame reach the screen
        // bottom when no keyboard is open.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
        // Built last, after anchorView and the other fields are set.
        layoutListener = new KeyboardLayoutListener(this);
    }

    /**
     * Reads the keyboard height from the popup's visible frame and reports it.
     */
    public void measureKeyboardHeight() {
        Point screenSize = new Point();
        // Screen size from the default display, used as the reference bottom edge.
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Rect rect = new Rect();
        anchorView.getWindowVisibleDisplayFrame(rect);
        // For example, a screen 2000 pixels tall with the frame ending at 1200 reports 800. A
        // frame reaching the bottom reports 0 or less.
        int height = screenSize.y - rect.bottom;
        for (KeyboardHeightCallback callback : callbacks) {
            callback.onKeyboardHeightChanged(height);
        }
    }
}
