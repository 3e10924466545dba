/*
 * Tests PhotoEditorActivity as a whole: starting from a file path or from a handed-over bitmap,
 * the 1280-pixel cap, EXIF rotation of a picked JPEG, and adding tool results to the image history
 * with undo and redo. It also covers leaving through the exit dialog or back, saving to a file
 * that the share screen sends, and the stored keyboard height. Each test starts its own editor
 * through EditorScreen, so assertions can follow each step directly. startWithPathOf writes the
 * photo to a temporary PNG so that the path start reads a real file.
 */
package editor;

import static editor.EditorScreen.click;
import static editor.EditorScreen.halves;
import static editor.EditorScreen.openTool;
import static editor.EditorScreen.settle;
import static editor.EditorScreen.startWithBitmap;
import static editor.EditorScreen.startWithPath;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import app.cropper.TextEditorFragment;
import app.editor.adapter.ToolsAdapter;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.DripActivity;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;
import com.minebex.camera360.editor.activities.ShareActivity;

import java.io.File;
import java.io.FileOutputStream;

import common.BitmapHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The editor screen itself: opening a photo, tool results and the image history, exit, save and share, keyboard. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpenAndSaveTest {

    @Test
    @Config(shadows = DecodingMediaShadow.class)
    public void aPhotoPathOpensTheEditor() {
        PhotoEditorActivity editor = startWithPathOf(halves(300, 200)).get();
        Bitmap shown = editor.photoEditorView.getCurrentBitmap();
        assertEquals(300, shown.getWidth());
        assertEquals(200, shown.getHeight());
        // (10,100) lies in the red left half and (290,100) in the blue right half, so the pixels
        // come through unscaled and unchanged.
        assertEquals(0xFFFF0000, shown.getPixel(10, 100));
        assertEquals(0xFF0000FF, shown.getPixel(290, 100));
        // Opening a photo makes it the single entry in history.
        assertEquals(1, editor.photoEditorView.history.size());
        assertEquals(View.VISIBLE, editor.photoEditorView.getVisibility());
        assertEquals(View.GONE, editor.loadingLayout.getVisibility());
    }

    @Test
    public void aHandedOverBitmapIsCappedAt1280() {
        // 2000x1000 is scaled so that its longer side is 1280, giving 1000 * 1280 / 2000 = 640 for
        // the height.
        PhotoEditorActivity editor = startWithBitmap(halves(2000, 1000));
        Bitmap shown = editor.photoEditorView.getCurrentBitmap();
        assertEquals(1280, shown.getWidth());
        assertEquals(640, shown.getHeight());
        // Scaled x 1200 comes from about x 1875 in the source (1200 * 2000 / 1280), which is in
        // the blue half.
        assertEquals(0xFF0000FF, shown.getPixel(1200, 320));
    }

    @Test
    public void aPickedCameraJpegIsTurnedByExifAndCapped() throws Exception {
        // A 2000x1000 JPEG whose EXIF says "turn 90 degrees clockwise".
        File file = File.createTempFile("camera", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Saved at JPEG quality 95, so colours come back only near pure red and blue, hence
            // the tolerant check below.
            halves(2000, 1000).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        PhotoEditorActivity editor = startWithBitmap(halves(300, 200));
        // Request code 123 with a file Uri is handled as a picked photo.
        editor.onActivityResult(123, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
        Bitmap shown = editor.photoEditorView.getCurrentBitmap();
        // Turning 2000x1000 gives 1000x2000; capping the longer side at 1280 then gives a width of
        // 1000 * 1280 / 2000 = 640.
        assertEquals(640, shown.getWidth());
        assertEquals(1280, shown.getHeight());
        // Turned clockwise, the red left half is on top.
        assertTrue(Color.red(shown.getPixel(320, 100)) > 200 && Color.blue(shown.getPixel(320, 100)) < 60);

        // A picker that comes back without an image closes the editor.
        editor.onActivityResult(123, Activity.RESULT_CANCELED, null);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aToolResultIsAddedAndUndoRedoStepThroughTheImages() {
        Bitmap photo = halves(300, 200);
        PhotoEditorActivity editor = startWithBitmap(photo);
        // The drip effect opens its screen for result 900 with the current image.
        openTool(editor, ToolsAdapter.EFFECTS);
        // Row 0 of the effects list opens the drip screen.
        EditorScreen.tapRow(editor.toolsEffectRecycler, 0);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(DripActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(900, started.requestCode);
        // The current photo is handed over through DripActivity's static sourceBitmap field.
        assertSame(photo, DripActivity.sourceBitmap);

        Bitmap dripped = halves(200, 300);
        BitmapHolder.bitmap = dripped;
        // The result comes back through BitmapHolder plus MESSAGE "done", the same hand-off that
        // startWithBitmap uses.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("MESSAGE", "done"));
        settle();
        // The 200x300 result is under the cap, so it is shown as the very same object.
        assertSame(dripped, editor.photoEditorView.getCurrentBitmap());

        click(editor, R.id.imageViewUndo);
        assertSame(photo, editor.photoEditorView.getCurrentBitmap());
        // A second undo at the first image stays there, and redo steps forward again.
        click(editor, R.id.imageViewUndo);
        assertSame(photo, editor.photoEditorView.getCurrentBitmap());
        click(editor, R.id.imageViewRedo);
        assertSame(dripped, editor.photoEditorView.getCurrentBitmap());

        // A new image after an undo takes the place of the undone one.
        click(editor, R.id.imageViewUndo);
        Bitmap framed = halves(100, 100);
        BitmapHolder.bitmap = framed;
        // Calling onActivityResult directly with request code 900 acts the same as a delivered
        // result.
        editor.onActivityResult(900, Activity.RESULT_OK, new Intent().putExtra("MESSAGE", "done"));
        settle();
        // The undone dripped image is dropped, so history holds only photo and then framed.
        assertEquals(java.util.Arrays.asList(photo, framed), editor.photoEditorView.history);
    }

    @Test
    public void exitAsksFirstThenCancelStaysAndDiscardLeaves() {
        PhotoEditorActivity editor = startWithBitmap(halves(300, 200));
        click(editor, R.id.image_view_exit);
        // The exit button shows a confirm dialog: cancel dismisses it and keeps the editor open,
        // while discard finishes the editor.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.textViewCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());

        click(editor, R.id.image_view_exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewDiscard).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backClosesTheOpenToolFirstThenAsksToLeave() {
        PhotoEditorActivity editor = startWithBitmap(halves(300, 200));
        openTool(editor, ToolsAdapter.ADJUST);
        assertEquals(View.VISIBLE, editor.adjustLayout.getVisibility());
        // With the adjust panel open, back hides the panel, brings back the tool row and save
        // controls, and resets currentTool to 1, without showing the exit dialog.
        editor.onBackPressed();
        settle();
        assertEquals(View.GONE, editor.adjustLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.toolsRecycler.getVisibility());
        assertEquals(View.VISIBLE, editor.saveControlLayout.getVisibility());
        assertEquals(1, editor.currentTool);
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // With no tool open, back shows the exit dialog but does not finish the editor yet.
        editor.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void saveWritesTheImageAndTheShareScreenSharesIt() {
        PhotoEditorActivity editor = startWithBitmap(halves(300, 200));
        // No ad loads here, so the save runs at once.
        click(editor, R.id.imageViewSaveFinal);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra("path");
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(300, saved.getWidth());
        // Read back from disk, the file has full size and red on the left.
        assertEquals(0xFFFF0000, saved.getPixel(10, 100));

        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertNotNull(((ImageView) screen.findViewById(R.id.image_view_share_preview)).getDrawable());
        // Share starts a chooser that wraps ACTION_SEND, whose stream is a content Uri ending in
        // the saved file's name.
        screen.findViewById(R.id.text_view_share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(new File(path).getName(), stream.getLastPathSegment());
    }

    @Test
    public void keyboardHeightIsStoredAndLiftsTheTextTools() {
        ActivityController<PhotoEditorActivity> controller = startWithPathOf(halves(300, 200));
        PhotoEditorActivity editor = controller.get();
        // Resumed, the editor shows its keyboard-measuring popup; paused, it takes it down.
        assertTrue(editor.keyboardPopup.isShowing());
        SharedPreferences prefs = editor.getSharedPreferences("APP_EDITOR", Context.MODE_PRIVATE);
        // The stored value is 0, not the -1 default, so a height was written when the editor
        // started, before any measurement.
        assertEquals(0, prefs.getInt("height_of_keyboard", -1));

        openTool(editor, ToolsAdapter.TEXT);
        TextEditorFragment text = editor.textFragmentHolder;
        // With the keyboard closed the popup reports minus the notch.
        editor.keyboardPopup.callbacks.get(0).onKeyboardHeightChanged(-24);
        assertEquals(24, prefs.getInt("height_of_notch", -1));
        editor.keyboardPopup.callbacks.get(0).onKeyboardHeightChanged(800);
        settle();
        // The stored height adds the notch, 800 + 24 = 824, and the text tools' bottom margin is
        // lifted by the same amount.
        assertEquals(824, prefs.getInt("height_of_keyboard", -1));
        assertEquals(824, ((android.view.ViewGroup.MarginLayoutParams) text.editToolsLayout.getLayoutParams()).bottomMargin);

        controller.pause();
        assertFalse(editor.keyboardPopup.isShowing());
    }

    private static ActivityController<PhotoEditorActivity> startWithPathOf(Bitmap photo) {
        // Turns an IOException into an AssertionError so callers need no throws clause.
        try {
            File file = File.createTempFile("photo", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the exact pixel checks after loading hold.
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return startWithPath(file);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
