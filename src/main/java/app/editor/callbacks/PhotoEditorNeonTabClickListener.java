/*
 * Puts the editor's paint panel into draw mode 2 with the neon tab marked. The steps run in order.
 * toolMode is set, the color and size layouts replace the eraser layout, and the tab colors
 * change. Then the brush view gets mode 2 and is made active, and the brush size bar resets.
 */
package app.editor.callbacks;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;

/**
 * Switches the paint panel to draw mode 2. Color and size controls are shown and the eraser
 * controls hidden. The neon icon and label turn the main color and the others black.
 */
public final class PhotoEditorNeonTabClickListener implements View.OnClickListener
{

  public final PhotoEditorActivity editorActivity;

  public PhotoEditorNeonTabClickListener(final PhotoEditorActivity editorActivity)
  {
    this.editorActivity = editorActivity;
  }

  @Override
  public void onClick(final View view)
  {
    // toolMode matches the draw mode given to the editor view below.
    this.editorActivity.toolMode = 2;
    // Color and size controls belong to drawing, so they are shown and the eraser layout is
    // hidden.
    this.editorActivity.colorLayout.setVisibility(View.VISIBLE);
    this.editorActivity.sizeLayout.setVisibility(View.VISIBLE);
    this.editorActivity.eraserLayout.setVisibility(View.GONE);
    // Only the neon icon and label take the main color, the same marking the eraser tab uses for
    // itself.
    this.editorActivity.eraserIcon.setColorFilter(ContextCompat.getColor(this.editorActivity, R.color.black));
    this.editorActivity.paintIcon.setColorFilter(ContextCompat.getColor(this.editorActivity, R.color.black));
    this.editorActivity.neonIcon.setColorFilter(ContextCompat.getColor(this.editorActivity, R.color.mainColor));
    this.editorActivity.eraserLabel.setTextColor(ContextCompat.getColor(this.editorActivity, R.color.black));
    this.editorActivity.paintLabel.setTextColor(ContextCompat.getColor(this.editorActivity, R.color.black));
    this.editorActivity.neonLabel.setTextColor(ContextCompat.getColor(this.editorActivity, R.color.mainColor));
    this.editorActivity.editorManager.brushView.setDrawMode(2);
    this.editorActivity.editorManager.setBrushActive(true);
    // The brush bar goes back to 20 every time this tab is chosen.
    this.editorActivity.brushSizeSeekBar.setProgress(20);
  }
}
