/*
 * Seek bar listener that sets the brush view's eraser size from the slider and shows the same
 * value in a text label. When the user lets go of the slider, it calls the editor holder's
 * brushEraser.
 */
package app.editor.callbacks;

import android.widget.SeekBar;

import com.minebex.camera360.editor.Editor.BrushEditorView;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;
import editorcore.EditorHolder;

public final class BrushEraserSeekListener implements SeekBar.OnSeekBarChangeListener {

  public final PhotoEditorActivity editorActivity;

  public BrushEraserSeekListener(final PhotoEditorActivity editorActivity)
  {
    this.editorActivity = editorActivity;
  }

  @Override
  public final void onProgressChanged(final SeekBar seekBar, int progress, final boolean fromUser)
  {
    final EditorHolder editorManager = this.editorActivity.editorManager;
    final BrushEditorView editorView = editorManager.brushView;
    // The brush view may not exist yet. In that case the size change is skipped, but the label
    // below still updates.
    if (editorView != null)
    {
      // Eraser size is the raw progress with no offset, so progress 25 gives size 25.0.
      editorView.setBrushEraserSize((float) progress);
    }
    this.editorActivity.eraserValueText.setText(String.valueOf(progress));
  }

  @Override
  public final void onStartTrackingTouch(final SeekBar seekBar)
  {

  }

  @Override
  public final void onStopTrackingTouch(final SeekBar seekBar)
  {
    this.editorActivity.editorManager.brushEraser();
  }
}
