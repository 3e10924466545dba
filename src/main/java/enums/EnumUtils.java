/*
 * Subtracts one from the id, so id 3 gives ordinal 2 and id 0 gives -1.
 */
package enums;

/**
 * Tool ids are 1-based enum values; the switches over a tool use its 0-based ordinal.
 */
public final class EnumUtils {
    private EnumUtils() {
    }

    /** The ordinal of a tool id: id 1 is ordinal 0. */
    public static int ordinal(int id) {
        return id - 1;
    }
}
