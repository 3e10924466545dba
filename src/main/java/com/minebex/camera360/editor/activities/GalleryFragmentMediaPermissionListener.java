/*
 * Turns the outcome of a multi-permission request made from HomeActivity into the next step. With
 * every permission granted it calls openGalleryFragment, and with any permanent denial it shows
 * the settings dialog instead of asking again. Both checks run on every report, independently of
 * each other.
 */
package com.minebex.camera360.editor.activities;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import dialog.PermissionSettingsHelper;

/**
 * Same flow as GalleryFragmentPermissionListener: a full grant opens or reuses the tagged gallery
 * fragment.
 */
public final class GalleryFragmentMediaPermissionListener implements MultiplePermissionsListener {

    private final HomeActivity activity;

    public GalleryFragmentMediaPermissionListener(final HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // A partial grant without a permanent denial does nothing, so the user stays where they
        // were.
        if (report.areAllPermissionsGranted()) {
            activity.openGalleryFragment();
        }

        // A permanent denial opens the settings dialog, whatever the grant result.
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
