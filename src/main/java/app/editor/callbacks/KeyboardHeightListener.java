/*
 * Keeps two values in the APP_EDITOR preferences from keyboard height reports. A report of zero or
 * less is stored negated as the notch height. A positive report is acted on only while a text
 * editor fragment is held: it is added to that notch height, posted to the fragment as a margin
 * and saved as the keyboard height.
 */
package app.editor.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.minebex.camera360.editor.activities.PhotoEditorActivity;

import app.cropper.KeyboardMarginRunnable;
import app.cropper.TextEditorFragment;
import keyboard.KeyboardHeightPopup;

public final class KeyboardHeightListener implements KeyboardHeightPopup.KeyboardHeightCallback {
  private final PhotoEditorActivity activity;

  public KeyboardHeightListener(PhotoEditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onKeyboardHeightChanged(int height) {
    PhotoEditorActivity self = this.activity;
    if (height <= 0) {
      int i = PhotoEditorActivity.INITIAL_INDEX;
      Context appContext = self.getApplicationContext();
      SharedPreferences prefs = appContext.getSharedPreferences("APP_EDITOR", 0);
      SharedPreferences.Editor editor = prefs.edit();
      // A report of -24 stores 24, and a report of 0 stores 0.
      editor.putInt("height_of_notch", -height);
      editor.apply();
    } else {
      TextEditorFragment frag = self.textFragmentHolder;
      if (frag != null) {
        // Reads -1 when no notch height has been saved yet, so a report of 800 then gives 799.
        int notchHeight = self.getApplicationContext()
            .getSharedPreferences("APP_EDITOR", 0)
            .getInt("height_of_notch", -1);
        int totalHeight = notchHeight + height;
        Handler handler = new Handler();
        // A Handler built with no arguments uses the calling thread's looper, so the margin update
        // runs later on that thread.
        handler.post(new KeyboardMarginRunnable(frag, totalHeight));
        Context appContext = self.getApplicationContext();
        // Recomputes the same sum as totalHeight from a fresh preference read.
        int keyboardHeight =
            self.getApplicationContext().getSharedPreferences("APP_EDITOR", 0).getInt(
                "height_of_notch", -1)
                + height;
        SharedPreferences prefs = appContext.getSharedPreferences("APP_EDITOR", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("height_of_keyboard", keyboardHeight);
        editor.apply();
      }
    }
  }
}
