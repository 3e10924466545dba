/*
 * Drives the app's entry points under Robolectric: the splash hand-off, each home tile's
 * permission, picker or camera round trip, the gallery fragment and back handling, the image
 * slider's touch handling, the options menu and the remote-config update check. Each test builds a
 * fresh HomeActivity through home(), then reads what the activity started from its shadow. Tests
 * that reach a picker call grant() first, because without the permission a tile starts a
 * permission request instead; one test leaves it ungranted on purpose. photo() supplies a real 40
 * by 30 red PNG, so screens that decode the pick can be checked by size and colour.
 */
package home;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.BodyActivity;
import com.minebex.camera360.editor.activities.CollageActivity;
import com.minebex.camera360.editor.activities.DripActivity;
import com.minebex.camera360.editor.activities.HomeActivity;
import com.minebex.camera360.editor.activities.NeonActivity;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;
import com.minebex.camera360.editor.activities.PolicyActivity;
import com.minebex.camera360.editor.activities.SplashScreenActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.smarteist.autoimageslider.SliderView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Date;

import dialog.ConfirmDialog;
import dialog.RemoteConfigDialog;
import fragment.GalleryFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/* The program's start and the home screen's jobs, driven as a user drives them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    /**
     * Builds the activity and takes it through create, start and resume with setup(), then idles
     * the main looper so work the activity posted during start-up has run before a test inspects
     * it.
     */
    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Grants on the shadow application, which is what the app's permission checks see; granted
     * before home() is built, a tile goes straight to its picker instead of starting a request
     * screen.
     */
    private static void grant(String... permissions) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(permissions);
    }

    /**
     * Writes a real PNG to the cache folder and returns its file Uri, so decoding code can read
     * it; the 40 px width and the red fill are what the effect-tile test later checks on the
     * decoded bitmaps.
     */
    private static Uri photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void splashOpensHomeAfterTwoSecondsAndCloses() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // The hand-off is delayed: before the clock moves, no activity has been started yet.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // Advances the paused main-looper clock by exactly 2000 ms, long enough for the splash's
        // delayed task to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void editorTilePicksAnImageAndOpensTheEditorWithItsPath() throws Exception {
        grant(Manifest.permission.READ_MEDIA_IMAGES);
        HomeActivity home = home();
        home.findViewById(R.id.relativeLayoutEditor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap does not open the editor directly; it starts the system photo picker for a
        // result, and the test pins both its action and request code 20, which the result must
        // carry back.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.intent.getAction());
        assertEquals(20, pick.requestCode);

        Uri uri = photo();
        // Feeds the picker's own intent back, so the result arrives under that intent's request
        // code; a file Uri yields its path unchanged in the editor's SELECTED_PHOTOS extra.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(uri.getPath(), editor.getStringExtra("SELECTED_PHOTOS"));

        // A document provider's cursor has no DATA column: the Uri's path is passed instead.
        Uri document = Uri.parse("content://documents.test/document/image1");
        // Any stream opened on the document Uri reads the same PNG bytes, so the document behaves
        // as a real image.
        shadowOf(home.getContentResolver()).registerInputStreamSupplier(document, () -> {
            try {
                return new FileInputStream(uri.getPath());
            } catch (FileNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        // A cursor whose first row exists but which reports every column missing (index -1); this
        // is what forces the fallback to the Uri's own path.
        shadowOf(home.getContentResolver()).setCursor(document, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return -1;
            }

            @Override
            public void close() {
            }
        });
        home.findViewById(R.id.relativeLayoutEditor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A second round trip on the same activity, answered with the document Uri instead of a
        // file.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(document));
        assertEquals(document.getPath(), shadowOf(home).getNextStartedActivity().getStringExtra("SELECTED_PHOTOS"));
    }

    @Test
    public void effectTilesRouteThePickedPhotoToTheirScreen() throws Exception {
        grant(Manifest.permission.READ_MEDIA_IMAGES);
        HomeActivity home = home();
        // The two arrays are parallel: tile i must open screen i, and the wings tile leads to
        // NeonActivity.
        int[] tiles = {R.id.relativeLayoutDrip, R.id.relativeLayoutWings, R.id.relativeLayoutBodys, R.id.relativeLayoutEditor};
        Class<?>[] screens = {DripActivity.class, NeonActivity.class, BodyActivity.class, PhotoEditorActivity.class};
        Uri uri = photo();
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
            // Each pick is answered with the same red photo; the looper is idled afterwards so any
            // work the result posts has run before the next started activity is read.
            shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // The decoded photo reaches the effect screens through their static sourceBitmap fields;
        // the width and the red pixel match what photo() wrote.
        assertEquals(40, BodyActivity.sourceBitmap.getWidth());
        assertEquals(Color.RED, NeonActivity.sourceBitmap.getPixel(1, 1));
        assertNotNull(DripActivity.sourceBitmap);
    }

    @Test
    public void cameraTileCapturesIntoAFileAndOpensTheEditorWithIt() throws Exception {
        // FileProvider caches its roots per process; each Robolectric test has its own folders.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        grant(Manifest.permission.CAMERA);
        HomeActivity home = home();
        home.findViewById(R.id.relativeLayoutCamera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The camera tile asks for a capture under request code 1, with EXTRA_OUTPUT pointing at a
        // FileProvider Uri for a file the picker has already created at photoPath.
        ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(1, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.minebex.camera360.provider", output.getAuthority());
        assertTrue(new File(home.photoPicker.photoPath).exists());

        // The result carries no data intent: the camera writes to the output file, so the editor
        // is given photoPath itself.
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(home.photoPicker.photoPath, editor.getStringExtra("SELECTED_PHOTOS"));

        // A camera result under the collage's request code opens the collage with the photo.
        home.onActivityResult(home.cameraRequestCode, Activity.RESULT_OK, null);
        Intent collage = shadowOf(home).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), collage.getComponent().getClassName());
        assertEquals(home.photoPicker.photoPath, collage.getStringExtra(CollageActivity.EXTRA_PATHS));
    }

    @Test
    public void collageTileOpensTheGalleryAndBackClosesItThenLeavesHome() {
        grant(Manifest.permission.READ_MEDIA_IMAGES);
        HomeActivity home = home();
        home.findViewById(R.id.relativeLayoutCollage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The collage tile adds GalleryFragment under the tag myFragmentTag instead of starting a
        // picker, and the fragment's galleryListener is already set.
        GalleryFragment gallery = (GalleryFragment) home.getSupportFragmentManager().findFragmentByTag("myFragmentTag");
        assertTrue(gallery.isVisible());
        assertNotNull(gallery.galleryListener);

        // The first back only hides the visible gallery and keeps home running; the second, with
        // no gallery showing, finishes the activity.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(gallery.isVisible());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aPermissionRequestInProgressToastsASecondTapAndADenialOpensTheSettingsDialog() throws Exception {
        // No permission is granted here, so the editor tap starts a permission request screen
        // instead of the picker.
        HomeActivity home = home();
        home.findViewById(R.id.relativeLayoutEditor).performClick();
        // Tapped while that request is still open, the drip tile is refused with a toast rather
        // than starting a second request.
        home.findViewById(R.id.relativeLayoutDrip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error occurred! ", ShadowToast.getTextOfLatestToast());
        // the refused drip tap leaves the editor's routing in place
        assertEquals(0, home.dripSelection);

        // The request screen is an ordinary started activity; building it from the captured intent
        // lets the test play the system's answer.
        Intent request = shadowOf(home).getNextStartedActivity();
        ActivityController<? extends Activity> dexter = Robolectric.buildActivity(
                Class.forName(request.getComponent().getClassName()).asSubclass(Activity.class), request).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter.get()).getLastRequestedPermission();
        // Every requested permission is answered with PERMISSION_DENIED, matching the length and
        // order of the request.
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        dexter.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        dexter.destroy();
    }

    /**
     * Sends a down and, 50 ms later, an up at the same point, then idles the looper so any click
     * the view posts has run; returns whether the view consumed the down.
     */
    private static boolean tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        boolean handled = view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    @Test
    public void aTapOnTheThirdIndicatorDotShowsTheThirdSlideAndATapOnTheSlideGoesToTheSlide() {
        HomeActivity home = home();
        SliderView slider = home.imageSlider;
        float density = home.getResources().getDisplayMetrics().density;
        // One child per slide; the count sets where the row of dots starts.
        int slides = slider.getChildCount();
        // the dots: 4 dp radius, 16 dp apart, centred in a row 16 dp above the bottom
        float dotX = slider.getWidth() / 2f - 16 * density * (slides - 1) / 2f + 2 * 16 * density;
        tap(slider, dotX, slider.getHeight() - 16 * density);
        // Only the chosen slide is visible; the others are hidden with GONE.
        assertEquals(View.VISIBLE, slider.getChildAt(2).getVisibility());
        assertEquals(View.GONE, slider.getChildAt(0).getVisibility());

        // A tap in the slide area, away from the dots, must be consumed by the slider and leave
        // the third slide showing.
        assertTrue(tap(slider, slider.getWidth() / 2f, slider.getHeight() / 3f));
        assertEquals(View.VISIBLE, slider.getChildAt(2).getVisibility());
    }

    @Test
    public void menuSharesRatesAndOpensThePolicy() {
        HomeActivity home = home();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.Share));
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must contain the store id of the app's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.minebex.camera360"));

        home.onOptionsItemSelected(new RoboMenuItem(R.id.Rate));
        // Rate opens a ConfirmDialog rather than starting an activity; its later button closes it.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof ConfirmDialog && rate.isShowing());
        rate.findViewById(R.id.buttonLater).performClick();
        assertFalse(rate.isShowing());

        home.onOptionsItemSelected(new RoboMenuItem(R.id.Privacy));
        assertEquals(PolicyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyARemoteVersionAboveThirteenOpensTheUpdateDialog() throws Exception {
        HomeActivity first = home();
        // With the default config, no update dialog appears.
        assertNull(ShadowDialog.getLatestDialog());
        // The consent status is still unknown, so the consent request built and loaded its form.
        assertNotNull(first.consentForm);

        // The default FirebaseRemoteConfig of the app's FirebaseApp, the instance the next home
        // screen reads.
        FirebaseRemoteConfig remoteConfig = FirebaseApp.getInstance().get(RemoteConfigComponent.class).getDefault();
        // The payload sets version to 14, one above the thirteen in the test's name.
        remoteConfig.d.d(new k9.e_2(new JSONObject("{\"version\":\"14\"}"), new Date(), new JSONArray(), new JSONObject()));
        // Only the second home screen is built with version 14 in place; the finally block runs
        // the clearing call even if an assertion fails, so other tests don't start with it.
        try {
            home();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof RemoteConfigDialog && dialog.isShowing());
        } finally {
            remoteConfig.d.clear();
        }
    }
}
