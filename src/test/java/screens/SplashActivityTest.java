/*
 * Runs the colour-splash editor screen under Robolectric with native graphics, so bitmaps hold
 * real pixels that the tests can read back. Before each test a plain red 60x40 picture is put in
 * BitmapHolder.bitmap, the activity is built and the main looper is drained. Each test then acts
 * through clicks on the screen's views or through synthetic touch strokes. It checks the result on
 * SplashActivity's static fields (drawingView, brushStrokes, originalBitmap, filteredBitmap and
 * the two seek bars) and on the activity's result and finishing state.
 */
package screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.SplashActivity;
import com.minebex.camera360.editor.draw.SplashView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import common.BitmapHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The colour-splash screen, opened as the editor's effects row opens it (image in BitmapHolder, request 900). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {

    /**
     * Kept beside the activity so closeReturnsNothing can drive the lifecycle on to destroy.
     */
    private ActivityController<SplashActivity> controller;
    private SplashActivity activity;

    @Before
    public void open() {
        // Pure red makes painted pixels easy to tell apart from the grey the screen first shows,
        // where red equals green.
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // Set before the activity is built, because the screen takes its image from BitmapHolder
        // and the intent carries nothing.
        BitmapHolder.bitmap = photo;
        // setup() takes the activity through create, start and resume, so its views exist and its
        // listeners are set when the test starts.
        controller = Robolectric.buildActivity(SplashActivity.class, new Intent()).setup();
        activity = controller.get();
        // Runs whatever startup posted to the main looper before a test touches the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends a down, one move 2 px to the right 10 ms later, and an up at the moved point, all
     * sharing one downTime; stroke(v, 100, 50) sends (100,50), (102,50), (102,50). The events go
     * straight to the view's dispatchTouchEvent, not through the window.
     */
    static void stroke(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + 2, y, 0));
    }

    /**
     * Integer halves of the result size, so a 60x40 result is sampled at (30, 20).
     */
    private int centrePixel() {
        Bitmap result = SplashActivity.drawingView.resultBitmap;
        return result.getPixel(result.getWidth() / 2, result.getHeight() / 2);
    }

    @Test
    public void paintingColourBackAndSavingReturnsTheImage() {
        SplashView view = SplashActivity.drawingView;
        // The image opens grey.
        int grey = centrePixel();
        // Equal red and green is a grey pixel, not the untouched red.
        assertEquals(Color.red(grey), Color.green(grey));
        stroke(view, view.getWidth() / 2f, view.getHeight() / 2f);
        // OR-ing in 0xFF000000 forces full alpha, so only the RGB channels are compared with
        // opaque red: the stroke brought the original colour back at the centre.
        assertEquals(Color.RED, centrePixel() | 0xFF000000);
        assertEquals(1, SplashActivity.brushStrokes.size());

        activity.findViewById(R.id.imageViewSaveSplash).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("done", shadowOf(activity).getResultIntent().getStringExtra("MESSAGE"));
        // assertSame demands the very same bitmap object, not just equal pixels.
        assertSame(view.resultBitmap, BitmapHolder.bitmap);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeReturnsNothing() {
        activity.findViewById(R.id.imageViewCloseSplash).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // The screen's repeating task ends with it.
        controller.destroy();
        // Advances the paused looper's clock 4 s, so any delayed task still queued would run or be
        // rescheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Duration.ZERO means nothing is left queued; a task that kept reposting itself after
        // destroy would leave a later time here.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void tabsPickTheBrushSourceAndMode() {
        SplashView view = SplashActivity.drawingView;
        activity.findViewById(R.id.linearLayoutManual).performClick();
        assertEquals(View.VISIBLE, activity.colorLayout.getVisibility());
        int manual = view.displayBitmap.getPixel(5, 5);
        // Red equal to blue rules out the plain red source, so the manual source is a changed
        // copy.
        assertEquals(Color.red(manual), Color.blue(manual));

        activity.findViewById(R.id.linearLayoutColor).performClick();
        assertEquals(View.GONE, activity.colorLayout.getVisibility());
        // The Color tab makes the untouched original the brush source, the same object and not a
        // copy.
        assertSame(SplashActivity.originalBitmap, view.displayBitmap);

        activity.findViewById(R.id.linearLayoutGray).performClick();
        int gray = view.displayBitmap.getPixel(5, 5);
        assertEquals(Color.red(gray), Color.green(gray));
        assertEquals(0, view.mode);

        activity.findViewById(R.id.linearLayoutZoom).performClick();
        assertEquals(1, view.mode);
        assertEquals(activity.getResources().getColor(R.color.mainColor), activity.zoomText.getCurrentTextColor());
        // In zoom mode a drag moves the picture and paints nothing.
        Bitmap before = view.resultBitmap.copy(Bitmap.Config.ARGB_8888, false);
        stroke(view, view.getWidth() / 2f, view.getHeight() / 2f);
        assertTrue(before.sameAs(view.resultBitmap));
    }

    @Test
    public void colourSliderAndPickerTintTheBrushSource() {
        activity.findViewById(R.id.linearLayoutManual).performClick();
        // Lets anything posted by the Manual click run before the slider is touched.
        shadowOf(Looper.getMainLooper()).idle();
        View slider = activity.findViewById(R.id.color_slider);
        // Touches the slider 30% of the way across, at its vertical middle.
        stroke(slider, slider.getWidth() * 0.3f, slider.getHeight() / 2f);
        int tinted = SplashActivity.filteredBitmap.getPixel(5, 5);
        assertNotEquals(Color.red(tinted), Color.blue(tinted));
        assertSame(SplashActivity.filteredBitmap, SplashActivity.drawingView.displayBitmap);

        activity.findViewById(R.id.imageViewColorPicker).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(picker);
        Bitmap previous = SplashActivity.filteredBitmap;
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button yields a new filtered bitmap object, not an in-place change of the
        // old one.
        assertNotSame(previous, SplashActivity.filteredBitmap);
        assertSame(SplashActivity.filteredBitmap, SplashActivity.drawingView.displayBitmap);
    }

    @Test
    public void resetDropsStrokesZoomAndTint() {
        SplashView view = SplashActivity.drawingView;
        stroke(view, view.getWidth() / 2f, view.getHeight() / 2f);
        activity.findViewById(R.id.linearLayoutManual).performClick();
        activity.findViewById(R.id.linearLayoutZoom).performClick();
        // Set directly so the reset has a zoom to undo.
        view.scale = 3f;

        activity.findViewById(R.id.linearLayoutReset).performClick();
        int pixel = centrePixel();
        // Grey again at the centre means the earlier stroke is gone from the result.
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(0, SplashActivity.brushStrokes.size());
        assertEquals(0, view.mode);
        assertEquals(1f, view.scale, 0f);
        assertEquals(View.GONE, activity.colorLayout.getVisibility());
        assertSame(SplashActivity.originalBitmap, view.displayBitmap);
        assertEquals(activity.getResources().getColor(R.color.mainColor), activity.colorText.getCurrentTextColor());
    }

    @Test
    public void brushSlidersAndFitSetTheBrush() {
        SplashView view = SplashActivity.drawingView;
        // The sliders open at the brush's values: size 30, opacity 255 (held at the bar's 240).
        assertEquals(30, SplashActivity.sizeSeekBar.getProgress());
        assertEquals(240, SplashActivity.opacitySeekBar.getProgress());

        SplashActivity.opacitySeekBar.setProgress(100);
        // The brush opacity runs 15 above the bar: 240 stands for 255, and 100 gives 115.
        assertEquals(115, view.opacity);
        // The brush preview takes the bar's value as it is, without the 15 offset.
        assertEquals(100, SplashActivity.brushView.shape.alphaTarget.getAlpha());

        view.scale = 2f;
        SplashActivity.sizeSeekBar.setProgress(40);
        assertEquals(25f, view.shapeRadiusRatio, 0.001f);

        activity.findViewById(R.id.linearLayoutFit).performClick();
        assertEquals(1f, view.scale, 0f);
        assertEquals(50f, view.shapeRadiusRatio, 0.001f);
    }
}
