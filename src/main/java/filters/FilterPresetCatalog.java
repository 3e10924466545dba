/*
 * Builds the overlay panel's preset tables, one array per tab, each holding "@blend" configs
 * generated from a blend mode, an asset folder and a count. buildOverlays renders the overlay
 * tab's previews by running every OVERLAYS config through one CGE handler on a shared GL context.
 */
package filters;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import glcontext.GlContextHolder;
import org.wysaid.nativePort.CGEImageHandler;

/**
 * The texture presets of the overlay panel, one set per tab: overlays, lights, dusts, gradients
 * and masks. Each is a CGE config that blends a texture from the assets (presets/<set>/NN.png,
 * loaded through the editor's CGE image callback) over the photo.
 */
public final class FilterPresetCatalog {

    /**
     * One preset: its CGE config.
     */
    public static final class FilterPresetItem {
        public final String config;

        public FilterPresetItem(String config) {
            this.config = config;
        }
    }

    public static final FilterPresetItem[] OVERLAYS = build("overlay", "overlay", 12);
    public static final FilterPresetItem[] LIGHTS = build("screen", "light", 14);
    public static final FilterPresetItem[] DUSTS = build("screen", "dust", 19);
    public static final FilterPresetItem[] GRADIENTS = build("softlight", "gradient", 16);
    public static final FilterPresetItem[] MASKS = build("multiply", "mask", 21);

    private FilterPresetCatalog() {
    }

    /**
     * Presets "@blend <mode> presets/<folder>/01.png 100" up to count, at full strength.
     */
    private static FilterPresetItem[] build(String mode, String folder, int count) {
        FilterPresetItem[] items = new FilterPresetItem[count];
        for (int i = 0; i < count; i++) {
            // Locale.ENGLISH keeps the digits ASCII on any device locale, and %02d zero-pads the
            // number, so i = 0 gives "01" and i = 11 gives "12".
            items[i] = new FilterPresetItem(String.format(java.util.Locale.ENGLISH,
                    "@blend %s presets/%s/%02d.png 100", mode, folder, i + 1));
        }
        return items;
    }

    /**
     * Renders every overlay preset on the thumbnail, in the order of OVERLAYS.
     */
    public static List<Bitmap> buildOverlays(Bitmap thumb) {
        ArrayList<Bitmap> result = new ArrayList<>();
        // The held GL context is made current on this thread before the CGE handler is created and
        // fed the thumbnail.
        GlContextHolder holder = GlContextHolder.acquire();
        holder.makeCurrent();
        CGEImageHandler handler = new CGEImageHandler();
        handler.initWithBitmap(thumb);
        for (FilterPresetItem item : OVERLAYS) {
            // Each pass sets one preset's config and renders it, and the bitmap it produces is
            // added in OVERLAYS order, so result index i matches preset i.
            handler.setFilterWithConfig(item.config);
            handler.processFilters();
            result.add(handler.getResultBitmap());
        }
        // The context is released only after every preset has been rendered.
        holder.release();
        return result;
    }
}
