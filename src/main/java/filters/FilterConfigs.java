/*
 * Holds the filter panel's fixed list of CGE filter configs and a software blur for the ratio and
 * square backgrounds. The panel reads FILTERS in array order, and each entry whose showSpaceView
 * is true opens a new colour group. applyBlur shrinks the bitmap to a quarter of its size, runs
 * two rounds of horizontal and vertical box passes over its packed ARGB pixels, and scales the
 * result back up. boxBlur keeps a running sum per channel as its window slides, and index maps a
 * line and offset to a pixel for either direction.
 */
package filters;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The photo filters offered in the editor's filter panel, each a CGE filter config, and the blur
 * used for the ratio and square backgrounds.
 */
public final class FilterConfigs {

    /**
     * One filter: its title, its CGE config ("" leaves the image as it is), the colour of its
     * title and selection mark, and whether a gap comes before it to start a new group.
     */
    public static final class FilterConfig {
        public final String title;
        public final String config;
        public final int color;
        public final boolean showSpaceView;

        public FilterConfig(String title, String config, int color, boolean showSpaceView) {
            this.title = title;
            this.config = config;
            this.color = color;
            this.showSpaceView = showSpaceView;
        }
    }

    /**
     * Group colours: each filter's title and selection mark take the colour of its group.
     */
    private static final int NATURAL = Color.parseColor("#607D8B");
    private static final int WARM = Color.parseColor("#E67E22");
    private static final int COOL = Color.parseColor("#2980B9");
    private static final int MONO = Color.parseColor("#424242");
    private static final int VINTAGE = Color.parseColor("#8E6E53");

    /**
     * The order here is the panel's order, and each group's first entry sets showSpaceView so a
     * gap comes before it. Entry 0 has an empty config and stands for the unfiltered image.
     */
    public static final FilterConfig[] FILTERS = {
            new FilterConfig("Original", "", NATURAL, false),
            new FilterConfig("Vivid", "@adjust saturation 1.4 @adjust contrast 1.15", NATURAL, true),
            new FilterConfig("Bright", "@adjust brightness 0.12 @adjust contrast 1.05", NATURAL, false),
            new FilterConfig("Punch", "@adjust contrast 1.35 @adjust saturation 1.2", NATURAL, false),
            new FilterConfig("Soft", "@adjust contrast 0.8 @adjust brightness 0.06", NATURAL, false),
            new FilterConfig("Sunny", "@curve R(0, 0)(128, 150)(255, 255) B(0, 0)(128, 108)(255, 240)", WARM, true),
            new FilterConfig("Amber", "@adjust whitebalance 0.35 1 @adjust saturation 1.1", WARM, false),
            new FilterConfig("Peach", "@curve R(0, 20)(255, 255) G(0, 8)(128, 132)(255, 250) B(0, 0)(255, 225)", WARM, false),
            new FilterConfig("Dusk", "@adjust whitebalance 0.25 1.1 @adjust exposure -0.2", WARM, false),
            new FilterConfig("Ice", "@curve R(0, 0)(128, 112)(255, 240) B(0, 20)(128, 150)(255, 255)", COOL, true),
            new FilterConfig("Ocean", "@adjust whitebalance -0.35 1 @adjust saturation 1.1", COOL, false),
            new FilterConfig("Mist", "@adjust whitebalance -0.2 1 @adjust contrast 0.85 @adjust brightness 0.08", COOL, false),
            new FilterConfig("Night", "@adjust whitebalance -0.3 0.9 @adjust exposure -0.35", COOL, false),
            new FilterConfig("Mono", "@adjust saturation 0", MONO, true),
            new FilterConfig("Noir", "@adjust saturation 0 @adjust contrast 1.5", MONO, false),
            new FilterConfig("Silver", "@adjust saturation 0 @adjust brightness 0.1 @adjust contrast 0.9", MONO, false),
            new FilterConfig("Fade", "@curve RGB(0, 40)(255, 230) @adjust saturation 0.8", VINTAGE, true),
            new FilterConfig("Retro", "@curve R(0, 30)(255, 240) G(0, 20)(255, 235) B(0, 50)(255, 200) @adjust saturation 0.75", VINTAGE, false),
            new FilterConfig("Sepia", "@adjust saturation 0 @curve R(0, 40)(255, 255) G(0, 20)(255, 230) B(0, 0)(255, 190)", VINTAGE, false),
            new FilterConfig("Film", "@curve RGB(0, 18)(64, 60)(192, 200)(255, 240) @adjust sharpen 0.4", VINTAGE, false),
    };

    private FilterConfigs() {
    }

    /**
     * A blurred copy of the bitmap at its own size. The radius is in pixels of a copy a quarter
     * of the size, so the blur is about four times wider on the result; the input is left as it
     * is.
     */
    public static Bitmap applyBlur(Bitmap source, float radius) {
        // Math.max keeps tiny inputs at least one pixel wide. For example, a bitmap 3 pixels wide
        // gives 3 / 4 = 0, which becomes 1.
        int width = Math.max(1, source.getWidth() / 4);
        int height = Math.max(1, source.getHeight() / 4);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // The radius is rounded and raised to at least 1, so 0.3 still blurs with a 3-pixel window
        // and 2.6 becomes 3.
        int r = Math.max(1, Math.round(radius));
        // Two box passes each way come close to a gaussian blur.
        for (int pass = 0; pass < 2; pass++) {
            // Each pass reads the previous pass's output. Rows go first, then columns, so every
            // pixel is averaged in both directions.
            pixels = boxBlur(pixels, width, height, r, true);
            pixels = boxBlur(pixels, width, height, r, false);
        }
        // ARGB_8888 matches the 8-bit alpha, red, green and blue layout that boxBlur packs into
        // each int.
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        // Scaling back up with filtering smooths the quarter-size result to the source's exact
        // width and height.
        return Bitmap.createScaledBitmap(blurred, source.getWidth(), source.getHeight(), true);
    }

    /**
     * One box blur pass along rows (horizontal) or columns; edge pixels are repeated past the
     * border.
     */
    private static int[] boxBlur(int[] in, int width, int height, int r, boolean horizontal) {
        // Output goes to a new array, so the window never reads pixels already blurred in this
        // pass.
        int[] out = new int[in.length];
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // Window of pixels averaged per output. For example, r = 2 averages 5 pixels.
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            // Seeds the sum for position 0. Offsets below 0 clamp to the first pixel, so with r =
            // 1 the sum is p0 + p0 + p1 and the first output is (2·p0 + p1) / 3.
            int a = 0, red = 0, green = 0, blue = 0;
            for (int k = -r; k <= r; k++) {
                int c = in[index(line, Math.min(Math.max(k, 0), length - 1), width, horizontal)];
                // Unsigned shift, so a fully opaque alpha of 0xFF reads as 255 rather than a
                // negative value.
                a += c >>> 24;
                red += (c >> 16) & 0xFF;
                green += (c >> 8) & 0xFF;
                blue += c & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                // The divisor is always the full window, because clamped edge pixels fill the
                // missing places. Integer division truncates, so an average never exceeds 255 and
                // each channel fits its byte.
                out[index(line, i, width, horizontal)] =
                        ((a / window) << 24) | ((red / window) << 16) | ((green / window) << 8) | (blue / window);
                // Slides the window one step: pixel i - r leaves and pixel i + r + 1 enters, both
                // clamped to the line. Past the end, the last pixel keeps being added, which
                // repeats the edge.
                int removed = in[index(line, Math.max(i - r, 0), width, horizontal)];
                int added = in[index(line, Math.min(i + r + 1, length - 1), width, horizontal)];
                a += (added >>> 24) - (removed >>> 24);
                red += ((added >> 16) & 0xFF) - ((removed >> 16) & 0xFF);
                green += ((added >> 8) & 0xFF) - ((removed >> 8) & 0xFF);
                blue += (added & 0xFF) - (removed & 0xFF);
            }
        }
        return out;
    }

    /**
     * Rows lie contiguous in the array: a horizontal line is row "line", and a vertical line is
     * column "line", stepping by width.
     */
    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }
}
