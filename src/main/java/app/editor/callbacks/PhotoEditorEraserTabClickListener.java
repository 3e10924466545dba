/*
 * Switches the editor's paint panel to the eraser. The color and size layouts are hidden and the
 * eraser layout shown, the eraser tab is marked in the main color and the paint and neon tabs in
 * black, and then the brush becomes an eraser and the eraser size bar resets.
 */
package app.editor.callbacks;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;

/**
 * Switches to the eraser panel. Color and size controls are hidden, and the eraser controls are
 * shown in the main color.
 */
public final class PhotoEditorEraserTabClickListener implements View.OnClickListener
{
  /**
   * Holds the layouts, tab views, editorManager and eraser bar this click changes.
   */
  public final PhotoEditorActivity editorActivity;

  public PhotoEditorEraserTabClickListener(final PhotoEditorActivity editorActivity)
  {
    this.editorActivity = editorActivity;
  }

  @Override
  public void onClick(final View view)
  {
    // The three layouts are toggled together, so brush and eraser controls are not shown side by
    // side after this click.
    this.editorActivity.colorLayout.setVisibility(View.GONE);
    this.editorActivity.sizeLayout.setVisibility(View.GONE);
    this.editorActivity.eraserLayout.setVisibility(View.VISIBLE);
    // Only the eraser's icon and label take the main color; the other two tabs go black, which is
    // how the panel marks the current tab.
    this.editorActivity.eraserIcon.setColorFilter(ContextCompat.getColor(editorActivity, R.color.mainColor));
    this.editorActivity.paintIcon.setColorFilter(ContextCompat.getColor(editorActivity, R.color.black));
    this.editorActivity.neonIcon.setColorFilter(ContextCompat.getColor(editorActivity, R.color.black));
    this.editorActivity.eraserLabel.setTextColor(ContextCompat.getColor(editorActivity, R.color.mainColor));
    this.editorActivity.paintLabel.setTextColor(ContextCompat.getColor(editorActivity, R.color.black));
    this.editorActivity.neonLabel.setTextColor(ContextCompat.getColor(editorActivity, R.color.black));
    // toolMode is left as it was here, unlike the draw tab, which sets it to 2.
    this.editorActivity.editorManager.brushEraser();
    // The eraser bar goes back to 20 every time this tab is chosen.
    this.editorActivity.eraserSizeSeekBar.setProgress(20);
  }
}
