/*
 * Robolectric tests that drive PhotoEditorActivity's main tool row through the static helpers of
 * EditorScreen. Each test opens one tool with openTool, acts on it with clicks, drags, touches and
 * row taps, then reads the activity's public fields, its views and the brush and sticker objects.
 * It checks visibility, state and the pixels of the bitmap left as the current image. setUp builds
 * a fresh bitmap and activity before every test, so no state carries between tests, and native
 * graphics mode makes Bitmap drawing yield real pixels that the colour assertions can read.
 */
package editor;

import static editor.EditorScreen.click;
import static editor.EditorScreen.drag;
import static editor.EditorScreen.halves;
import static editor.EditorScreen.openTool;
import static editor.EditorScreen.settle;
import static editor.EditorScreen.startWithBitmap;
import static editor.EditorScreen.tapRow;
import static editor.EditorScreen.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.editor.adapter.AdjustAdapter;
import app.editor.adapter.ToolsAdapter;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.Editor.BrushEditorView;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;

import sticker.TextSticker;
import editordialogs.SplashDialog;
import editordialogs.SquareDialog;
import filters.FilterConfigs;
import sticker.Sticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The main tool row on a 300x200 photo (red left half, blue right half). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolRowTest {
    private PhotoEditorActivity editor;
    private Bitmap photo;

    @Before
    public void setUp() {
        // The original bitmap is kept so that later assertions can test by identity whether a save
        // replaced it (assertNotSame) or left it as the current image (assertSame).
        photo = halves(300, 200);
        editor = startWithBitmap(photo);
    }

    private String previewConfig() {
        // Reads the private filterConfig field of the GL surface by reflection. The filter and
        // adjust tests compare it with the chosen config while previewing, and expect it reset
        // after saving.
        return ReflectionHelpers.getField(editor.photoEditorView.getGLSurfaceView(), "filterConfig");
    }

    /** The image pixel under view point (x, y) of the photo view. */
    private int pixelAt(Bitmap image, float x, float y) {
        // Only widths are used, so the image is taken to fill the view with the same aspect ratio.
        // For a view 600 wide and the 300-wide photo, scale is 0.5, and view point (150, 100)
        // reads image pixel (75, 50); the int casts truncate.
        float scale = image.getWidth() / (float) editor.photoEditorView.getWidth();
        return image.getPixel((int) (x * scale), (int) (y * scale));
    }

    @Test
    public void paintDrawsAStrokeThatSaveFlattensIntoTheImage() {
        openTool(editor, ToolsAdapter.PAINT);
        assertEquals(View.VISIBLE, editor.paintLayout.getVisibility());
        assertEquals(View.GONE, editor.saveControlLayout.getVisibility());
        View view = editor.photoEditorView;
        float w = view.getWidth();
        float h = view.getHeight();
        // The brush starts in the slider's first colour, white.
        drag(view, 5, h / 2, w - 5, h / 2);
        // One drag leaves exactly one entry on the brush's undo stack.
        assertEquals(1, editor.editorManager.brushView.undoStack.size());

        // Saving flattens the strokes into a new bitmap, which replaces the original as the
        // current image.
        click(editor, R.id.imageViewSavePaint);
        Bitmap saved = editor.photoEditorView.getCurrentBitmap();
        assertNotSame(photo, saved);
        // The point (w/4, h/2) lies on the horizontal stroke inside the red half, so it must read
        // white. Five pixels from the top is off the stroke and keeps the photo's red.
        assertEquals(0xFFFFFFFF, pixelAt(saved, w / 4, h / 2));
        assertEquals(0xFFFF0000, pixelAt(saved, w / 4, 5));
        // After flattening, the brush holds no strokes, the paint panel is gone and the tool row
        // is back. The same currentTool value, 1, is checked after every tool that returns to the
        // row.
        assertTrue(editor.editorManager.brushView.strokes.isEmpty());
        assertEquals(View.GONE, editor.paintLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.toolsRecycler.getVisibility());
        assertEquals(1, editor.currentTool);
    }

    @Test
    public void neonStrokesAndTheEraserClearingThem() {
        openTool(editor, ToolsAdapter.PAINT);
        BrushEditorView brush = editor.editorManager.brushView;
        View view = editor.photoEditorView;
        float w = view.getWidth();
        float h = view.getHeight();
        // The neon button moves both the editor's toolMode and the brush's drawMode to 2.
        click(editor, R.id.linearLayoutNeon);
        assertEquals(2, editor.toolMode);
        assertEquals(2, brush.drawMode);
        drag(view, 5, h / 2, w - 5, h / 2);
        // Neon is a coloured glow under a white core.
        assertEquals(2, brush.undoStack.peek().size());

        // The eraser button swaps the colour panel for the eraser panel and puts the brush in
        // eraser mode.
        click(editor, R.id.linearLayoutEraserBtn);
        assertEquals(View.VISIBLE, editor.eraserLayout.getVisibility());
        assertEquals(View.GONE, editor.colorLayout.getVisibility());
        assertTrue(brush.eraserMode);
        // Eraser progress maps to eraser size one to one (60 gives 60), unlike the brush size bar
        // in the next test.
        editor.eraserSizeSeekBar.setProgress(60);
        assertEquals(60f, brush.eraserSize, 0f);
        assertEquals("60", editor.eraserValueText.getText().toString());
        // A vertical eraser pass at x = w/4 crosses the neon stroke at (w/4, h/2), the point
        // checked below.
        drag(view, w / 4, 5, w / 4, h - 5);

        click(editor, R.id.imageViewSavePaint);
        Bitmap saved = editor.photoEditorView.getCurrentBitmap();
        // Erased where the eraser crossed the stroke, white core elsewhere on it.
        assertEquals(0xFFFF0000, pixelAt(saved, w / 4, h / 2));
        // At 3w/4 the stroke lies in the blue half, yet the pixel reads white, so the core covers
        // the photo there.
        assertEquals(0xFFFFFFFF, pixelAt(saved, 3 * w / 4, h / 2));
    }

    @Test
    public void strokeUndoRedoAndBrushColourAndSize() {
        openTool(editor, ToolsAdapter.PAINT);
        BrushEditorView brush = editor.editorManager.brushView;
        View view = editor.photoEditorView;
        float w = view.getWidth();
        // A colour picked on the slider becomes the brush colour; the size bar adds 10.
        View slider = editor.findViewById(R.id.color_slider);
        // A DOWN and UP at one third of the slider's width pick a colour there, which must differ
        // from the starting white.
        touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth() / 3f, slider.getHeight() / 2f);
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth() / 3f, slider.getHeight() / 2f);
        assertNotEquals(0xFFFFFFFF, brush.brushColor);
        // Progress 40 gives brush size 50 while the label still shows the raw 40.
        editor.brushSizeSeekBar.setProgress(40);
        assertEquals(50f, brush.brushSize, 0f);
        assertEquals("40", editor.sizeValueText.getText().toString());

        // The colour picker opens on #0090FF; OK hands it to the brush.
        click(editor, R.id.imageViewColorPicker);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the dialog's button callback and any posted work reach the brush before its colour
        // is read.
        settle();
        assertEquals(0xFF0090FF, brush.brushColor);

        // Two separate drags at y = 20 and y = 60 give two strokes for undo and redo to move
        // between.
        drag(view, 5, 20, w - 5, 20);
        drag(view, 5, 60, w - 5, 60);
        assertEquals(2, brush.strokes.size());
        // Undo moves the last stroke onto the redo stack. Redo brings it back, so the undo stack
        // again holds both.
        click(editor, R.id.imageViewPaintUndo);
        assertEquals(1, brush.strokes.size());
        assertEquals(1, brush.redoStack.size());
        click(editor, R.id.imageViewPaintRedo);
        assertEquals(2, brush.strokes.size());
        assertEquals(2, brush.undoStack.size());

        // Closing paint drops the unsaved strokes and keeps the image.
        click(editor, R.id.imageViewClosePaint);
        assertTrue(brush.strokes.isEmpty());
        assertSame(photo, editor.photoEditorView.getCurrentBitmap());
        // Closing also ends the brush's active state, beyond discarding its strokes.
        assertFalse(brush.brushActive);
    }

    @Test
    public void filterPreviewIntensityCompareAndSave() {
        openTool(editor, ToolsAdapter.FILTER);
        assertEquals(View.VISIBLE, editor.filterLayout.getVisibility());
        // One row per entry of FilterConfigs.FILTERS, and the intensity bar opens at 100.
        assertEquals(FilterConfigs.FILTERS.length, editor.filterRecycler.getAdapter().getItemCount());
        assertEquals(100, editor.filterSeekBar.getProgress());

        // Tapping row 13 previews that filter's config and sets the intensity p to 0.5, whatever
        // the bar shows. Moving the bar afterwards sets p to progress / 100, so 80 gives 0.8.
        tapRow(editor.filterRecycler, 13);
        assertEquals(FilterConfigs.FILTERS[13].config, previewConfig());
        assertEquals(0.5f, editor.photoEditorView.getGLSurfaceView().p, 0f);
        editor.filterSeekBar.setProgress(80);
        assertEquals(0.8f, editor.photoEditorView.getGLSurfaceView().p, 0.001f);

        // Holding compare hides the preview; letting go shows it again.
        touch(editor.compareFilterView, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(0f, editor.photoEditorView.getGLSurfaceView().getAlpha(), 0f);
        touch(editor.compareFilterView, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(1f, editor.photoEditorView.getGLSurfaceView().getAlpha(), 0f);

        // Saving adds one entry to the history, clears the preview config and hides both the
        // filter panel and the loading overlay by the time the click returns.
        click(editor, R.id.image_view_save_filter);
        assertEquals(2, editor.photoEditorView.history.size());
        assertEquals("", previewConfig());
        assertEquals(View.GONE, editor.filterLayout.getVisibility());
        assertEquals(View.GONE, editor.loadingLayout.getVisibility());
    }

    @Test
    public void adjustSetsTheChainAndTheSliderMovesTheChosenEntry() {
        openTool(editor, ToolsAdapter.ADJUST);
        // On opening, the preview runs the adapter's default parameter chain, and the bar starts
        // at its midpoint, 50.
        assertEquals(editor.adjustAdapter.defaultParams, previewConfig());
        assertEquals(View.VISIBLE, editor.compareAdjustView.getVisibility());
        assertEquals(50, editor.adjustSeekBar.getProgress());

        tapRow(editor.adjustRecycler, 3); // hue: -2 .. 0 .. 2
        AdjustAdapter.AdjustItem hue = editor.adjustAdapter.items.get(3);
        // Progress 75 stores 0.75 on the hue item. p reads 1.0, which matches spreading 0.75 over
        // the -2 .. 2 range: -2 + 0.75 × 4 = 1.0.
        editor.adjustSeekBar.setProgress(75);
        assertEquals(0.75f, hue.progress, 0.001f);
        assertEquals(1.0f, editor.photoEditorView.getGLSurfaceView().p, 0.001f);
        // Back on hue later, the slider shows where it was left.
        tapRow(editor.adjustRecycler, 0);
        assertEquals(50, editor.adjustSeekBar.getProgress());
        tapRow(editor.adjustRecycler, 3);
        assertEquals(75, editor.adjustSeekBar.getProgress());

        // Saving commits the chain as one history step and clears the preview config.
        click(editor, R.id.image_view_save_adjust);
        assertEquals(2, editor.photoEditorView.history.size());
        assertEquals("", previewConfig());
        // Reopened, the chain is neutral again and so is hue's bar.
        openTool(editor, ToolsAdapter.ADJUST);
        assertEquals(50, editor.adjustSeekBar.getProgress());
        assertEquals(0.5f, hue.progress, 0.001f);
    }

    private RecyclerView stickerPage() {
        // The recycler is taken from the pager's first child page, which holds the first sticker
        // set.
        ViewPager pager = editor.findViewById(R.id.sticker_viewpaper);
        return (RecyclerView) pager.getChildAt(0).findViewById(R.id.recycler_view_sticker);
    }

    @Test
    public void stickersAreAddedFadedAndFlattenedOnSave() {
        openTool(editor, ToolsAdapter.STICKER);
        assertEquals(View.VISIBLE, editor.stickerListWrapper.getVisibility());
        // Picking a sticker adds it to the photo view, hides the list and shows the add button for
        // picking more.
        tapRow(stickerPage(), 0);
        assertEquals(1, editor.photoEditorView.getStickers().size());
        assertEquals(View.GONE, editor.stickerListWrapper.getVisibility());
        assertEquals(View.VISIBLE, editor.addStickerButton.getVisibility());

        Sticker sticker = editor.photoEditorView.getCurrentSticker();
        // Alpha progress is copied straight onto the selected sticker, so 100 gives alpha 100.
        editor.stickerAlphaSeekBar.setProgress(100);
        assertEquals(100, sticker.alpha);

        click(editor, R.id.imageViewAddSticker);
        assertEquals(View.VISIBLE, editor.stickerListWrapper.getVisibility());
        tapRow(stickerPage(), 1);
        assertEquals(2, editor.photoEditorView.getStickers().size());

        // The same view point is read from the untouched photo and from the saved image. A
        // different pixel shows that the sticker was drawn into the image, not only shown over it.
        PointF centre = sticker.getMappedCenter();
        int before = pixelAt(photo, centre.x, centre.y);
        click(editor, R.id.saveSticker);
        Bitmap saved = editor.photoEditorView.getCurrentBitmap();
        assertNotEquals(before, pixelAt(saved, centre.x, centre.y));
        assertTrue(editor.photoEditorView.getStickers().isEmpty());
        assertEquals(View.GONE, editor.stickerLayout.getVisibility());

        // Opened again, the list shows once more.
        openTool(editor, ToolsAdapter.STICKER);
        assertEquals(View.VISIBLE, editor.stickerListWrapper.getVisibility());
    }

    /** Taps the icon on corner c (0 top-left, 1 top-right, 2 bottom-left) of the selected sticker. */
    private void tapIcon(Sticker sticker, int corner) {
        // getMappedPoints holds x, y pairs in corner order, so corner c sits at indexes 2c and 2c
        // + 1. For example, corner 1 reads p[2], p[3].
        float[] p = sticker.getMappedPoints();
        touch(editor.photoEditorView, MotionEvent.ACTION_DOWN, p[corner * 2], p[corner * 2 + 1]);
        touch(editor.photoEditorView, MotionEvent.ACTION_UP, p[corner * 2], p[corner * 2 + 1]);
        settle();
    }

    @Test
    public void aStickerIsSelectedMovedFlippedCentredAndDeletedByTouch() {
        openTool(editor, ToolsAdapter.STICKER);
        tapRow(stickerPage(), 0);
        Sticker first = editor.photoEditorView.getCurrentSticker();
        PointF start = first.getMappedCenter();
        // A drag that starts on the sticker's centre moves it by (-100, +10), to within one pixel.
        drag(editor.photoEditorView, start.x, start.y, start.x - 100, start.y + 10);
        PointF moved = first.getMappedCenter();
        assertEquals(start.x - 100, moved.x, 1f);
        assertEquals(start.y + 10, moved.y, 1f);

        click(editor, R.id.imageViewAddSticker);
        tapRow(stickerPage(), 1);
        Sticker second = editor.photoEditorView.getCurrentSticker();
        assertNotSame(first, second);
        // A tap on the first sticker selects it again.
        touch(editor.photoEditorView, MotionEvent.ACTION_DOWN, moved.x, moved.y);
        touch(editor.photoEditorView, MotionEvent.ACTION_UP, moved.x, moved.y);
        assertSame(first, editor.photoEditorView.getCurrentSticker());
        // Dragging the right-bottom icon (ZOOM) away from the centre scales the sticker up.
        float[] p = first.getMappedPoints();
        // Indexes 6 and 7 are the fourth corner pair, where the drag starts.
        drag(editor.photoEditorView, p[6], p[7], p[6] + 30, p[7] + 30);
        float[] q = first.getMappedPoints();
        // Compares the length of the top edge, corner 0 to corner 1, before and after the drag.
        assertTrue(Math.hypot(q[2] - q[0], q[3] - q[1]) > Math.hypot(p[2] - p[0], p[3] - p[1]));

        tapIcon(first, 1); // FLIP
        assertTrue(first.flipped);
        tapIcon(first, 2); // ALIGN_HORIZONTALLY
        // Centring moves x to half the view's width and leaves y at the height set by the earlier
        // drag.
        assertEquals(editor.photoEditorView.getWidth() / 2f, first.getMappedCenter().x, 1f);
        assertEquals(start.y + 10, first.getMappedCenter().y, 1f);
        tapIcon(first, 0); // REMOVE
        assertEquals(1, editor.photoEditorView.getStickers().size());
        // Removing the first sticker leaves the second as the only one.
        assertSame(second, editor.photoEditorView.getStickers().get(0));
    }

    @Test
    public void textIsAddedAsAStickerAndFlattenedOnSave() {
        openTool(editor, ToolsAdapter.TEXT);
        assertEquals(View.VISIBLE, editor.textLayout.getVisibility());
        // The text is typed into the dialog's field and saved with its own save button. settle
        // runs the posted callbacks between steps.
        editor.textFragmentHolder.editText.setText("Hello");
        settle();
        editor.textFragmentHolder.getDialog().findViewById(R.id.image_view_save_change).performClick();
        settle();
        assertEquals(1, editor.photoEditorView.getStickers().size());
        // The EDIT icon (right-top on text) reopens the editor on the sticker's style; saving replaces the sticker.
        TextSticker text = (TextSticker) editor.photoEditorView.getStickers().get(0);
        tapIcon(text, 1);
        assertSame(text.textStyle, editor.textFragmentHolder.textStyle);
        editor.textFragmentHolder.editText.setText("Bye");
        settle();
        editor.textFragmentHolder.getDialog().findViewById(R.id.image_view_save_change).performClick();
        settle();
        assertEquals(1, editor.photoEditorView.getStickers().size());
        // Saving an edit puts a new sticker object in place of the old one while the count stays
        // at one.
        assertNotSame(text, editor.photoEditorView.getStickers().get(0));
        // Emptying the text cancels the edit, and the sticker hidden for it shows again.
        Sticker edited = editor.photoEditorView.getStickers().get(0);
        tapIcon(edited, 1);
        // Opening the editor on a sticker hides that sticker while it is being edited.
        assertFalse(edited.visible);
        editor.textFragmentHolder.editText.setText("");
        settle();
        editor.textFragmentHolder.getDialog().findViewById(R.id.image_view_save_change).performClick();
        settle();
        assertTrue(edited.visible);

        // Saving the text tool flattens the stickers into a new image as one history step and
        // empties the sticker list.
        click(editor, R.id.image_view_save_text);
        assertEquals(2, editor.photoEditorView.history.size());
        assertNotSame(photo, editor.photoEditorView.getCurrentBitmap());
        assertTrue(editor.photoEditorView.getStickers().isEmpty());
        assertEquals(View.GONE, editor.textLayout.getVisibility());
        assertEquals(1, editor.currentTool);
    }

    @Test
    public void squareFitsThePhotoOverItsBlurredCopy() {
        openTool(editor, ToolsAdapter.SQUARE);
        // The square tool opens as a dialog fragment found by its tag. Its own save button writes
        // the result back to the editor.
        SquareDialog square = (SquareDialog) editor.getSupportFragmentManager().findFragmentByTag("SquareFragment");
        square.getDialog().findViewById(R.id.imageViewSaveSquare).performClick();
        settle();
        Bitmap result = editor.photoEditorView.getCurrentBitmap();
        // The 300x200 photo gives a 300x300 square. Row 150 is the centre row of the square, so it
        // lies in the photo band and reads red at x = 10 and blue at x = 290.
        assertEquals(300, result.getWidth());
        assertEquals(300, result.getHeight());
        // The photo sits in the middle band; above it is the blurred copy.
        assertEquals(0xFFFF0000, result.getPixel(10, 150));
        assertEquals(0xFF0000FF, result.getPixel(290, 150));
        // Shifting right by 24 without sign extension leaves only the alpha byte. Non-zero alpha
        // at (150, 10) shows that the area above the band is filled.
        assertNotEquals(0, result.getPixel(150, 10) >>> 24);
        assertEquals(1, editor.currentTool);
    }

    @Test
    public void colourSplashBrushesTheOriginalBackOverTheGreyCopy() {
        openTool(editor, ToolsAdapter.SPLASH);
        SplashDialog splash = (SplashDialog) editor.getSupportFragmentManager().findFragmentByTag("SplashFragment");
        // The stand-in renderer hands the image back unfiltered, so grey it here to see the brush.
        splash.splashView.resultBitmap.eraseColor(0xFF808080);
        View view = splash.splashView;
        // A horizontal drag across the middle of the splash view paints the original back along
        // that line.
        drag(view, 5, view.getHeight() / 2f, view.getWidth() - 5, view.getHeight() / 2f);
        splash.getDialog().findViewById(R.id.imageViewSaveSplash).performClick();
        settle();
        Bitmap result = editor.photoEditorView.getCurrentBitmap();
        // On the stroke, the red and blue halves return. At row 5, off the stroke, the grey fill
        // is still there.
        assertEquals(0xFFFF0000, result.getPixel(60, 100));
        assertEquals(0xFF0000FF, result.getPixel(240, 100));
        assertEquals(0xFF808080, result.getPixel(60, 5));
        assertEquals(1, editor.currentTool);
    }
}
