/*
 * Checks the mosaic dialog against a checkerboard whose neighbouring pixels alternate black and
 * white, so any averaging of pixels shows up as a changed value. setUp opens the dialog under
 * "MosaicFragment" and keeps its MosaicView as brush. strokeAcrossTheMiddle draws one horizontal
 * stroke across the brush view's full width. Tests read the view's strokes, undoStack, redoStack
 * and brushSize, the dialog's backgroundBitmap, and, after save or close, the editor's current
 * bitmap.
 */
package cropper;

import static cropper.EditorDialogs.click;
import static cropper.EditorDialogs.editorWith;
import static cropper.EditorDialogs.open;
import static cropper.EditorDialogs.showing;
import static cropper.EditorDialogs.stroke;
import static cropper.EditorDialogs.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import app.cropper.MosaicDialog;
import app.editor.adapter.ToolsAdapter;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.Editor.MosaicView;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The mosaic screen, opened by the editor's mosaic tool on a 1-pixel black/white checkerboard. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MosaicScreenTest {
    private PhotoEditorActivity editor;
    private Bitmap photo;
    private MosaicDialog mosaic;
    private MosaicView brush;

    @Before
    public void setUp() {
        photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 80; y++) {
            for (int x = 0; x < 120; x++) {
                // Pixels where (x + y) is even are black and odd ones white; for example (60,40)
                // is black and (61,40) white, so no two side-by-side pixels match.
                photo.setPixel(x, y, (x + y) % 2 == 0 ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        editor = editorWith(photo);
        mosaic = open(editor, ToolsAdapter.MOSAIC, "MosaicFragment");
        brush = mosaic.mosaicView;
    }

    private void strokeAcrossTheMiddle() {
        // Uses the view's laid-out size, so the stroke spans the full width at mid height whatever
        // size the view measures.
        stroke(brush, 0, brush.getWidth(), brush.getHeight() / 2f);
    }

    @Test
    public void aStrokeIsRecorded() {
        strokeAcrossTheMiddle();
        assertEquals(1, brush.strokes.size());
        // One stroke adds exactly one entry to the drawn strokes and one to the undo stack.
        assertEquals(1, brush.undoStack.size());
    }

    @Test
    public void undoAndRedoMoveTheStroke() {
        strokeAcrossTheMiddle();
        // Undo moves the stroke from strokes to redoStack; redo moves it back and empties
        // redoStack.
        click(mosaic, R.id.imageViewUndo);
        assertEquals(0, brush.strokes.size());
        assertEquals(1, brush.redoStack.size());
        click(mosaic, R.id.imageViewRedo);
        assertEquals(1, brush.strokes.size());
        assertEquals(0, brush.redoStack.size());
    }

    @Test
    public void sizeAndDrawStyleShapeTheNextStroke() {
        ((android.widget.SeekBar) mosaic.getDialog().findViewById(R.id.seekbarMoasic)).setProgress(50);
        // Progress 50 gives brushSize 65, and the next stroke's paint width takes that same value.
        assertEquals(65, brush.brushSize);
        // Row 1 of the style list switches the brush from laying down mosaic to painting the photo
        // back.
        tapRow(mosaic, R.id.recyclerViewMoasic, 1); // paints the photo back
        strokeAcrossTheMiddle();
        assertEquals(65f, brush.strokes.peek().paint.getStrokeWidth(), 0f);
        // The mosaic background's red at (60,40) is read before save and serves as the baseline
        // for the saved pixel.
        int mosaicRed = android.graphics.Color.red(mosaic.backgroundBitmap.getPixel(60, 40));
        click(mosaic, R.id.imageViewSaveMosaic);
        // The stroke paints the photo back over the mosaic: the pixel stays nearer the photo's.
        int photoRed = android.graphics.Color.red(photo.getPixel(60, 40));
        int red = android.graphics.Color.red(editor.photoEditorView.getCurrentBitmap().getPixel(60, 40));
        // Passes when the saved pixel's red is closer to the photo's red than the mosaic's red is.
        assertTrue(Math.abs(red - photoRed) < Math.abs(mosaicRed - photoRed));
    }

    @Test
    public void closeLeavesThePhoto() {
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        strokeAcrossTheMiddle();
        click(mosaic, R.id.imageViewCloseMosaic);
        assertFalse(showing(mosaic));
        // After close the stroke is dropped, and the editor shows the same bitmap it had before.
        assertEquals(before, editor.photoEditorView.getCurrentBitmap());
    }

    @Test
    public void saveShowsTheMosaicUnderTheStroke() {
        strokeAcrossTheMiddle();
        click(mosaic, R.id.imageViewSaveMosaic);
        assertFalse(showing(mosaic));
        Bitmap result = editor.photoEditorView.getCurrentBitmap();
        assertEquals(120, result.getWidth());
        // Save puts the editor back to currentTool 1.
        assertEquals(1, editor.currentTool);
        // Under the stroke the checkerboard is averaged into blocks; far from it, it is intact.
        assertNotEquals(photo.getPixel(60, 40), result.getPixel(60, 40));
        assertEquals(photo.getPixel(60, 2), result.getPixel(60, 2));
        assertEquals(photo.getPixel(61, 2), result.getPixel(61, 2));
    }
}
