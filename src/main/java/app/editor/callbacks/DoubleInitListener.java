/*
 * Ads initialization callback whose method only reads DoubleActivity's static sourceBitmap into a
 * local, changing no state.
 */
package app.editor.callbacks;

import android.graphics.Bitmap;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.minebex.camera360.editor.activities.DoubleActivity;

public final class DoubleInitListener implements OnInitializationCompleteListener {
  @Override
  public void a() {
    Bitmap bitmap = DoubleActivity.sourceBitmap;
  }
}
