package model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * One row of the body tool list: its icon and its name.
 */
public final class BodyItem {
    @DrawableRes
    public final int iconRes;
    @StringRes
    public final int title;

    public BodyItem(@DrawableRes int iconRes, @StringRes int title) {
        this.iconRes = iconRes;
        this.title = title;
    }
}
