/*
 * Ads initialization callback whose method only reads PhotoEditorActivity's static INITIAL_INDEX
 * into a local.
 */
package app.editor.callbacks;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;

public final class PhotoEditorInitListener implements OnInitializationCompleteListener {
  @Override
  public void a() {
    int i = PhotoEditorActivity.INITIAL_INDEX;
  }
}
