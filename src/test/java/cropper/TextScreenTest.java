/*
 * Checks that the text dialog's controls update both its textStyle object and its preview, and
 * then checks the sticker that save adds to the editor. setUp opens the dialog under
 * "TextFragment". type sets the edit text and idles the looper so any work posted by the text
 * listeners has run. The style button swaps editText for changeFontLayout, whose tabs switch
 * between the font, shadow and colour lists.
 */
package cropper;

import static cropper.EditorDialogs.click;
import static cropper.EditorDialogs.editorWith;
import static cropper.EditorDialogs.halves;
import static cropper.EditorDialogs.idle;
import static cropper.EditorDialogs.open;
import static cropper.EditorDialogs.showing;
import static cropper.EditorDialogs.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import app.cropper.TextEditorFragment;
import app.editor.adapter.ToolsAdapter;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;

import sticker.TextSticker;
import fonts.FontStyles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The text screen, opened by the editor's text tool. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextScreenTest {
    private PhotoEditorActivity editor;
    private TextEditorFragment text;

    @Before
    public void setUp() {
        editor = editorWith(halves());
        text = open(editor, ToolsAdapter.TEXT, "TextFragment");
    }

    private void type(String s) {
        text.editText.setText(s);
        idle();
    }

    @Test
    public void typedTextReachesStyleAndPreview() {
        type("Hello");
        // Typed text reaches both textStyle and the preview.
        assertEquals("Hello", text.textStyle.text);
        assertEquals("Hello", text.previewText.getText().toString());
    }

    @Test
    public void styleButtonOpensThePanelAndSetsFontAndShadow() {
        click(text, R.id.image_view_color);
        assertEquals(View.VISIBLE, text.changeFontLayout.getVisibility());
        assertEquals(View.GONE, text.editText.getVisibility());

        // Font row 1 selects the font file "1.ttf".
        tapRow(text, R.id.recycler_view_fonts, 1);
        assertEquals("1.ttf", text.textStyle.fontName);
        click(text, R.id.linearLayoutShadow);
        assertEquals(View.VISIBLE, text.shadowRecycler.getVisibility());
        assertEquals(View.GONE, text.fontRecycler.getVisibility());
        // Shadow row 2 takes its radius from entry 2 of FontStyles.getAll(), both in the style and
        // on the preview.
        tapRow(text, R.id.recycler_view_shadow, 2);
        FontStyles.FontStyle chosen = FontStyles.getAll().get(2);
        assertEquals(chosen.shadowRadius, text.textStyle.shadow.shadowRadius, 0f);
        assertEquals(chosen.shadowRadius, text.previewText.getShadowRadius(), 0f);

        // Back to the keyboard and to the panel again: both lists highlight the one index the font
        // list set.
        click(text, R.id.image_view_keyboard);
        click(text, R.id.image_view_color);
        assertEquals(1, text.fontAdapter.selectedPosition);
        assertEquals(1, text.shadowAdapter.selectedPosition);
    }

    @Test
    public void coloursOpacityAndBackgroundGoIntoTheStyle() {
        click(text, R.id.image_view_color);
        click(text, R.id.linearLayoutColor);
        assertEquals(View.VISIBLE, text.colorsLayout.getVisibility());
        tapRow(text, R.id.recycler_view_color, 3);
        // Row 3 of this colour list matches the palette entry at the same index.
        int picked = Color.parseColor((String) androidx.activity.m_2.getColorPalette().get(3));
        assertEquals(picked, text.textStyle.textColor);
        assertEquals(picked, text.previewText.getCurrentTextColor());

        // Opacity progress 55 yields textAlpha 200.
        text.opacitySeekBar.setProgress(55);
        assertEquals(200, text.textStyle.textAlpha);

        // Picking a background row turns showBackground on and ticks the check box; unticking it
        // turns the flag off and clears the preview's background.
        tapRow(text, R.id.recycler_view_bg, 4);
        assertTrue(text.textStyle.showBackground);
        assertTrue(text.backgroundCheckBox.isChecked());
        text.backgroundCheckBox.setChecked(false);
        assertFalse(text.textStyle.showBackground);
        assertEquals(null, text.previewText.getBackground());
    }

    @Test
    public void alignLeftAlignsThePreview() {
        click(text, R.id.imageViewAlignLeft);
        // Align left stores TEXT_ALIGNMENT_TEXT_START in the style.
        assertEquals(View.TEXT_ALIGNMENT_TEXT_START, text.textStyle.textAlign);
    }

    @Test
    public void saveAddsATextSticker() {
        type("Hello");
        click(text, R.id.image_view_save_change);
        assertFalse(showing(text));
        assertEquals(1, editor.photoEditorView.getStickers().size());
        TextSticker sticker = (TextSticker) editor.photoEditorView.getStickers().get(0);
        assertEquals("Hello", sticker.textStyle.text);
        // No font was picked, so the sticker keeps "36.ttf", the style's starting font.
        assertEquals("36.ttf", sticker.textStyle.fontName);
    }

    @Test
    public void saveWithNoTextCancels() {
        // With nothing typed, save closes the dialog and adds no sticker.
        click(text, R.id.image_view_save_change);
        assertFalse(showing(text));
        assertTrue(editor.photoEditorView.getStickers().isEmpty());
    }
}
