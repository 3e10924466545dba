/*
 * Helpers shared by the dialog tests: build the two-colour photo, start PhotoEditorActivity the
 * way a tool screen returns to it, open a tool's dialog by tag, and press views or list rows
 * inside that dialog. Every action ends by idling the main looper, because AsyncTask results and
 * posted view work arrive there, so tests can assert right after each call. editorWith must run
 * before open, and open before click, tapRow or showing.
 */
package cropper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.minebex.camera360.editor.activities.PhotoEditorActivity;

import common.BitmapHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Opens the editor with a photo as the app does, and drives the dialogs it shows. */
final class EditorDialogs {
    private EditorDialogs() {
    }

    /** A 120x80 photo: left half red, right half blue. */
    static Bitmap halves() {
        // eraseColor makes the whole bitmap red; the loop then repaints columns 60..119 blue, so x
        // < 60 stays red.
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFFF0000);
        for (int y = 0; y < 80; y++) {
            for (int x = 60; x < 120; x++) {
                photo.setPixel(x, y, 0xFF0000FF);
            }
        }
        return photo;
    }

    /** The editor started from a tool screen's "done" hand-off, its photo loaded. */
    static PhotoEditorActivity editorWith(Bitmap photo) {
        // Background work of the AsyncTasks runs at once; their results come on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The photo goes through the static BitmapHolder, alongside the MESSAGE "done" extra that
        // marks a tool screen's hand-off.
        BitmapHolder.bitmap = photo;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class).putExtra("MESSAGE", "done");
        // setup() runs create, start and resume; idle then delivers the posted loading results, so
        // the photo is in place when this returns.
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets animations (the crop frame's re-fit) run to their end. */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Opens a tool as the tool list does, and returns the dialog it shows under the tag. */
    @SuppressWarnings("unchecked")
    static <T extends DialogFragment> T open(PhotoEditorActivity editor, int tool, String tag) {
        // The dialog is committed asynchronously, so the looper is idled before the lookup. An
        // unknown tag gives null, and because the cast is unchecked, a wrong type fails only where
        // the caller uses it.
        editor.onToolSelected(tool);
        idle();
        return (T) editor.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void click(DialogFragment dialog, int id) {
        // Searches the dialog's own window rather than the activity; a dismissed dialog or a
        // missing id fails here with a NullPointerException.
        dialog.getDialog().findViewById(id).performClick();
        idle();
    }

    /** Taps row `position` of a list inside the dialog. */
    static void tapRow(DialogFragment dialog, int recyclerId, int position) {
        RecyclerView list = dialog.getDialog().findViewById(recyclerId);
        // Forced visible first, because a hidden list lays out no rows and the holder lookup below
        // would then find nothing.
        list.setVisibility(View.VISIBLE);
        idle();
        // Scrolling and then idling lets the row be bound before its view holder is fetched.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** A finger stroke from (x0, y) to (x1, y). */
    static void stroke(View view, float x0, float x1, float y) {
        // Event times run from 0 to 30 ms, with one move at the midpoint: for x0 = 0 and x1 = 120,
        // it passes x = 60. The events are not recycled.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x1, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x1, y, 0));
    }

    static boolean showing(DialogFragment dialog) {
        // False once the dialog has been dismissed, or when the fragment has no dialog at all.
        return dialog.getDialog() != null && dialog.getDialog().isShowing();
    }
}
