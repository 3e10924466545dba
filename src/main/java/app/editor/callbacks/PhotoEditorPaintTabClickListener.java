/*
 * Forwards a click on the paint tab to the editor's showPaintTool, which does all the panel work.
 */
package app.editor.callbacks;

import android.view.View;

import com.minebex.camera360.editor.activities.PhotoEditorActivity;

/**
 * Opens the paint tool in the photo editor when the bound view is clicked.
 */
public final class PhotoEditorPaintTabClickListener implements View.OnClickListener {
   public final PhotoEditorActivity editorActivity;

    public PhotoEditorPaintTabClickListener(final PhotoEditorActivity editorActivity) {
        this.editorActivity = editorActivity;
    }

    @Override
    public void onClick(final View view) {
        // No state changes here; the activity decides what opening the paint tool involves.
        this.editorActivity.showPaintTool();
    }
}
