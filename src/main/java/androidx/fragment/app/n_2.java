/*
 * Two stateless static helpers: one resolves a colour resource through ContextCompat and sets it
 * as a label's text colour, the other appends any number of items to a list in the order given.
 */
package androidx.fragment.app;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.List;

/** Small shared helpers: colouring a tab label, adding several items to a list. */
public final class n_2 {
    private n_2() {
    }

    /** Colours a tab label with a colour resource. */
    public static void e(Context context, int colorRes, TextView label) {
        label.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    /** Adds the given items to the list, in order. */
    @SafeVarargs
    public static <T> void f(List<T> list, T... items) {
        Collections.addAll(list, items);
    }
}
