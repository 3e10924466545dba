/*
 * Non-instantiable holder; the nested interface declares no methods and works as a marker.
 */
package editordialogs;

/**
 * Holds the callback interface of the filter dialog, which the editor implements.
 */
public final class FilterDialog {
    private FilterDialog() {
    }

    public interface FilterDialogCallback {
    }
}
