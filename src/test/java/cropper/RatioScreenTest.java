/*
 * Exercises the ratio dialog on the halves() photo. The chosen aspect ratio sizes wrapperLayout,
 * the padding bar sets margins on ratioImageView, and the colour, border and gradient lists change
 * the box's background and the image's padding. setUp opens the dialog under "RatioFragment". Save
 * must give the editor a bitmap the size of wrapperLayout, while close leaves the editor's image
 * in place.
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

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import app.cropper.RatioDialog;
import app.editor.adapter.ToolsAdapter;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import util.DensityUtil;

/** The ratio screen, opened by the editor's ratio tool. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RatioScreenTest {
    private PhotoEditorActivity editor;
    private RatioDialog ratio;

    @Before
    public void setUp() {
        editor = editorWith(halves());
        ratio = open(editor, ToolsAdapter.RATIO, "RatioFragment");
    }

    @Test
    public void aRatioShapesTheBox() {
        // Row 7 is 9:16, a tall box, so its height fills ratioContainer and the width follows from
        // the ratio.
        tapRow(ratio, R.id.recycler_view_ratio, 7); // 9:16
        idle();
        int width = ratio.wrapperLayout.getLayoutParams().width;
        int height = ratio.wrapperLayout.getLayoutParams().height;
        // The 0.02 tolerance absorbs pixel rounding; for example, a box 640 high and 360 wide
        // gives exactly 0.5625.
        assertEquals(9f / 16f, width / (float) height, 0.02f);
        assertEquals(ratio.ratioContainer.getHeight(), height);
    }

    @Test
    public void paddingSetsEqualMargins() {
        ((SeekBar) ratio.getDialog().findViewById(R.id.seekbarPadding)).setProgress(10);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ratio.ratioImageView.getLayoutParams();
        int px = DensityUtil.dipToPixels(editor, 10);
        assertEquals(px, params.leftMargin);
        assertEquals(px, params.bottomMargin);
    }

    @Test
    public void colourFillsTheBoxAndBorderFramesTheImage() {
        click(ratio, R.id.linearLayoutColor);
        tapRow(ratio, R.id.recycler_view_color, 1);
        // Colour row 1 matches palette entry 0, because row 0 is None.
        int first = Color.parseColor((String) androidx.activity.m_2.getColorPalette().get(0));
        assertEquals(first, ((ColorDrawable) ratio.wrapperLayout.getBackground()).getColor());
        // A solid colour hides blurView; picking None shows it again.
        assertEquals(View.GONE, ratio.blurView.getVisibility());
        tapRow(ratio, R.id.recycler_view_color, 0); // None
        assertEquals(View.VISIBLE, ratio.blurView.getVisibility());

        // The border tab reuses the same colour list; choosing a border colour pads the image by 3
        // dp on each side.
        click(ratio, R.id.linearLayoutBorder);
        tapRow(ratio, R.id.recycler_view_color, 2);
        assertEquals(DensityUtil.dipToPixels(editor, 3), ratio.ratioImageView.getPaddingLeft());
    }

    @Test
    public void degradeFillsTheBoxWithAGradient() {
        click(ratio, R.id.linearLayoutDegrade);
        tapRow(ratio, R.id.recycler_view_background, 0);
        // A gradient row replaces the background with a GradientDrawable and, like a solid colour,
        // hides the blur.
        assertTrue(ratio.wrapperLayout.getBackground() instanceof GradientDrawable);
        assertEquals(View.GONE, ratio.blurView.getVisibility());
    }

    @Test
    public void closeLeavesThePhoto() {
        Bitmap photo = editor.photoEditorView.getCurrentBitmap();
        click(ratio, R.id.image_view_close);
        assertFalse(showing(ratio));
        assertEquals(photo, editor.photoEditorView.getCurrentBitmap());
    }

    @Test
    public void saveHandsTheBoxToTheEditor() {
        // Measured before save, because the saved bitmap must match the box's laid-out size
        // exactly.
        int width = ratio.wrapperLayout.getWidth();
        int height = ratio.wrapperLayout.getHeight();
        click(ratio, R.id.image_view_save);
        assertFalse(showing(ratio));
        Bitmap result = editor.photoEditorView.getCurrentBitmap();
        assertEquals(width, result.getWidth());
        assertEquals(height, result.getHeight());
        assertEquals(1, editor.currentTool);
    }
}
