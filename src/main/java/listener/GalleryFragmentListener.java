package listener;

import android.content.Intent;

import com.minebex.camera360.editor.activities.CollageActivity;
import com.minebex.camera360.editor.activities.HomeActivity;

import java.util.ArrayList;

import fragment.GalleryFragment;

/**
 * The gallery's result: hides the gallery and opens the collage with the selected image paths
 * (extra "selected_image_path").
 */
public final class GalleryFragmentListener implements GalleryFragment.Listener {
    public final HomeActivity activity;
    public final GalleryFragment fragment;

    public GalleryFragmentListener(HomeActivity activity, GalleryFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onImagesSelected(ArrayList<String> paths) {
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commit();
        Intent intent = new Intent(activity, CollageActivity.class);
        intent.putStringArrayListExtra(CollageActivity.EXTRA_PATHS, paths);
        activity.startActivity(intent);
    }
}
