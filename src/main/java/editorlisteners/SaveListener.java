/*
 * Single-method callback whose boolean decides whether the save proceeds.
 */
package editorlisteners;

/**
 * Asked to save the edited image; true goes ahead.
 */
public interface SaveListener {
    void onSaveRequested(boolean result);
}
