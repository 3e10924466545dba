/*
 * Holds one static helper that turns dp lengths into whole pixels using the context's display
 * metrics.
 */
package util;

import android.content.Context;
import android.util.TypedValue;

/** Converts dp sizes to pixels for the current screen. */
public final class DensityUtil {
    private DensityUtil() {
    }

    /** dp to pixels, truncated: 42dp at density 3 is 126. */
    public static int dipToPixels(Context context, float dip) {
        // The int cast truncates, so 1.5dp at density 1 gives 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }
}
