/*
 * Handles the result of the multi-permission request for the camera flow on HomeActivity. When
 * every permission is granted it asks the activity's PhotoPicker for a capture intent and starts
 * it with request code 1, which HomeActivity.onActivityResult routes to PhotoEditorActivity; any
 * permanent denial shows the settings dialog instead.
 */
package com.minebex.camera360.editor.activities;

import android.content.ActivityNotFoundException;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.IOException;
import java.util.List;

import dialog.PermissionSettingsHelper;

public final class CameraCapturePermissionListener implements MultiplePermissionsListener {

    private final HomeActivity activity;

    public CameraCapturePermissionListener(final HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onPermissionsChecked(final MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            try {
                activity.startActivityForResult(activity.photoPicker.createCaptureIntent(), 1);
            } catch (IOException | ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (report.isAnyPermissionPermanentlyDenied()) {
            PermissionSettingsHelper.showSettingsDialog(activity);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // The request continues at once with no rationale shown.
        permissionToken.continuePermissionRequest();
    }
}
