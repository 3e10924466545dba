/*
 * Dexter permission callback that, once every requested permission is granted, opens the system
 * photo picker from HomeActivity with request code 20, so the picked image returns to that
 * activity's onActivityResult. On the same report it then checks for any permanent denial and, if
 * it finds one, passes HomeActivity to PermissionSettingsHelper. The only state it keeps is the
 * activity it was built with, so the two checks depend only on the report passed in.
 */
package com.minebex.camera360.editor.activities;

import android.content.Intent;
import android.provider.MediaStore;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import dialog.PermissionSettingsHelper;

/**
 * Uses MediaStore.ACTION_PICK_IMAGES, a constant that exists from API 33. Request code 20 sends
 * the result to the drip/neon/body/default branch of HomeActivity.onActivityResult.
 */
public final class PickImagesBodyListener implements MultiplePermissionsListener {

    /**
     * The activity that starts the picker, receives its result and hosts the settings dialog.
     */
    private final HomeActivity activity;

    public PickImagesBodyListener(final HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
            // No EXTRA_PICK_IMAGES_MAX is set, so the photo picker lets the user choose a single
            // image, limited to images by the type and the MIME extra.
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
            activity.startActivityForResult(intent, 20);
        }

        // This runs even after a grant, so any permanent denial opens the settings dialog.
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
