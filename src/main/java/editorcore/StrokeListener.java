/*
 * EditorHolder implements it and registers itself on the brush view to track steps.
 */
package editorcore;

import com.minebex.camera360.editor.Editor.BrushEditorView;

/** Told when the brush view gains a stroke group (a finished stroke, or one brought back by redo). */
public interface StrokeListener {
    void onViewAdd(BrushEditorView brushView);
}
