/*
 * One click listener class for two different targets, chosen by the kind set at construction. Kind
 * 0 treats the payload as a PhotoEditorActivity; any other value treats it as a ConfirmDialog.
 */
package app.editor.callbacks;

import android.view.View;

import com.minebex.camera360.editor.activities.PhotoEditorActivity;

import dialog.ConfirmDialog;

public final class PhotoEditorDispatchClickListener implements View.OnClickListener {
  private final int kind;
  /**
   * Typed as Object because it holds either target; a payload whose type does not match kind
   * throws ClassCastException on click.
   */
  private final Object activity;

  public PhotoEditorDispatchClickListener(int kind, Object activity) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    int k = this.kind;
    Object payload = this.activity;
    switch (k) {
      case 0:
        {
          PhotoEditorActivity self = (PhotoEditorActivity) payload;
          // Clears the current sticker selection before the text fragment opens.
          self.photoEditorView.setHandlingSticker(null);
          self.showTextFragment();
          break;
        }
      default:
        {
          ConfirmDialog self = (ConfirmDialog) payload;
          int i = ConfirmDialog.dialogState;
          self.dismiss();
          break;
        }
    }
  }
}
