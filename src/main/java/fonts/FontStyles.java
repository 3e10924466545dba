/*
 * Lists the shadow grid's presets as radius, x/y offset and ARGB colour, in display order.
 */
package fonts;

import java.util.ArrayList;

/**
 * The text editor's shadow presets, in the order the shadow grid shows them. The first one has
 * no shadow.
 */
public final class FontStyles {

    /**
     * One shadow: blur radius, x and y offset, and ARGB colour.
     */
    public static final class FontStyle {
        public final float shadowRadius;
        public final float shadowDx;
        public final float shadowDy;
        public final int shadowColor;

        public FontStyle(float shadowRadius, float shadowDx, float shadowDy, int shadowColor) {
            this.shadowRadius = shadowRadius;
            this.shadowDx = shadowDx;
            this.shadowDy = shadowDy;
            this.shadowColor = shadowColor;
        }
    }

    private FontStyles() {
    }

    public static ArrayList<FontStyle> getAll() {
        ArrayList<FontStyle> styles = new ArrayList<>();
        // Zero radius, zero offset and a fully transparent colour make the "no shadow" entry at
        // index 0.
        styles.add(new FontStyle(0f, 0f, 0f, 0));
        styles.add(new FontStyle(4f, 2f, 2f, 0xFF000000));
        styles.add(new FontStyle(8f, 0f, 0f, 0xFF000000));
        styles.add(new FontStyle(1f, 4f, 4f, 0xFF000000));
        styles.add(new FontStyle(10f, 0f, 0f, 0xFFFFFFFF));
        styles.add(new FontStyle(6f, 3f, 3f, 0xFF3D7EFF));
        styles.add(new FontStyle(12f, 0f, 0f, 0xFFFF4081));
        // Alpha 0x99 makes this shadow partly transparent, and the -3 x offset throws it left and
        // down, unlike the other offset entries.
        styles.add(new FontStyle(2f, -3f, 3f, 0x99000000));
        return styles;
    }
}
