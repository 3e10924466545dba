/*
 * Robolectric tests for the home screen's in-app gallery and the collage screen it leads to.
 * Photos are inserted through MediaStore so the gallery's query finds them. Their file paths
 * travel as the selected_image_path string list, which the gallery's Done button sends and the
 * collage screen reads. The tests cover the selection cap and its trimming, the template, colour
 * and spacing pickers, the tap pulse, saving into the share screen, and the exit dialog.
 */
package collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.CollageActivity;
import com.minebex.camera360.editor.activities.HomeActivity;
import com.minebex.camera360.editor.activities.ShareActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import fragment.GalleryFragment;

/** The home screen's collage route: the in-app gallery, then the collage screen it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryCollageTest {

    /** Image files on the device, as the gallery's MediaStore query returns them. */
    private static ArrayList<String> deviceImages(Context context, int count) throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ContentValues values = new ContentValues();
            // Each insert stores a PNG of the shared test photo. The DATA column then gives back
            // the file path the gallery lists, not the content URI.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "img" + i + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                BodyBorderTest.photo().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The query is for the single inserted URI, so it yields one row, and column 0 of the
            // first row is that image's path.
            Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            c.moveToFirst();
            paths.add(c.getString(0));
            c.close();
        }
        return paths;
    }

    private static CollageActivity startCollage(ArrayList<String> paths) {
        Intent intent = new Intent().putStringArrayListExtra("selected_image_path", paths);
        return BodyBorderTest.start(CollageActivity.class, intent);
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void gallerySelectionIsCappedAndDoneOpensTheCollageWithThePaths() throws IOException {
        HomeActivity home = BodyBorderTest.start(HomeActivity.class, new Intent());
        deviceImages(home, 3);
        // Opening the gallery loads the device paths, and idling lets the fragment transaction
        // finish before imagePaths is read.
        home.openGalleryFragment();
        shadowOf(Looper.getMainLooper()).idle();
        GalleryFragment gallery = home.galleryFragment;
        ArrayList<String> paths = gallery.imagePaths;
        assertEquals(3, paths.size());
        // Lowering the cap to 2 after loading means the third click below must be refused while
        // two images are selected.
        gallery.maxSelection = 2;
        RecyclerView grid = gallery.getView().findViewById(R.id.recyclerViewGallery);
        for (int i = 0; i < 3; i++) {
            BodyBorderTest.click(grid, i);
        }
        // The selection keeps click order, and the strip holds one child view per selected image.
        assertEquals(Arrays.asList(paths.get(0), paths.get(1)), gallery.selectedImages);
        assertEquals(2, gallery.selectedContainer.getChildCount());
        // A tap on a strip image removes it; the third image then fits.
        gallery.selectedContainer.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The deselected grid cell goes back to a transparent background.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) grid.findViewHolderForAdapterPosition(0).itemView.getBackground()).getColor());
        BodyBorderTest.click(grid, 2);
        // The removed first path is gone and the new one is appended at the end, leaving paths 1
        // and 2.
        assertEquals(Arrays.asList(paths.get(1), paths.get(2)), gallery.selectedImages);

        gallery.getView().findViewById(R.id.textViewDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Done hides the fragment rather than removing it, and passes the selection unchanged as
        // the collage screen's extra.
        assertTrue(gallery.isHidden());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(gallery.selectedImages, next.getStringArrayListExtra("selected_image_path"));
    }

    @Test
    public void reopeningTrimsTheSelectionToTheLimitAndBackHidesTheGallery() throws IOException {
        HomeActivity home = BodyBorderTest.start(HomeActivity.class, new Intent());
        home.openGalleryFragment();
        shadowOf(Looper.getMainLooper()).idle();
        GalleryFragment gallery = home.galleryFragment;
        // The selection is filled with three paths before the reopen and the cap is lowered to 2,
        // so the reopen must trim the list.
        gallery.selectedImages.addAll(deviceImages(home, 3));
        gallery.maxSelection = 2;
        home.openGalleryFragment();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, gallery.selectedImages.size());
        // The static selectionCount follows the trimmed list.
        assertEquals(2, GalleryFragment.selectionCount);
        // Back while the gallery shows must hide it and leave home running.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gallery.isHidden());
        assertFalse(home.isFinishing());
    }

    @Test
    public void collageTemplatePickPlacesThePhotosAndATapPulsesACell() throws IOException {
        CollageActivity activity = startCollage(deviceImages(RuntimeEnvironment.getApplication(), 2));
        CollageActivity.CollageView view = activity.collageView;
        assertEquals(2, activity.photos.size());
        // The default template has nine frames even with two photos, and the check on frame 3 pins
        // where the second photo is placed.
        assertEquals(9, view.frames.size());
        assertEquals(activity.photos.get(1), view.frames.get(3).photo);

        // Child 10 of the layout panel picks template index 10, a single frame whose first area
        // uses the butterfly mask.
        activity.layoutPanel.getChildAt(10).performClick();
        assertEquals(10, CollageActivity.layoutIndex);
        assertEquals(1, view.frames.size());
        assertEquals(R.drawable.mask_butterfly, view.frames.get(0).areas[0].maskRes);

        // Copying the matrix keeps the before value fixed even if the frame's matrix object is
        // changed in place.
        Matrix before = new Matrix(view.frames.get(0).matrix);
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
        // 60 ms into the pulse the matrix differs from the start. After 2 s the pulse is over and
        // the matrix must equal its earlier value exactly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertNotEquals(before, view.frames.get(0).matrix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(before, view.frames.get(0).matrix);
    }

    @Test
    public void collageColourAndSpacingRows() throws IOException {
        CollageActivity activity = startCollage(deviceImages(RuntimeEnvironment.getApplication(), 1));
        activity.findViewById(R.id.textViewColorTab).performClick();
        BodyBorderTest.click(activity.findViewById(R.id.recyclerViewColor), 2);
        // Position 2 of the colour row must give the red resource colour, applied to the collage
        // view's paint.
        assertEquals(ContextCompat.getColor(activity, R.color.collage_red), activity.collageView.paint.getColor());
        activity.findViewById(R.id.textViewSpaceTab).performClick();
        BodyBorderTest.click(activity.findViewById(R.id.recyclerViewValue), 2);
        // Position 2 of the spacing row is 8dp, stored in pixels and truncated: at density 2 that
        // is 16.
        assertEquals((int) (8 * activity.getResources().getDisplayMetrics().density), activity.collageView.spacing);
    }

    @Test
    public void collageSaveWritesTheImageAndOpensShare() throws IOException {
        CollageActivity activity = startCollage(deviceImages(RuntimeEnvironment.getApplication(), 2));
        activity.findViewById(R.id.imageViewSaveCollage).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        // The path extra names the file the save wrote, and a non-zero length shows the image data
        // reached it.
        File saved = new File(next.getStringExtra("path"));
        assertTrue(saved.length() > 0);
    }

    @Test
    public void collageBackAsksBeforeLeaving() throws IOException {
        CollageActivity activity = startCollage(deviceImages(RuntimeEnvironment.getApplication(), 1));
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No closes only the dialog. The second back opens a new dialog, fetched again with
        // getLatestDialog, and its Yes finishes the screen.
        dialog.findViewById(R.id.buttonExitNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonExitYes).performClick();
        assertTrue(activity.isFinishing());
    }
}
