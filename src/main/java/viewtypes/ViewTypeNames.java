/*
 * Looks up a view type's name by its one-based id.
 */
package viewtypes;

/** Names of the view types the editor adds (ids start at 1), for its log lines. */
public final class ViewTypeNames {
    private static final String[] NAMES = {"BRUSH_DRAWING", "TEXT", "IMAGE", "EMOJI"};

    private ViewTypeNames() {
    }

    public static String nameOf(int id) {
        // Ids outside 1..4 throw ArrayIndexOutOfBoundsException.
        return NAMES[id - 1];
    }
}
