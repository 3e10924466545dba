/*
 * Robolectric tests, with native graphics so pixels are really drawn, that drive the body and
 * frame screens through clicks and synthetic touches. They check both the images produced and the
 * results handed back. Each screen reads its input from a static sourceBitmap set before launch
 * and leaves its output in BitmapHolder.bitmap. The static helpers photo, start, click and drag
 * are reused by the gallery and collage tests, and the main looper is idled after each step so
 * posted work finishes before assertions.
 */
package collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.BodyActivity;
import com.minebex.camera360.editor.activities.BorderActivity;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import body.ContourTool;
import body.ReshapeTool;
import body.ResizeTool;
import body.StretchTool;
import bodywarp.WarpTool;
import common.BitmapHolder;

/** The body and frame screens, started as the editor's effects row starts them (request 900). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BodyBorderTest {

    /** A photo with a different colour in every pixel, so any pixel move shows. */
    static Bitmap photo() {
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 80; y++) {
            for (int x = 0; x < 60; x++) {
                // Red is 4x, green 3y and blue (x+y) & 0xFF. With x under 60 and y under 80, red
                // and green stay within 0..255, and red fixes x while green fixes y, so no two
                // pixels are equal.
                bitmap.setPixel(x, y, 0xFF000000 | (x * 4 << 16) | (y * 3 << 8) | ((x + y) & 0xFF));
            }
        }
        return bitmap;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume and makes it visible, so
        // views are laid out with sizes before the tests read them.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling 50 ms lets short delayed posts run before the activity is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return activity;
    }

    static void click(RecyclerView list, int position) {
        // Scrolling first makes the item bound; findViewHolderForAdapterPosition returns null for
        // a position not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        // The three events share one downTime and carry rising event times, forming one gesture
        // with a single move over the whole distance.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static BodyActivity startBody(String openFrom) {
        BodyActivity.sourceBitmap = photo();
        Intent intent = new Intent().putExtra("openFrom", openFrom);
        return start(BodyActivity.class, intent);
    }

    @Test
    public void eachBodyToolChangesThePhotoWithADrag() {
        BodyActivity activity = startBody("openFromTool");
        RecyclerView list = activity.findViewById(R.id.recyclerViewBody);
        Class<?>[] tools = {ReshapeTool.class, ResizeTool.class, WarpTool.class, StretchTool.class, ContourTool.class};
        for (int i = 0; i < tools.length; i++) {
            // The reference taken before the drag is compared by pixels with whatever sourceBitmap
            // holds afterwards, so any change to the photo shows.
            Bitmap before = BodyActivity.sourceBitmap;
            click(list, i);
            assertTrue(activity.toolOpened);
            assertEquals(View.VISIBLE, activity.toolView.getVisibility());
            assertSame(tools[i], activity.currentTool.getClass());
            View tool = activity.currentTool;
            float w = tool.getWidth(), h = tool.getHeight();
            assertTrue(w > 0 && h > 0);
            // The drag goes from the tool's centre by a tenth of its width and height, for example
            // from 50,50 to 60,60 on a 100x100 tool.
            drag(tool, w / 2, h / 2, w / 2 + w / 10, h / 2 + h / 10);
            assertFalse(tools[i].getSimpleName(), before.sameAs(BodyActivity.sourceBitmap));
            // Back must close only the open tool, not the screen, so the loop can open the next
            // tool.
            activity.onBackPressed();
            assertFalse(activity.toolOpened);
            assertEquals(View.GONE, activity.toolView.getVisibility());
        }
    }

    @Test
    public void bodySaveReturnsTheEditedPhotoAndBackCancels() {
        BodyActivity activity = startBody("openFromTool");
        click(activity.findViewById(R.id.recyclerViewBody), 0);
        View tool = activity.currentTool;
        drag(tool, tool.getWidth() / 2f, tool.getHeight() / 2f, tool.getWidth() * 0.7f, tool.getHeight() / 2f);
        activity.findViewById(R.id.imageViewSaveBody).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("done", shadow.getResultIntent().getStringExtra("MESSAGE"));
        // assertSame requires the handed-over bitmap to be the very object the screen edited.
        assertSame(BodyActivity.sourceBitmap, BitmapHolder.bitmap);
        assertTrue(activity.isFinishing());

        BodyActivity cancelled = startBody("openFromTool");
        cancelled.findViewById(R.id.imageViewCloseBody).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        // Closing gives RESULT_CANCELED with no intent, so the caller receives no image.
        assertNull(shadowOf(cancelled).getResultIntent());
    }

    @Test
    public void bodyOpenedFromHomeOpensTheEditorOnSave() {
        BodyActivity.sourceBitmap = photo();
        // Without the openFrom extra the screen takes the home route and starts the editor instead
        // of returning a result.
        BodyActivity activity = start(BodyActivity.class, new Intent().putExtra("SELECTED_PHOTOS", (String) null));
        activity.findViewById(R.id.imageViewSaveBody).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("done", next.getStringExtra("MESSAGE"));
        assertNotNull(BitmapHolder.bitmap);
    }

    @Test
    public void frameAndCardAreLaidOverAndSavedIntoOneImage() {
        Bitmap source = photo();
        BorderActivity.sourceBitmap = source;
        BorderActivity activity = start(BorderActivity.class, new Intent().putExtra("openFrom", "openFromTool"));
        RecyclerView cards = activity.findViewById(R.id.recyclerViewCard);
        // Card 0 is the none entry, so clicking it below clears the card overlay.
        assertEquals("none", activity.borderAdapter.items.get(0));
        click(cards, 1);
        assertNotNull(activity.borderImage.getDrawable());
        click(cards, 0);
        assertNull(activity.borderImage.getDrawable());
        click(activity.findViewById(R.id.recyclerViewFrame), 0);
        assertNotNull(activity.frameImage.getDrawable());

        activity.findViewById(R.id.imageViewSaveBorder).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("done", shadowOf(activity).getResultIntent().getStringExtra("MESSAGE"));
        Bitmap result = BitmapHolder.bitmap;
        // The saved image keeps the 60x80 source size, so the pixel checks below compare the same
        // coordinates.
        assertEquals(source.getWidth(), result.getWidth());
        assertEquals(source.getHeight(), result.getHeight());
        // The placeholder frame is a disc: the centre is the frame's, a corner is still the photo's.
        assertFalse(source.getPixel(30, 40) == result.getPixel(30, 40));
        assertEquals(source.getPixel(0, 0), result.getPixel(0, 0));
    }
}
