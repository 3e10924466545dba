/*
 * Lists the font grid's asset files and loads each one's Typeface from assets/fonts, memoised by
 * file name. applyFont sets a cached typeface on a TextView, loading it on first use.
 */
package font;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The text editor's fonts: files under assets/fonts, listed in the order the font grid shows
 * them. The first one, 36.ttf, is the default font of a new text.
 */
public final class FontUtils {
    /**
     * Keyed by file name. Entries are never removed, so each font is read from assets at most once
     * while the process lives.
     */
    private static final HashMap<String, Typeface> cache = new HashMap<>();

    private FontUtils() {
    }

    public static ArrayList<String> getFonts() {
        ArrayList<String> fonts = new ArrayList<>();
        // The grid's order: entry 0 is the default font of a new text.
        fonts.add("36.ttf");
        fonts.add("1.ttf");
        fonts.add("2.ttf");
        fonts.add("3.ttf");
        fonts.add("4.ttf");
        fonts.add("5.ttf");
        return fonts;
    }

    /** The typeface of a font file in assets/fonts, loaded once. */
    public static Typeface getTypeface(Context context, String fontName) {
        // A cache miss loads the file from "fonts/<name>" and stores it, so later calls return the
        // same Typeface instance.
        Typeface typeface = cache.get(fontName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            cache.put(fontName, typeface);
        }
        return typeface;
    }

    public static void applyFont(Context context, TextView textView, String fontName) {
        textView.setTypeface(getTypeface(context, fontName));
    }
}
