/*
 * Serves as both a bitmap result sink and a permission-request error handler over one untyped
 * holder. The holder's required type depends on which callback fires.
 */
package app.editor.callbacks;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.minebex.camera360.editor.activities.HomeActivity;
import editing.BitmapResultCallback;

public final class GenericBitmapHolderListener implements PermissionRequestErrorListener, BitmapResultCallback
{

  public final Object holder;

  public GenericBitmapHolderListener(final Object holder)
  {
    this.holder = holder;
  }

  /**
   * Here the holder must be a Bitmap[] with at least one element; any other holder throws
   * ClassCastException.
   */
  @Override
  public final void onBitmapResult(final Bitmap bitmap)
  {
    ((Bitmap[]) this.holder)[0] = bitmap;
  }

  @Override
  public final void onError(final DexterError error)
  {

    // On a permission-request error, the holder must be a HomeActivity, because it is cast to one
    // to show the toast.
    final HomeActivity activity = ((HomeActivity) this.holder);
    Toast.makeText(activity, "Error occurred! ", Toast.LENGTH_SHORT).show();
    
  }
}
