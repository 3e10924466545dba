/*
 * Seek bar listener that turns slider progress into the brush view's size and shows the raw
 * progress in a text label.
 */
package app.editor.callbacks;

import android.widget.SeekBar;

import com.minebex.camera360.editor.Editor.BrushEditorView;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;
import editorcore.EditorHolder;

public final class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener
{
  public final PhotoEditorActivity editorActivity;

  public BrushSizeSeekListener(final PhotoEditorActivity editorActivity)
  {
    this.editorActivity = editorActivity;
  }

  @Override
  public final void onProgressChanged(final SeekBar seekBar, int progress, final boolean fromUser)
  {
    final EditorHolder editorManager = editorActivity.editorManager;
    final BrushEditorView editorView = editorManager.brushView;
    // Without a brush view the size is not applied, but the label still changes.
    if (editorView != null)
    {
      // Size is offset by 10, so the brush never goes below 10. Progress 0 gives 10.0 and progress
      // 40 gives 50.0, while the label shows 40.
      editorView.setBrushSize((float) (progress + 10));
    }
    editorActivity.sizeValueText.setText(String.valueOf(progress));
  }

  @Override
  public final void onStartTrackingTouch(final SeekBar seekBar)
  {

  }

  @Override
  public final void onStopTrackingTouch(final SeekBar seekBar)
  {

  }
}
