/*
 * Checks the blur screen, which reads its image from BitmapHolder and exposes its view, bitmaps
 * and sliders as statics that the tests read directly. open() puts a 60 by 40 blue bitmap in
 * BitmapHolder before each test and builds the activity, so every test starts in blur mode on that
 * image. The tests cover saving and closing, the tool tabs with reset and fit, and the
 * blur-strength slider. Releasing that slider shows a warning dialog that either reverts the
 * slider or reblurs on a background thread.
 */
package screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.SeekBar;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.BlurActivity;
import com.minebex.camera360.editor.draw.BlurView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import common.BitmapHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The blur screen, opened as the editor's effects row opens it (image in BitmapHolder, request 900). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurActivityTest {

    private BlurActivity activity;

    @Before
    public void open() {
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // Must be set before the activity is built, because the screen takes its image from
        // BitmapHolder.
        BitmapHolder.bitmap = photo;
        activity = Robolectric.buildActivity(BlurActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensInBlurModeAndSaveReturnsTheCanvas() {
        BlurView view = BlurActivity.blurView;
        // In blur mode the brush paints from the blurred copy; the result bitmap keeps the photo's
        // 60 px width.
        assertSame(BlurActivity.blurredBitmap, view.activeBitmap);
        assertEquals(60, view.resultBitmap.getWidth());
        // One stroke through the middle, using the shared stroke helper from SplashActivityTest.
        SplashActivityTest.stroke(view, view.getWidth() / 2f, view.getHeight() / 2f);

        activity.findViewById(R.id.imageViewSaveBlur).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("done", shadowOf(activity).getResultIntent().getStringExtra("MESSAGE"));
        // Saving hands the edited canvas itself back through BitmapHolder and marks the result
        // intent with MESSAGE done.
        assertSame(view.resultBitmap, BitmapHolder.bitmap);

        // A second screen built on the saved image; closing it reports RESULT_CANCELED.
        BlurActivity other = Robolectric.buildActivity(BlurActivity.class, new Intent()).setup().get();
        other.findViewById(R.id.imageViewCloseBlur).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
    }

    @Test
    public void tabsResetAndFit() {
        BlurView view = BlurActivity.blurView;
        activity.findViewById(R.id.linearLayoutEraser).performClick();
        assertTrue(activity.isEraserMode);
        assertSame(BlurActivity.sourceBitmap, view.activeBitmap);
        activity.findViewById(R.id.linearLayoutBlur).performClick();
        assertFalse(activity.isEraserMode);
        assertSame(BlurActivity.blurredBitmap, view.activeBitmap);
        activity.findViewById(R.id.linearLayoutZoom).performClick();
        assertEquals(1, view.mode);

        // Reset highlights the eraser and the brush erases from then on.
        view.zoomLevel = 2f;
        activity.findViewById(R.id.linearLayoutReset).performClick();
        assertTrue(activity.isEraserMode);
        assertSame(BlurActivity.sourceBitmap, view.activeBitmap);
        assertEquals(1f, view.zoomLevel, 0f);
        assertEquals(activity.getResources().getColor(R.color.mainColor), activity.eraserLabel.getCurrentTextColor());

        view.zoomLevel = 2f;
        // At zoom 2, progress 50 gives a brush of 30, and after fit returns the zoom to 1 the same
        // progress gives 60: the size is divided by the zoom level, and the paint's stroke is that
        // size times BlurView.strokeScale.
        BlurActivity.sizeSeekBar.setProgress(50);
        assertEquals(30f, view.brushSize, 0.001f);
        activity.findViewById(R.id.linearLayoutFit).performClick();
        assertEquals(1f, view.zoomLevel, 0f);
        assertEquals(60f, view.brushSize, 0.001f);
        assertEquals(60f * BlurView.strokeScale, view.paint.getStrokeWidth(), 0.001f);
    }

    private void dragBlur(int to) {
        SeekBar bar = BlurActivity.blurSeekBar;
        // Calls the activity's listener methods by hand around setProgress, as a drag would, since
        // the warning appears on release.
        activity.onStartTrackingTouch(bar);
        bar.setProgress(to);
        activity.onStopTrackingTouch(bar);
    }

    @Test
    public void blurStrengthCancelRestoresTheSlider() {
        // The slider starts at progress 15, and in these cases the view's strength is progress +
        // 1: 15 gives 16, 5 gives 6, 20 gives 21.
        assertEquals(15, BlurActivity.blurSeekBar.getProgress());
        dragBlur(5);
        assertEquals(6, BlurActivity.blurView.blurStrength);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        warning.findViewById(R.id.textViewCancel).performClick();
        assertFalse(warning.isShowing());
        // Cancel puts the slider back where the drag began and the strength back to 16.
        assertEquals(15, BlurActivity.blurSeekBar.getProgress());
        assertEquals(16, BlurActivity.blurView.blurStrength);
    }

    @Test
    public void blurStrengthContinueBlursAgain() throws InterruptedException {
        Bitmap before = BlurActivity.blurredBitmap;
        dragBlur(20);
        Dialog warning = ShadowDialog.getLatestDialog();
        warning.findViewById(R.id.textViewContinue).performClick();
        assertFalse(warning.isShowing());
        assertTrue(activity.progressDialog.isShowing());
        // The reblur runs off the main thread; this polls up to 200 times, 10 ms apart, idling the
        // main looper so its completion can dismiss the progress dialog.
        for (int i = 0; i < 200 && activity.progressDialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.progressDialog.isShowing());
        // A new blurred bitmap replaces the old one and becomes the brush's source.
        assertNotSame(before, BlurActivity.blurredBitmap);
        assertSame(BlurActivity.blurredBitmap, BlurActivity.blurView.activeBitmap);
        assertEquals(21, BlurActivity.blurView.blurStrength);
    }
}
