/*
 * Resolves a colour resource through ContextCompat and applies it to an icon as a colour filter,
 * replacing any filter already set.
 */
package app.color;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/** Tints a tool icon with a colour resource (the selected or the idle colour of a tab). */
public final class IconTint {
    private IconTint() {
    }

    public static void apply(Context context, int colorRes, ImageView icon) {
        icon.setColorFilter(ContextCompat.getColor(context, colorRes));
    }
}
