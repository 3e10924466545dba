/*
 * One-method callback; the flag picks showing (true) or hiding (false).
 */
package editorlisteners;

/**
 * Shows or hides a screen's loading state.
 */
public interface LoadingListener {
    void setLoading(boolean loading);
}
