/*
 * Ads initialization-complete listener whose callback reads NeonActivity.sourceBitmap into a local
 * variable and has no other effect.
 */
package app.editor.callbacks;

import android.graphics.Bitmap;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.minebex.camera360.editor.activities.NeonActivity;

public final class NeonInitListener implements OnInitializationCompleteListener
{
  @Override
  public final void a()
  {
    final Bitmap bitmap = NeonActivity.sourceBitmap;
  }
}
