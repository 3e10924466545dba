/*
 * When a text sticker is selected, hides it, clears the selection and opens a TextEditorFragment
 * preloaded with its style. The fragment reports back through an edit listener. Cancel re-shows
 * the last handled sticker, and save replaces it with a new TextSticker built from the edited
 * style.
 */
package app.editor.callbacks;

import com.minebex.camera360.editor.Editor.PhotoEditorView;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;

import app.cropper.TextEditorFragment;
import sticker.TextSticker;
import editorcore.TextStyle;
import sticker.Sticker;
import sticker.StickerManager;

public final class StickerSelectListener implements StickerManager.StickerListener {
  private final PhotoEditorActivity activity;

  public StickerSelectListener(PhotoEditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStickerSelected(Sticker sticker) {
    // Only text stickers open the editor. Other stickers are ignored.
    if (!(sticker instanceof TextSticker)) {
      return;
    }
    // Hidden while it is being edited; onCancel makes it visible again.
    sticker.visible = false;
    PhotoEditorActivity self = this.activity;
    self.photoEditorView.setHandlingSticker(null);
    TextSticker addAction = (TextSticker) sticker;
    TextEditorFragment frag = new TextEditorFragment();
    frag.textStyle = addAction.textStyle;
    frag.show(self.getSupportFragmentManager(), "TextFragment");
    // Kept on the activity so the keyboard height callback can post margin updates to this
    // fragment.
    self.textFragmentHolder = frag;
    frag.editListener = new TextEditorFragment.TextEditListener() {
      // Makes the edited (last handling) sticker visible again only if it is still hidden.
      @Override
      public void onCancel() {
        PhotoEditorView view = StickerSelectListener.this.activity.photoEditorView;
        Sticker current = view.getLastHandlingSticker();
        if (current != null && !current.visible) {
          current.visible = true;
          view.invalidate();
        }
      }

      @Override
      public void onSave(TextStyle style) {
        PhotoEditorActivity act = StickerSelectListener.this.activity;
        // The old sticker is removed before the replacement is added, so a save leaves one sticker
        // rather than two.
        act.photoEditorView.getStickers().remove(act.photoEditorView.getLastHandlingSticker());
        act.photoEditorView.addSticker(new TextSticker(act, style));
      }
    };
  }
}
