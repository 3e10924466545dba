/*
 * Ads initialization-complete listener whose callback reads DripActivity.sourceBitmap into a local
 * variable and has no other effect.
 */
package app.editor.callbacks;

import android.graphics.Bitmap;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.minebex.camera360.editor.activities.DripActivity;

public final class DripInitListener implements OnInitializationCompleteListener
{
  @Override
  public final void a()
  {
    final Bitmap bitmap = DripActivity.sourceBitmap;
  }
}
