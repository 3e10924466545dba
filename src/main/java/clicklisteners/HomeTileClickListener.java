/*
 * Turns each home tile click into a Dexter permission request. On Android 13 and later it uses the
 * media permission and the Pick*Images* listeners, and below that the storage permissions and the
 * PickImage* listeners. For picking tiles, select writes the routing flags on HomeActivity before
 * the request and hands back an error listener that can restore them. The flags are therefore
 * already set when the success listener runs. The camera and collage tiles leave the flags
 * untouched.
 */
package clicklisteners;

import android.Manifest;
import android.os.Build;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.CameraCapturePermissionListener;
import com.minebex.camera360.editor.activities.GalleryFragmentPermissionListener;
import com.minebex.camera360.editor.activities.GalleryFragmentMediaPermissionListener;
import com.minebex.camera360.editor.activities.HomeActivity;
import com.minebex.camera360.editor.activities.PickImageEditorListener;
import com.minebex.camera360.editor.activities.PickImageDripListener;
import com.minebex.camera360.editor.activities.PickImageNeonListener;
import com.minebex.camera360.editor.activities.PickImageBodyListener;
import com.minebex.camera360.editor.activities.PickImagesEditorListener;
import com.minebex.camera360.editor.activities.PickImagesDripListener;
import com.minebex.camera360.editor.activities.PickImagesNeonListener;
import com.minebex.camera360.editor.activities.PickImagesBodyListener;

import app.editor.callbacks.HomeEditorErrorToastListener;
import app.editor.callbacks.HomeDripErrorToastListener;
import app.editor.callbacks.HomeWingsErrorToastListener;
import app.editor.callbacks.HomePermissionErrorAlert;
import app.editor.callbacks.HomePermissionErrorListener;
import app.editor.callbacks.HomePermissionErrorMessage;

/**
 * The home screen's tile click listener (kind 1 with a HomeActivity). A picking tile sets the flag
 * that routes the picked image (drip 1, wings/neon 3, body 6) and clears the other two, then asks
 * for the permissions through Dexter with its listener (a request Dexter refuses puts the flags
 * back); the camera tile asks for the camera, the collage tile opens the in-app gallery.
 */
public final class HomeTileClickListener implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public HomeTileClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Only kind 1 is handled; a listener of any other kind ignores clicks.
        if (kind != 1) {
            return;
        }
        HomeActivity home = (HomeActivity) target;
        // This one check picks both the listener class and, through pickPermissions, the
        // permission list, so the two always match.
        boolean newPicker = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        int id = view.getId();
        if (id == R.id.relativeLayoutEditor) {
            // The editor tile clears all three flags, so a picked image takes the plain editor
            // route.
            check(home, newPicker ? new PickImagesEditorListener(home) : new PickImageEditorListener(home),
                    select(home, 0, 0, 0, new HomeEditorErrorToastListener(home)), pickPermissions(newPicker));
        } else if (id == R.id.relativeLayoutDrip) {
            check(home, newPicker ? new PickImagesDripListener(home) : new PickImageDripListener(home),
                    select(home, 1, 0, 0, new HomeDripErrorToastListener(home)), pickPermissions(newPicker));
        } else if (id == R.id.relativeLayoutWings) {
            check(home, newPicker ? new PickImagesNeonListener(home) : new PickImageNeonListener(home),
                    select(home, 0, 3, 0, new HomeWingsErrorToastListener(home)), pickPermissions(newPicker));
        } else if (id == R.id.relativeLayoutBodys) {
            // Same pattern with bodySelection 6; its error handler is HomePermissionErrorAlert
            // instead of a toast.
            check(home, newPicker ? new PickImagesBodyListener(home) : new PickImageBodyListener(home),
                    select(home, 0, 0, 6, new HomePermissionErrorAlert(home)), pickPermissions(newPicker));
        } else if (id == R.id.relativeLayoutCamera) {
            // From Android 10 on only CAMERA is asked; earlier versions also ask
            // WRITE_EXTERNAL_STORAGE.
            String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? new String[]{Manifest.permission.CAMERA}
                    : new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            check(home, new CameraCapturePermissionListener(home), new HomePermissionErrorListener(home), permissions);
        } else if (id == R.id.relativeLayoutCollage) {
            check(home, newPicker ? new GalleryFragmentMediaPermissionListener(home) : new GalleryFragmentPermissionListener(home),
                    new HomePermissionErrorMessage(home), pickPermissions(newPicker));
        }
    }

    /** Sets the routing flags; the returned listener puts them back when Dexter refuses the request. */
    private static PermissionRequestErrorListener select(final HomeActivity home, int drip, int neon, int body,
                                                         final PermissionRequestErrorListener errorListener) {
        // The old values are captured before they are overwritten; restoring them after a refusal
        // needs this snapshot.
        final int[] before = {home.dripSelection, home.neonSelection, home.bodySelection};
        home.dripSelection = drip;
        home.neonSelection = neon;
        home.bodySelection = body;
        return new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError error) {
                // The flags are restored only on a Dexter error. A user's denial goes to the
                // MultiplePermissionsListener, and the new flags stay.
                home.dripSelection = before[0];
                home.neonSelection = before[1];
                home.bodySelection = before[2];
                // After restoring the flags, the tile's own error listener still gets the error.
                errorListener.onError(error);
            }
        };
    }

    private static String[] pickPermissions(boolean newPicker) {
        return newPicker
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    private static void check(HomeActivity home, MultiplePermissionsListener listener,
                              PermissionRequestErrorListener errorListener, String... permissions) {
        // onSameThread makes Dexter deliver the callbacks on the thread that called check, here
        // the one running onClick.
        Dexter.withContext(home).withPermissions(permissions).withListener(listener)
                .withErrorListener(errorListener).onSameThread().check();
    }
}
