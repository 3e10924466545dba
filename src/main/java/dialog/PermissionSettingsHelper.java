/*
 * Static helper that builds a two-button alert on the given activity: the positive button closes
 * it and opens this app's system details page, and the negative button only closes it. The
 * activity passed in is both the dialog's context and the one that starts the settings screen, so
 * it must still be alive when the user taps.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.minebex.camera360.R;

/**
 * Shown when a permission was denied for good: says the permissions are needed and offers to open
 * the app's settings page, where the user can grant them.
 */
public final class PermissionSettingsHelper {
    /**
     * No instances; every member is static.
     */
    private PermissionSettingsHelper() {
    }

    public static void showSettingsDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_needed_title)
                .setMessage(R.string.permission_needed_message)
                .setPositiveButton(R.string.goto_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        openSettings(activity);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    /** Opens the system page of this app's details and permissions. */
    public static void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package-scheme URI with this app's package name selects its own details page instead
        // of the list of all apps.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
