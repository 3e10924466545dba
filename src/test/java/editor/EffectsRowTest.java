/*
 * Checks what each row of the effects list does once the EFFECTS tool is open. The first test
 * walks a table of row index, expected activity name and expected "openFrom" extra. For each row
 * it checks the started intent, request code 900, where the photo was handed over, and that the
 * row and loading views are hidden again. The second test covers row 1, which opens an in-screen
 * overlay panel instead of another activity; its tabs swap the preset list, and its save adds an
 * image to the editor's history.
 */
package editor;

import static editor.EditorScreen.halves;
import static editor.EditorScreen.openTool;
import static editor.EditorScreen.settle;
import static editor.EditorScreen.startWithBitmap;
import static editor.EditorScreen.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;

import app.editor.adapter.ToolsAdapter;

import com.minebex.camera360.editor.activities.PhotoEditorActivity;

import common.BitmapHolder;
import filters.FilterPresetCatalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** The effects row: each effect opens its screen for result 900; overlay opens its panel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsRowTest {

    @Test
    public void eachEffectOpensItsScreenWithTheImage() {
        Bitmap photo = halves(300, 200);
        PhotoEditorActivity editor = startWithBitmap(photo);
        // Row, screen, "openFrom" extra (null: none).
        Object[][] rows = {
                {0, "DripActivity", "openFromTool"}, {2, "NeonActivity", "openFromTool"},
                {3, "DoubleActivity", null}, {4, "SplashActivity", null},
                {5, "RemoveBgActivity", "openFromChange"}, {6, "BodyActivity", "openFromTool"},
                {7, "PortraitActivity", "openFromTool"}, {8, "BlurActivity", null},
                {9, "BorderActivity", "openFromTool"}};
        for (Object[] row : rows) {
            // The effects list is reopened on every pass because tapping a row hides it.
            openTool(editor, ToolsAdapter.EFFECTS);
            assertEquals(View.VISIBLE, editor.toolsEffectRecycler.getVisibility());
            // Cleared so that the check below proves the tap itself stored the photo.
            BitmapHolder.bitmap = null;
            tapRow(editor.toolsEffectRecycler, (Integer) row[0]);
            ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
            // replaceAll strips everything up to the last dot, leaving the simple class name to
            // compare.
            assertEquals(row[1], started.intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            assertEquals(900, started.requestCode);
            assertEquals(row[2], started.intent.getStringExtra("openFrom"));
            // SplashActivity and BlurActivity receive the photo through BitmapHolder; the others
            // receive it through their own static sourceBitmap field, which is read by reflection.
            if (row[1].equals("SplashActivity") || row[1].equals("BlurActivity")) {
                assertSame(photo, BitmapHolder.bitmap);
            } else {
                Bitmap handed = ReflectionHelpers.getStaticField(classOf(started.intent.getComponent().getClassName()), "sourceBitmap");
                assertSame(photo, handed);
            }
            assertEquals(View.GONE, editor.toolsEffectRecycler.getVisibility());
            assertEquals(View.GONE, editor.loadingLayout.getVisibility());
        }
    }

    /**
     * Turns a missing class into a test failure instead of a checked exception.
     */
    private static Class<?> classOf(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void overlayOpensItsPanelAndTabsSwapThePresets() {
        PhotoEditorActivity editor = startWithBitmap(halves(300, 200));
        openTool(editor, ToolsAdapter.EFFECTS);
        tapRow(editor.toolsEffectRecycler, 1);
        assertEquals(View.VISIBLE, editor.overlayLayout.getVisibility());
        assertEquals(View.GONE, editor.saveControlLayout.getVisibility());
        // The panel opens on tab 0, which lists every entry of OVERLAYS.
        assertEquals(FilterPresetCatalog.OVERLAYS.length, editor.overlayRecycler.getAdapter().getItemCount());
        assertEquals(0, editor.toolTabs.getSelectedTabPosition());

        editor.toolTabs.getTabAt(1).select(); // light
        settle();
        // Tab 1 lists 14 presets.
        assertEquals(14, editor.overlayRecycler.getAdapter().getItemCount());
        tapRow(editor.overlayRecycler, 2);
        // Row 2 of the light tab puts LIGHTS[2].config into the GL surface's filterConfig field.
        assertEquals(FilterPresetCatalog.LIGHTS[2].config,
                ReflectionHelpers.getField(editor.photoEditorView.getGLSurfaceView(), "filterConfig"));
        editor.overlaySeekBar.setProgress(40);
        // Progress 40 sets field p to 0.4, which is the progress divided by 100.
        assertEquals(0.4f, editor.photoEditorView.getGLSurfaceView().p, 0.001f);

        editor.toolTabs.getTabAt(4).select(); // mask
        settle();
        // Tab 4 lists 21 presets.
        assertEquals(21, editor.overlayRecycler.getAdapter().getItemCount());

        editor.findViewById(com.minebex.camera360.R.id.image_view_save_overlay).performClick();
        settle();
        // History started with the opened photo, so the one added image makes 2; the save controls
        // come back.
        assertEquals(2, editor.photoEditorView.history.size());
        assertEquals(View.GONE, editor.overlayLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.saveControlLayout.getVisibility());

        // Opened again, the panel is back on the overlay set.
        openTool(editor, ToolsAdapter.EFFECTS);
        tapRow(editor.toolsEffectRecycler, 1);
        // Reopened, the panel lists the overlay set again rather than the mask set it last showed.
        assertEquals(FilterPresetCatalog.OVERLAYS.length, editor.overlayRecycler.getAdapter().getItemCount());
    }
}
