package picker;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.minebex.camera360.editor.activities.HomeActivity;

import java.io.File;
import java.io.IOException;

/**
 * Takes a photo with the camera app: makes a new image file in the app's pictures folder, keeps its
 * path in photoPath and hands the camera a content Uri for it through the app's FileProvider.
 */
public final class PhotoPicker {
    private final HomeActivity activity;
    public String photoPath;

    public PhotoPicker(HomeActivity activity) {
        this.activity = activity;
    }

    public Intent createCaptureIntent() throws IOException {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        File photo = File.createTempFile("IMG_" + System.currentTimeMillis() + "_", ".jpg", dir);
        photoPath = photo.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
