/*
 * Robolectric tests for the effect activities and for SegmentationTask, the segmentation they
 * share. Each test sets the activity's static sourceBitmap, starts the activity with an intent
 * shaped like its caller's, and waits for the background cut-out to be posted. It then drives
 * buttons and lists and reads public fields. State passes through statics: ImageCacheUtil's cache
 * files, BitmapHolder.bitmap (the image handed back) and each activity's static cutout and result
 * fields. The @Before method resets the cache and holder before every test. A trip to the eraser
 * is simulated by setting the static cutout field and then delivering an OK result.
 */
package effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.DoubleActivity;
import com.minebex.camera360.editor.activities.DripActivity;
import com.minebex.camera360.editor.activities.EraserBgActivity;
import com.minebex.camera360.editor.activities.NeonActivity;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;
import com.minebex.camera360.editor.activities.PortraitActivity;
import com.minebex.camera360.editor.activities.RemoveBgActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import bitmaps.AssetBitmapLoader;
import common.BitmapHolder;
import segmentation.SegmentationTask;
import util.ImageCacheUtil;

/**
 * The effect screens (drip, neon, double, portrait, background change) started as the editor's
 * effects row or a home tile starts them, and the person segmentation they share. The photo is a
 * person on a plain background, which the TensorFlow stand-in tells apart by colour.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest {
    /**
     * Three distinct colours let a test tell the photo's block, its background and an erased
     * cut-out apart by a single pixel.
     */
    static final int PHOTO_COLOR = 0xFF3366CC;
    static final int PLAIN_BACKGROUND = 0xFFEEEEEE;
    static final int PERSON_COLOR = 0xFFCC6633;
    /**
     * The test application context is used to write and clear the image cache before each test.
     */
    final Context context = RuntimeEnvironment.getApplication();

    /** A person (PHOTO_COLOR, x 10..29, y 6..23) on a plain background. */
    static Bitmap photo() {
        // ARGB_8888 keeps per-pixel alpha, which the cut-out assertions read.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PLAIN_BACKGROUND);
        // The loops fill a 20 x 18 block, x 10..29 and y 6..23. The sample point (20, 15) lies
        // inside it and (2, 2) lies outside it.
        for (int y = 6; y < 24; y++) {
            for (int x = 10; x < 30; x++) {
                bitmap.setPixel(x, y, PHOTO_COLOR);
            }
        }
        return bitmap;
    }

    /** The person is kept and the plain background around it is cut away. */
    static void assertPersonCutOut(Bitmap cutout) {
        assertEquals(PHOTO_COLOR, cutout.getPixel(20, 15));
        assertEquals(0, Color.alpha(cutout.getPixel(2, 2)));
    }

    /** What the eraser hands back: a person in the middle, nothing around it. */
    static Bitmap erasedCutout() {
        // Left unfilled, the bitmap starts fully transparent. Only the 10 x 10 block at x 15..24,
        // y 10..19 gets PERSON_COLOR, so (20, 15) shows whether a screen took this cut-out.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        for (int y = 10; y < 20; y++) {
            for (int x = 15; x < 25; x++) {
                bitmap.setPixel(x, y, PERSON_COLOR);
            }
        }
        return bitmap;
    }

    /** The editor's hand-off: no cached cut-out or mask, the photo cached as the original. */
    @Before
    public void cacheLikeTheEditor() {
        // Clears the cached cut-out and mask so that segmentation runs again from the original,
        // stores a fresh photo as that original, and empties BitmapHolder so each test sees only
        // its own result.
        ImageCacheUtil.saveCroppedBitmap(context, null);
        ImageCacheUtil.deleteBitmap(context, "temp_croped_mask_bitmap.png");
        ImageCacheUtil.saveOriginal(context, photo());
        BitmapHolder.bitmap = null;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume. Idling the main looper then
        // runs the tasks that startup posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Intent fromEditor(String openFrom) {
        // A null openFrom gives an intent with no extra at all.
        return openFrom == null ? new Intent() : new Intent().putExtra("openFrom", openFrom);
    }

    /** Lets background work (segmentation, mask threads) finish and its UI posts run. */
    static void waitFor(BooleanSupplier done) {
        // Polls at most 1000 times with 10 ms sleeps, about ten seconds. After each sleep it idles
        // the main looper so results posted from worker threads get delivered. The last assertion
        // fails the test if the condition never held.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void click(RecyclerView list, int position) {
        // Scrolling and idling first make the row bound. Otherwise
        // findViewHolderForAdapterPosition can return null for a row off screen.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap shown(ImageView view) {
        // Returns null when the view has no drawable. Otherwise the drawable is taken to be a
        // BitmapDrawable.
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * A finished return: the activity is finishing with RESULT_OK and MESSAGE "done", and
     * BitmapHolder holds an image of the photo's 40x30 size.
     */
    static void assertDone(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("done", shadow.getResultIntent().getStringExtra("MESSAGE"));
        assertEquals(40, BitmapHolder.bitmap.getWidth());
        assertEquals(30, BitmapHolder.bitmap.getHeight());
    }

    /** Opens the eraser as the screen does, and answers as the eraser does on save. */
    static void eraserRoundTrip(Activity activity, View button, String openFrom, Runnable eraserSaves) {
        // Checks the start-for-result intent the button fires: EraserBgActivity, the given
        // openFrom, request code 1024 and EraserBgActivity.targetWidth set to the photo's width of
        // 40.
        button.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EraserBgActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(openFrom, started.intent.getStringExtra("openFrom"));
        assertEquals(1024, started.requestCode);
        assertEquals(40, EraserBgActivity.targetWidth);
        // The static field is set before the result is delivered with null data, so the screen
        // must read the eraser's output from that field and not from the intent.
        eraserSaves.run();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
    }

    static boolean hasPixel(Bitmap bitmap, int color) {
        // Scans row by row and returns on the first pixel that matches exactly.
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void dripFromEditorCutsOutDripsAStylePutsABackgroundAndReturnsTheImage() {
        // Clearing the static result makes the later waits observe a result produced in this test.
        DripActivity.sourceBitmap = photo();
        DripActivity.dripResultBitmap = null;
        DripActivity drip = start(DripActivity.class, fromEditor("openFromTool"));
        waitFor(() -> drip.cutoutImageView.getDrawable() != null);
        // The segmented cut-out is also published to BitmapHolder as soon as it is shown.
        assertSame(drip.cutBitmap, BitmapHolder.bitmap);
        assertPersonCutOut(drip.cutBitmap);
        // Advancing the looper clock two seconds runs the progress ticker. The bar stays at five
        // times the tick count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(drip.progressTicks > 0);
        assertEquals(drip.progressTicks * 5, drip.progressBar.getProgress());

        click(drip.findViewById(R.id.recyclerViewDrip), 0);
        waitFor(() -> DripActivity.dripResultBitmap != null);
        assertSame(DripActivity.dripResultBitmap, shown(drip.cutoutImageView));
        // the cut-out kept inside the style's round mask
        assertEquals(PHOTO_COLOR, DripActivity.dripResultBitmap.getPixel(20, 15));
        assertEquals(0, Color.alpha(DripActivity.dripResultBitmap.getPixel(0, 0)));
        // Kept by reference so the next wait can detect a new result object. (10, 6), the block's
        // top-left corner, is inside the round mask.
        Bitmap round = DripActivity.dripResultBitmap;
        assertEquals(PHOTO_COLOR, round.getPixel(10, 6));
        // another style keeps the cut-out in its own shape: the triangle leaves the person's corner out
        click(drip.findViewById(R.id.recyclerViewDrip), 2);
        waitFor(() -> DripActivity.dripResultBitmap != round);
        assertEquals(0, Color.alpha(DripActivity.dripResultBitmap.getPixel(10, 6)));

        // Background row 1 sets a preview image and row 0 removes it. Row 1 is picked again so the
        // save includes it.
        click(drip.findViewById(R.id.recyclerViewBackground), 1);
        Bitmap background = shown(drip.previewView);
        assertNotNull(background);
        click(drip.findViewById(R.id.recyclerViewBackground), 0);
        assertNull(drip.previewView.getDrawable());
        click(drip.findViewById(R.id.recyclerViewBackground), 1);

        drip.findViewById(R.id.imageViewSave).performClick();
        assertDone(drip);
        assertEquals(PHOTO_COLOR, BitmapHolder.bitmap.getPixel(20, 15));
        // Samples the asset at (32, 32). The saved image must contain that colour somewhere,
        // showing the background was drawn into the result.
        int backgroundColor = AssetBitmapLoader.loadBitmap(drip, "drip/bg_1.webp").getPixel(32, 32);
        assertTrue(hasPixel(BitmapHolder.bitmap, backgroundColor));
    }

    @Test
    public void dripFromHomeMakesThePickedStyleFromTheErasersCutoutAndOpensTheEditorOnSave() {
        DripActivity.sourceBitmap = photo();
        // Started with SELECTED_PHOTOS instead of openFrom, the screen later opens the editor
        // rather than returning a result.
        DripActivity drip = start(DripActivity.class, new Intent().putExtra("SELECTED_PHOTOS", "picked.jpg"));
        waitFor(() -> drip.cutoutImageView.getDrawable() != null);
        // Reset after the first cut-out is shown, so the wait below catches the style built from
        // the row tap.
        DripActivity.dripResultBitmap = null;
        click(drip.findViewById(R.id.recyclerViewDrip), 1);
        waitFor(() -> DripActivity.dripResultBitmap != null);
        Bitmap styled = DripActivity.dripResultBitmap;
        Bitmap erased = erasedCutout();
        eraserRoundTrip(drip, drip.findViewById(R.id.imageViewEraser), "openFromDrip", () -> DripActivity.cutoutBitmap = erased);
        assertSame(erased, drip.cutBitmap);
        // Taking the eraser's cut-out rebuilds the chosen style from it, giving a new result that
        // shows PERSON_COLOR at (20, 15).
        waitFor(() -> DripActivity.dripResultBitmap != styled);
        assertSame(DripActivity.dripResultBitmap, shown(drip.cutoutImageView));
        assertEquals(PERSON_COLOR, DripActivity.dripResultBitmap.getPixel(20, 15));

        drip.findViewById(R.id.imageViewSave).performClick();
        // On save, the screen starts PhotoEditorActivity with MESSAGE "done" and finishes, and the
        // styled cut-out is left in BitmapHolder.
        Intent editor = shadowOf(drip).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("done", editor.getStringExtra("MESSAGE"));
        assertTrue(drip.isFinishing());
        assertEquals(PERSON_COLOR, BitmapHolder.bitmap.getPixel(20, 15));
    }

    @Test
    public void neonGlowsAroundTheErasedPersonWithOpacityAndWingsAndReturnsTheImage() {
        NeonActivity.sourceBitmap = photo();
        NeonActivity neon = start(NeonActivity.class, fromEditor("openFromTool"));
        waitFor(() -> neon.cutoutImageView.getDrawable() != null);
        assertPersonCutOut(neon.cutBitmap);

        Bitmap erased = erasedCutout();
        // The second tab opens the eraser here, and the screen takes NeonActivity.cutoutBitmap as
        // its new cut-out.
        eraserRoundTrip(neon, neon.findViewById(R.id.secondTab), "openFromNeon", () -> NeonActivity.cutoutBitmap = erased);
        assertSame(erased, neon.cutBitmap);

        ((ViewGroup) neon.findViewById(R.id.neonColorLayout)).getChildAt(0).performClick();
        // (14, 15) is one pixel left of the erased block, so the glow must reach past the person's
        // edge. The corner (0, 0) stays transparent.
        Bitmap glow = shown(neon.neonOverlay);
        assertTrue(Color.alpha(glow.getPixel(14, 15)) > 0);
        assertEquals(0, Color.alpha(glow.getPixel(0, 0)));

        // Opacity progress 40 becomes 0.4 alpha on both the local overlay and the static
        // sharedNeonOverlay.
        neon.alphaSeekBar.setProgress(40);
        assertEquals(0.4f, neon.neonOverlay.getAlpha(), 0.001f);
        assertEquals(0.4f, NeonActivity.sharedNeonOverlay.getAlpha(), 0.001f);

        neon.findViewById(R.id.fourthTab).performClick();
        assertEquals(View.VISIBLE, neon.otherTabPanel.getVisibility());
        assertEquals(View.GONE, neon.firstTabPanel.getVisibility());
        // Idling lets the wing list lay out after its panel becomes visible, so row 2 can be found
        // and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(neon.findViewById(R.id.recyclerViewWing), 2);
        // The chosen wing image on the shared overlay is 40 wide, the same width as the photo.
        assertEquals(40, shown((ImageView) NeonActivity.sharedNeonOverlay).getWidth());
        neon.findViewById(R.id.firstTab).performClick();
        assertEquals(View.VISIBLE, neon.firstTabPanel.getVisibility());
        assertEquals(View.GONE, neon.otherTabPanel.getVisibility());

        neon.findViewById(R.id.imageViewSave).performClick();
        assertDone(neon);
        assertEquals(PERSON_COLOR, BitmapHolder.bitmap.getPixel(20, 15));
    }

    @Test
    public void doubleShowsTheCutoutTwiceSeeThroughAndApplyReturnsTheImage() {
        DoubleActivity.sourceBitmap = photo();
        // Started with no openFrom extra, as a plain intent.
        DoubleActivity twice = start(DoubleActivity.class, fromEditor(null));
        waitFor(() -> twice.secondCutoutView.getDrawable() != null);
        // Both cut-out views show the same bitmap object, the segmented cut-out.
        assertSame(twice.cutBitmap, shown(twice.firstCutoutView));
        assertSame(twice.cutBitmap, shown(twice.secondCutoutView));
        assertPersonCutOut(twice.cutBitmap);

        // Progress 30 sets the overlay's alpha to 0.3.
        twice.alphaSeekBar.setProgress(30);
        assertEquals(0.3f, twice.overlayView.getAlpha(), 0.001f);

        twice.findViewById(R.id.imageViewSave).performClick();
        // The save finishes the activity only after its work completes, so the test waits for it
        // before checking the result.
        waitFor(twice::isFinishing);
        assertDone(twice);
        assertEquals(PHOTO_COLOR, BitmapHolder.bitmap.getPixel(20, 15));
    }

    @Test
    public void backCancelsWithoutData() {
        DoubleActivity.sourceBitmap = photo();
        DoubleActivity twice = start(DoubleActivity.class, fromEditor(null));
        waitFor(() -> twice.secondCutoutView.getDrawable() != null);
        // Back finishes with RESULT_CANCELED and leaves no result intent.
        twice.findViewById(R.id.imageViewBack).performClick();
        assertTrue(twice.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(twice).getResultCode());
        assertNull(shadowOf(twice).getResultIntent());
    }

    @Test
    public void portraitShowsTheCutoutTakesTheErasersCutoutAndReturnsIt() {
        PortraitActivity.sourceBitmap = photo();
        PortraitActivity portrait = start(PortraitActivity.class, fromEditor("openFromTool"));
        // Waits until the result exists and is the very bitmap the preview shows. The result is
        // also published to BitmapHolder.
        waitFor(() -> portrait.resultBitmap != null && shown(portrait.previewImageView) == portrait.resultBitmap);
        assertSame(portrait.resultBitmap, BitmapHolder.bitmap);
        assertPersonCutOut(portrait.resultBitmap);

        Bitmap erased = erasedCutout();
        eraserRoundTrip(portrait, portrait.findViewById(R.id.imageViewEraser), "openFromArt", () -> PortraitActivity.cutoutBitmap = erased);
        assertSame(erased, shown(portrait.previewImageView));

        portrait.findViewById(R.id.imageViewSave).performClick();
        assertDone(portrait);
        // On save, the eraser's cut-out object itself is returned, not a copy of it.
        assertSame(erased, BitmapHolder.bitmap);
    }

    @Test
    public void backgroundChangeSwitchesPanelsShapesTheBackgroundTakesTheErasersCutoutAndSaves() {
        RemoveBgActivity.sourceBitmap = photo();
        RemoveBgActivity.resultBitmap = null;
        RemoveBgActivity change = start(RemoveBgActivity.class, fromEditor("openFromChange"));
        waitFor(() -> change.cutoutImage.getDrawable() != null);
        assertPersonCutOut(change.cutBitmap);
        // A background pixel is sampled now to compare with the shaped result below.
        int firstBackground = change.backgroundBitmap.getPixel(32, 32);

        // Controls are hidden first so the check proves that the second tab shows them again.
        change.controlsLayout.setVisibility(View.GONE);
        change.findViewById(R.id.secondTab).performClick();
        assertEquals(View.VISIBLE, change.secondPanel.getVisibility());
        assertEquals(View.GONE, change.firstPanel.getVisibility());
        assertEquals(View.VISIBLE, change.controlsLayout.getVisibility());

        change.findViewById(R.id.shapeButton).performClick();
        Dialog shapes = ShadowDialog.getLatestDialog();
        // The dialog's content holds one group whose children are the shape buttons. Every button
        // tested dismisses the dialog.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) shapes.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(0).performClick();
        assertFalse(shapes.isShowing());
        // Picking the first shape produces a new static resultBitmap, which the preview then
        // shows.
        waitFor(() -> RemoveBgActivity.resultBitmap != null);
        assertSame(RemoveBgActivity.resultBitmap, shown(change.previewImage));
        // the background cut to the circle
        assertEquals(firstBackground, RemoveBgActivity.resultBitmap.getPixel(20, 15));
        assertEquals(0, Color.alpha(RemoveBgActivity.resultBitmap.getPixel(0, 0)));
        change.findViewById(R.id.shapeButton).performClick();
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        assertFalse(shapes.isShowing());

        change.findViewById(R.id.firstTab).performClick();
        click(change.findViewById(R.id.recyclerViewBackground), 2);
        // Picking background row 2 replaces backgroundBitmap, and the preview shows it directly.
        int chosenBackground = change.backgroundBitmap.getPixel(32, 32);
        assertSame(change.backgroundBitmap, shown(change.previewImage));

        change.findViewById(R.id.fourthTab).performClick();
        Bitmap erased = erasedCutout();
        // The eraser's output goes through the same static resultBitmap that the shape step wrote,
        // and it becomes cutBitmap.
        eraserRoundTrip(change, change.findViewById(R.id.eraserButton), "openFromRemoveBg", () -> RemoveBgActivity.resultBitmap = erased);
        assertSame(erased, change.cutBitmap);

        change.findViewById(R.id.imageViewSave).performClick();
        assertDone(change);
        // The saved image has the eraser's person at (20, 15) and the chosen background at (1, 1),
        // outside the person.
        assertEquals(PERSON_COLOR, BitmapHolder.bitmap.getPixel(20, 15));
        assertEquals(chosenBackground, BitmapHolder.bitmap.getPixel(1, 1));
    }

    @Test
    public void segmentationCutsTheOriginalByTheMaskAndLaterTasksReadTheCache() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One-element arrays let the callback lambdas store the result while the array reference
        // stays effectively final.
        Bitmap[] first = new Bitmap[1];
        new SegmentationTask(bitmap -> first[0] = bitmap, activity, new android.widget.ProgressBar(activity)).execute();
        waitFor(() -> first[0] != null);
        assertEquals(40, first[0].getWidth());
        assertPersonCutOut(first[0]);
        // The first run also caches a mask file under this name.
        assertNotNull(ImageCacheUtil.loadBitmap(activity, "temp_croped_mask_bitmap.png"));

        // the original is gone: the cached cut-out answers
        ImageCacheUtil.deleteBitmap(activity, "temp_original_bitmap.png");
        Bitmap[] second = new Bitmap[1];
        // With the original deleted, a second task still returns the cut-out, read from what the
        // first run cached.
        new SegmentationTask(bitmap -> second[0] = bitmap, activity, new android.widget.ProgressBar(activity)).execute();
        waitFor(() -> second[0] != null);
        assertPersonCutOut(second[0]);
    }

    @Test
    public void aUniformPhotoShowsTheNoPersonToastAndAnEmptyCutout() {
        Bitmap uniform = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Every pixel has one colour, so nothing can be told apart as a person. The uniform image
        // is cached as the original and used as the source.
        uniform.eraseColor(PHOTO_COLOR);
        ImageCacheUtil.saveOriginal(context, uniform);
        DripActivity.sourceBitmap = uniform;
        DripActivity drip = start(DripActivity.class, fromEditor("openFromTool"));
        waitFor(() -> drip.cutoutImageView.getDrawable() != null);
        // The screen shows this toast and still sets a cut-out of full width that holds none of
        // the photo's pixels.
        assertEquals("No person was found in the photo", ShadowToast.getTextOfLatestToast());
        assertEquals(40, drip.cutBitmap.getWidth());
        assertFalse(hasPixel(drip.cutBitmap, PHOTO_COLOR));
    }
}
