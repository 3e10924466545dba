/*
 * Click handler that hides the add-sticker button and then slides up the sticker list wrapper
 * through the activity's slideUp method.
 */
package app.editor.callbacks;

import android.view.View;

import com.minebex.camera360.editor.activities.PhotoEditorActivity;

public final class PhotoEditorSlideUpClickListener implements View.OnClickListener {
  private final PhotoEditorActivity activity;

  public PhotoEditorSlideUpClickListener(PhotoEditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    PhotoEditorActivity self = this.activity;
    // GONE frees the button's space as well as hiding it.
    self.addStickerButton.setVisibility(View.GONE);
    self.slideUp(self.stickerListWrapper);
  }
}
