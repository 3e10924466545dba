/*
 * Drives the crop dialog through the editor on the red/blue photo from halves(), and checks the
 * bitmap the editor holds after the dialog's save button. setUp builds a fresh editor and opens
 * the dialog under the tag "CropFragment". saved() clicks save and reads the editor's current
 * bitmap, so each test first changes the frame or turns the photo and then saves once. Pixel
 * colours at known spots show which part of the photo survived, and in which orientation.
 */
package cropper;

import static cropper.EditorDialogs.click;
import static cropper.EditorDialogs.editorWith;
import static cropper.EditorDialogs.halves;
import static cropper.EditorDialogs.idleFor;
import static cropper.EditorDialogs.open;
import static cropper.EditorDialogs.showing;
import static cropper.EditorDialogs.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import app.cropper.CropFragment;
import app.editor.adapter.ToolsAdapter;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The crop screen, opened from the editor's tool list on a 120x80 photo (red left half, blue right half). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropScreenTest {
    private PhotoEditorActivity editor;
    private Bitmap photo;
    /**
     * Reassigned when a test opens the crop screen a second time, because saving dismisses the
     * first dialog.
     */
    private CropFragment crop;

    @Before
    public void setUp() {
        photo = halves();
        editor = editorWith(photo);
        crop = open(editor, ToolsAdapter.CROP, "CropFragment");
    }

    /**
     * Must be the last dialog action on a given crop instance: the click saves and also dismisses
     * the dialog, as saveHandsTheCropToTheEditorAndCloses checks.
     */
    private Bitmap saved() {
        click(crop, R.id.imageViewSaveCrop);
        return editor.photoEditorView.getCurrentBitmap();
    }

    @Test
    public void aRatioFitsTheFrameAndFreeFreesIt() {
        tapRow(crop, R.id.recycler_view_ratio, 1); // 1:1
        tapRow(crop, R.id.recycler_view_ratio, 0); // Free
        // The 500 ms idle lets the frame finish re-fitting before save reads it.
        idleFor(500);
        // Picking 1:1 and then Free still saves the full 120x80 photo, so Free lifts the square
        // frame again.
        Bitmap whole = saved();
        assertEquals(120, whole.getWidth());
        assertEquals(80, whole.getHeight());

        // Save closed the first dialog, so the crop screen is opened again on the editor's current
        // image.
        crop = open(editor, ToolsAdapter.CROP, "CropFragment");
        tapRow(crop, R.id.recycler_view_ratio, 1); // 1:1
        idleFor(500);
        Bitmap square = saved();
        // The largest centred square on 120x80 is 80x80, covering photo columns 20..99; square x 5
        // is photo x 25 (red) and square x 75 is photo x 95 (blue).
        assertEquals(80, square.getWidth());
        assertEquals(80, square.getHeight());
        // The square is the centre of the photo: red on its left, blue on its right.
        assertEquals(0xFFFF0000, square.getPixel(5, 40));
        assertEquals(0xFF0000FF, square.getPixel(75, 40));
    }

    @Test
    public void rotateRightTurnsThePhoto() {
        click(crop, R.id.linearLayoutRotateRight);
        Bitmap turned = saved();
        // A quarter turn swaps the sides, so 120x80 becomes 80x120.
        assertEquals(80, turned.getWidth());
        assertEquals(120, turned.getHeight());
        // Turned clockwise, the red left half is on top.
        assertEquals(0xFFFF0000, turned.getPixel(40, 5));
        assertEquals(0xFF0000FF, turned.getPixel(40, 115));
    }

    @Test
    public void flipHorizontalMirrorsThePhoto() {
        click(crop, R.id.linearLayoutFlipH);
        Bitmap flipped = saved();
        // Mirroring sends x to 119 - x, so x 5 now shows photo x 114 (blue) and x 115 shows photo
        // x 4 (red).
        assertEquals(0xFF0000FF, flipped.getPixel(5, 40));
        assertEquals(0xFFFF0000, flipped.getPixel(115, 40));
    }

    @Test
    public void saveHandsTheCropToTheEditorAndCloses() {
        // Set beforehand so that the check below can see save reset currentTool to 1.
        editor.currentTool = ToolsAdapter.CROP;
        Bitmap result = saved();
        assertEquals(120, result.getWidth());
        // Save hands the editor a new bitmap, not the source object.
        assertNotSame(photo, result);
        assertEquals(1, editor.currentTool);
        assertFalse(showing(crop));
    }

    @Test
    public void closeLeavesThePhoto() {
        // A rotation before close shows that pending changes are dropped: the editor still holds
        // the very same photo object.
        click(crop, R.id.linearLayoutRotateLeft);
        click(crop, R.id.imageViewCloseCrop);
        assertFalse(showing(crop));
        assertSame(photo, editor.photoEditorView.getCurrentBitmap());
    }
}
