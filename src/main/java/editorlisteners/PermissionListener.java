package editorlisteners;

/**
 * Marker for screens that ask for the storage permission before saving.
 */
public interface PermissionListener {
}
