/*
 * Implements the ads initialization callback with a method whose only work is reading one static
 * bitmap field into a local. The variant fixed at construction chooses which field is read.
 */
package app.editor.callbacks;

import android.graphics.Bitmap;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.minebex.camera360.editor.activities.BorderActivity;
import com.minebex.camera360.editor.activities.SplashActivity;

public final class BorderSplashInitListener implements OnInitializationCompleteListener {
  private final int variant;

  public BorderSplashInitListener(int variant) {
    this.variant = variant;
  }

  @Override
  public void a() {
    // Variant 0 reads BorderActivity's sourceBitmap. Any other value, negative or positive, falls
    // to the default branch and reads SplashActivity's originalBitmap.
    switch (this.variant) {
      case 0:
        {
          Bitmap bitmap = BorderActivity.sourceBitmap;
          break;
        }
      default:
        {
          Bitmap bitmap2 = SplashActivity.originalBitmap;
          break;
        }
    }
  }
}
