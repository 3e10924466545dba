/*
 * Dexter permission callback that, once every requested permission is granted, launches the
 * system's image picker from HomeActivity with request code 20, so the chosen image comes back to
 * that activity's onActivityResult. On the same report it then checks for any permanent denial
 * and, if there is one, passes HomeActivity to PermissionSettingsHelper. The listener keeps no
 * state besides the activity it was built with, so one instance can handle any number of reports.
 */
package com.minebex.camera360.editor.activities;

import android.content.Intent;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import dialog.PermissionSettingsHelper;

/**
 * Opens the image picker with ACTION_PICK once all permissions are granted. Request code 20 is
 * neither 1 nor 100, so the result goes to the drip/neon/body/default branch of onActivityResult.
 */
public final class PickImageNeonListener implements MultiplePermissionsListener {

    /**
     * The activity that starts the picker, receives its result and hosts the settings dialog.
     */
    private final HomeActivity activity;

    public PickImageNeonListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
            activity.startActivityForResult(intent, 20);
        }

        // This check is independent of the grant check, so a partial grant with a permanent denial
        // still opens the settings dialog.
        if (report.isAnyPermissionPermanentlyDenied()) {
            PermissionSettingsHelper.showSettingsDialog(activity);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // The request continues at once, with no rationale shown.
        permissionToken.continuePermissionRequest();
    }
}
