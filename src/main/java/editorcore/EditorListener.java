package editorcore;

/**
 * Marks the screen the editor holder reports to (PhotoEditorActivity). The holder only checks that
 * one is set before it logs added and removed views.
 */
public interface EditorListener {
}
