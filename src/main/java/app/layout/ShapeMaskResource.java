/*
 * Pairs a polygon index with the drawable resource id of its mask.
 */
package app.layout;

import androidx.annotation.DrawableRes;

/**
 * A mask drawable for the polygon at index in its CellLayout; only the mask's opaque part of the
 * photo is shown.
 */
public final class ShapeMaskResource {
    /**
     * Position in the owning CellLayout's polygons list.
     */
    public final int index;
    @DrawableRes
    public final int maskRes;

    public ShapeMaskResource(int index, @DrawableRes int maskRes) {
        this.index = index;
        this.maskRes = maskRes;
    }
}
