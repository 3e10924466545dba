/*
 * Permission-request error callback that shows an "Error occurred!" toast for any Dexter error.
 * The error itself is not inspected.
 */
package app.editor.callbacks;

import android.content.Context;
import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.minebex.camera360.editor.activities.HomeActivity;

public final class HomePermissionErrorListener implements PermissionRequestErrorListener {
  private final HomeActivity activity;

  public HomePermissionErrorListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(DexterError dexterError) {
    int i = HomeActivity.DEFAULT_REQUEST_CODE;
    // The application context, not the activity, serves as the toast's context.
    Context ctx = this.activity.getApplicationContext();
    // A duration of 0 equals Toast.LENGTH_SHORT.
    Toast toast = Toast.makeText(ctx, "Error occurred! ", 0);
    toast.show();
  }
}
