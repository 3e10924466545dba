/*
 * Permission-request error callback that shows an "Error occurred!" toast for any Dexter error,
 * using the HomeActivity as the toast's context. The error itself is not inspected.
 */
package app.editor.callbacks;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.minebex.camera360.editor.activities.HomeActivity;

public final class HomePermissionErrorAlert implements PermissionRequestErrorListener {
  private final HomeActivity activity;

  public HomePermissionErrorAlert(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(DexterError dexterError) {
    int i = HomeActivity.DEFAULT_REQUEST_CODE;
    HomeActivity self = this.activity;
    self.getClass();
    // A duration of 0 equals Toast.LENGTH_SHORT.
    Toast toast = Toast.makeText(self, "Error occurred! ", 0);
    toast.show();
  }
}
