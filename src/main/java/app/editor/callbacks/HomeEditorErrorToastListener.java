/*
 * Turns any DexterError into one fixed short toast, shown with the home activity as context.
 */
package app.editor.callbacks;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.minebex.camera360.editor.activities.HomeActivity;

/**
 * Shows a short generic toast when the Dexter permission request itself fails. The home activity
 * is the toast context.
 */
public final class HomeEditorErrorToastListener implements PermissionRequestErrorListener {
    /**
     * Used only as the context for the toast.
     */
    public final HomeActivity homeActivity;

    public HomeEditorErrorToastListener(final HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onError(final DexterError dexterError) {
        // dexterError is ignored, so every failure kind gives the same message.
        Toast.makeText(this.homeActivity, "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
