/*
 * Checks the background eraser as the neon screen opens it. open() paints a square of one colour
 * on an 80 by 60 background of another and stores the image, with the size to return, in
 * EraserBgActivity's statics. It also clears NeonActivity.cutoutBitmap, which saving fills.
 * Tapping the eraser tile, after the screen's one-second delay, imports the image on a background
 * thread, and waitFor polls while idling the main looper until a condition holds. Tests stroke the
 * view's centre, inside the square, and read pixels back from getFinalBitmap to check erasing,
 * undo and redo, the auto, restore, lasso and zoom tools, the sliders, the background preview, and
 * leaving or failing the import.
 */
package screens;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.EraserBgActivity;
import com.minebex.camera360.editor.activities.NeonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import eraser.EraserView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The background eraser, opened as the neon screen opens it: the image in EraserBgActivity's
 * static with the size to return, extra openFrom, request 1024.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserBgActivityTest {

    /**
     * The two colours differ by 80 in red and 80 in green, 160 in all, so the auto tool at its
     * starting threshold keeps them apart.
     */
    private static final int SQUARE = Color.rgb(200, 60, 0);
    private static final int BACK = Color.rgb(120, 140, 0);
    private EraserBgActivity activity;

    @Before
    public void open() {
        // A square on a background 160 apart in colour.
        Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(BACK);
        // The square covers x 30 to 49 and y 20 to 39, so the image centre (40, 30) falls inside
        // it and (5, 5) outside.
        for (int x = 30; x < 50; x++) {
            for (int y = 20; y < 40; y++) {
                photo.setPixel(x, y, SQUARE);
            }
        }
        // Cleared so the save test can only see a cut-out produced by this activity.
        NeonActivity.cutoutBitmap = null;
        EraserBgActivity.sourceBitmap = photo;
        // The size at which the saved cut-out must come back.
        EraserBgActivity.targetWidth = 80;
        EraserBgActivity.targetHeight = 60;
        activity = Robolectric.buildActivity(EraserBgActivity.class,
                new Intent().putExtra("openFrom", "openFromNeon")).setup().get();
    }

    /**
     * Polls up to 300 times, 10 ms apart (about three seconds), idling the main looper each time
     * so results posted by background work are delivered; fails if the condition still doesn't
     * hold.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void importImage() throws InterruptedException {
        activity.findViewById(R.id.relativeLayoutEraser).performClick();
        // The tap shows the import warning toast first.
        assertEquals(activity.getString(R.string.import_img_warning), ShadowToast.getTextOfLatestToast());
        // Lets the screen's delayed start run, then waits for the background import to create the
        // eraser view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> activity.eraserView != null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int centre() {
        Bitmap b = activity.eraserView.getFinalBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    // A background pixel of the padded, fitted image the eraser edits.
    private static int background(Bitmap b) {
        // 30% across and 40% down: for the unpadded 80 by 60 image that is (24, 24), left of the
        // square.
        return b.getPixel((int) (b.getWidth() * 0.3f), (int) (b.getHeight() * 0.4f));
    }

    private void strokeCentre() {
        EraserView view = activity.eraserView;
        SplashActivityTest.stroke(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    @Test
    public void eraseAndSaveGivesTheNeonScreenItsCutOut() throws InterruptedException {
        importImage();
        assertEquals(80, EraserBgActivity.originalWidth);
        assertFalse(activity.loadFailed);
        // Progress 150 means no offset; the slider test shows offset = progress − 150.
        assertEquals(150, activity.offsetSeekBar.getProgress());
        // Undo stays disabled until the first stroke records history.
        assertFalse(activity.undoButton.isEnabled());
        strokeCentre();
        assertEquals(0, Color.alpha(centre()));
        assertTrue(activity.undoButton.isEnabled());

        activity.findViewById(R.id.save_image_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap cutout = NeonActivity.cutoutBitmap;
        assertNotNull(cutout);
        assertEquals(80, cutout.getWidth());
        assertEquals(60, cutout.getHeight());
        // Saved at the 80 by 60 target size: the erased centre is transparent and the corner
        // background stays opaque.
        assertEquals(0, Color.alpha(cutout.getPixel(40, 30)));
        assertEquals(255, Color.alpha(cutout.getPixel(5, 5)));
    }

    @Test
    public void undoAndRedoReplayTheHistory() throws InterruptedException {
        importImage();
        strokeCentre();
        activity.findViewById(R.id.imageViewUndo).performClick();
        // Undo replays on a background thread behind the loading layout; once the layout is hidden
        // again, the centre is opaque and the history index is back at -1, before the first entry.
        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
        waitFor(() -> activity.loadingLayout.getVisibility() == View.GONE);
        assertEquals(255, Color.alpha(centre()));
        assertEquals(-1, activity.eraserView.currentIndex);
        assertFalse(activity.undoButton.isEnabled());
        assertTrue(activity.redoButton.isEnabled());

        activity.findViewById(R.id.imageViewRedo).performClick();
        waitFor(() -> activity.loadingLayout.getVisibility() == View.GONE);
        // Redo reapplies the stroke, and with no later entry redo is disabled again.
        assertEquals(0, Color.alpha(centre()));
        assertFalse(activity.redoButton.isEnabled());
    }

    @Test
    public void modesSwitchPanelsAndTools() throws InterruptedException {
        importImage();
        // Auto: a tap clears the similar colour around it (the square), not the background.
        activity.findViewById(R.id.relativeLayoutAuto).performClick();
        assertEquals(View.VISIBLE, activity.autoLayout.getVisibility());
        assertEquals(View.GONE, activity.eraserLayout.getVisibility());
        strokeCentre();
        assertEquals(0, Color.alpha(centre()));
        Bitmap b = activity.eraserView.getFinalBitmap();
        assertEquals(BACK, background(b));
        // The auto tap leaves a selection on the view, which a later threshold change recomputes.
        assertNotNull(activity.eraserView.selection);

        // Restore paints the imported pixels back.
        activity.findViewById(R.id.relativeLayoutRestore).performClick();
        assertEquals(View.VISIBLE, activity.eraserLayout.getVisibility());
        strokeCentre();
        // Restore brings back the square's original colour, not just its alpha.
        assertEquals(SQUARE, centre());

        // Lasso shows its cut buttons; zoom hands touches to the layout.
        activity.findViewById(R.id.relativeLayoutLasso).performClick();
        assertEquals(View.VISIBLE, activity.lassoCutLayout.getVisibility());
        // Cut-outside is chosen, then zoom hides the lasso buttons; after that a stroke no longer
        // edits, so the bitmap is unchanged.
        activity.findViewById(R.id.imageViewCutOutSide).performClick();
        activity.findViewById(R.id.relativeLayoutZoom).performClick();
        assertEquals(View.GONE, activity.lassoCutLayout.getVisibility());
        Bitmap before = activity.eraserView.getFinalBitmap();
        strokeCentre();
        assertTrue(before.sameAs(activity.eraserView.getFinalBitmap()));
    }

    @Test
    public void slidersSetBrushOffsetAndThreshold() throws InterruptedException {
        importImage();
        // All three offset sliders set the same view offset as progress − 150: 200 gives 50, 100
        // gives −50 and 120 gives −30.
        activity.brushOffsetSeekBar.setProgress(200);
        assertEquals(50, activity.eraserView.getOffset());
        activity.extractOffsetSeekBar.setProgress(100);
        assertEquals(-50, activity.eraserView.getOffset());
        activity.offsetSeekBar.setProgress(120);
        assertEquals(-30, activity.eraserView.getOffset());

        // A new threshold picks the auto area again.
        activity.findViewById(R.id.relativeLayoutAuto).performClick();
        strokeCentre();
        activity.thresholdSeekBar.setProgress(90);
        // The rerun starts on the listener's release, which the test calls through the shadow, and
        // runs as a background task tracked by taskRunning.
        shadowOf(activity.thresholdSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(activity.thresholdSeekBar);
        assertTrue(activity.eraserView.taskRunning);
        waitFor(() -> !activity.eraserView.taskRunning);
        // Threshold 100 takes colours up to 300 apart: the background goes too.
        assertEquals(0, Color.alpha(background(activity.eraserView.getFinalBitmap())));
    }

    @Test
    public void backgroundPreviewCycles() throws InterruptedException {
        importImage();
        assertNotNull(activity.backgroundCover.getDrawable());
        // The index starts at 1 and each tap advances it by one up to 6; the sixth tap wraps it
        // back to 1.
        for (int i = 2; i <= 6; i++) {
            activity.findViewById(R.id.relativeLayoutBackground).performClick();
            assertEquals(i, EraserBgActivity.backgroundIndex);
        }
        activity.findViewById(R.id.relativeLayoutBackground).performClick();
        assertEquals(1, EraserBgActivity.backgroundIndex);
    }

    @Test
    public void backAndFailedImportReturnNothing() throws InterruptedException {
        // Back before any import returns RESULT_CANCELED and finishes the screen.
        activity.findViewById(R.id.btn_back).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // Left within its first second, the screen starts no import.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());

        // With no source image the import fails: the screen sets loadFailed, toasts import_error
        // and finishes itself.
        EraserBgActivity.sourceBitmap = null;
        EraserBgActivity failing = Robolectric.buildActivity(EraserBgActivity.class,
                new Intent().putExtra("openFrom", "openFromNeon")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(failing::isFinishing);
        assertTrue(failing.loadFailed);
        assertEquals(activity.getString(R.string.import_error), ShadowToast.getTextOfLatestToast());
    }
}
