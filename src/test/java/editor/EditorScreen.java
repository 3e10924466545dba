/*
 * Helpers for tests of the editor activity itself. They make a two-colour photo of any size, start
 * PhotoEditorActivity either from a file path or from a bitmap handed over in BitmapHolder, and
 * press views, list rows and touch paths. Both starts make AsyncTask work run inline and then
 * settle, which advances the main looper clock 400 ms so that posted work, including a 300 ms
 * delayed refresh, has run. Every press ends with settle for the same reason.
 */
package editor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minebex.camera360.editor.activities.PhotoEditorActivity;

import java.io.File;
import java.time.Duration;

import common.BitmapHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the editor as the app does and presses what a user presses. */
final class EditorScreen {
    private EditorScreen() {
    }

    /** A photo of the given size: left half red, right half blue. */
    static Bitmap halves(int width, int height) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Columns from width / 2 onward are blue; for an odd width such as 5, columns 2..4 are
        // blue and 0..1 red.
        photo.eraseColor(0xFFFF0000);
        for (int y = 0; y < height; y++) {
            for (int x = width / 2; x < width; x++) {
                photo.setPixel(x, y, 0xFF0000FF);
            }
        }
        return photo;
    }

    /** As home starts it: extra SELECTED_PHOTOS = the path of the photo file. */
    static ActivityController<PhotoEditorActivity> startWithPath(File file) {
        // Runs AsyncTask background work inline on the calling thread; results still arrive
        // through the main looper, so settle is needed afterwards.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                .putExtra("SELECTED_PHOTOS", file.getAbsolutePath());
        // Returns the controller rather than the activity, so that a test can still drive
        // lifecycle steps such as pause.
        ActivityController<PhotoEditorActivity> controller = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup();
        settle();
        return controller;
    }

    /** As a tool screen hands over: MESSAGE "done" with the image in BitmapHolder. */
    static PhotoEditorActivity startWithBitmap(Bitmap photo) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        BitmapHolder.bitmap = photo;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class).putExtra("MESSAGE", "done");
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        settle();
        return editor;
    }

    /** Runs what is posted, including the 300 ms refresh. */
    static void settle() {
        // Advances the fake clock 400 ms, past the 300 ms delay, and runs everything that falls
        // due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    static void click(PhotoEditorActivity editor, int id) {
        editor.findViewById(id).performClick();
        settle();
    }

    /** Taps row `position` of a horizontal list. */
    static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** Taps the main-row tool with the given ToolsAdapter id. */
    static void openTool(PhotoEditorActivity editor, int toolId) {
        RecyclerView tools = editor.toolsRecycler;
        // Finds the row by toolId rather than by position, so row order does not matter; when no
        // row has the id, it fails with an AssertionError.
        for (int i = 0; i < editor.toolsAdapter.items.size(); i++) {
            if (editor.toolsAdapter.items.get(i).toolId == toolId) {
                tapRow(tools, i);
                return;
            }
        }
        throw new AssertionError("no tool " + toolId);
    }

    static void touch(View view, int action, float x, float y) {
        // Each event takes the current uptime as both down time and event time, and is recycled
        // once dispatched.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger drag from (x0, y0) to (x1, y1). */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        // One move at the midpoint: a drag from (0,0) to (100,50) passes through (50,25).
        touch(view, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
        settle();
    }
}
