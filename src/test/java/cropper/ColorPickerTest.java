/*
 * Robolectric tests for the colour picker dialog the editor opens from its brush colour button,
 * driven by touches at fractions of each picker view's size. Setup builds an editor through the
 * shared dialog helpers, records the brush colour, opens the picker and takes the latest alert
 * dialog, so each test starts from a fresh picker. Touches on the hue bar, the
 * saturation-brightness square and the alpha bar update the new-colour swatch, and only the
 * positive button copies it to the brush.
 */
package cropper;

import static cropper.EditorDialogs.editorWith;
import static cropper.EditorDialogs.halves;
import static cropper.EditorDialogs.idle;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The colour picker as the editor's brush colour button opens it (start colour #0090FF). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorPickerTest {
    private PhotoEditorActivity editor;
    private AlertDialog picker;
    private int brushBefore;

    @Before
    public void setUp() {
        editor = editorWith(halves());
        brushBefore = editor.editorManager.brushView.brushColor;
        editor.findViewById(R.id.imageViewColorPicker).performClick();
        idle();
        picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private void touch(int id, float fx, float fy) {
        View view = picker.findViewById(id);
        float x = view.getWidth() * fx;
        // Fractions keep the touch independent of the laid-out size: 0.5 of a 200 px tall bar is y
        // 100.
        float y = view.getHeight() * fy;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    private int newColor() {
        // The swatch shows the picked colour as its ColorDrawable background, so reading it gives
        // the full ARGB value.
        return ((ColorDrawable) picker.findViewById(R.id.ambilwarna_newColor).getBackground()).getColor();
    }

    @Test
    public void hueSquareAndAlphaMakeTheNewColour() {
        touch(R.id.ambilwarna_viewHue, 0.5f, 0.5f); // hue 180
        // At full saturation and brightness, hue 180 is cyan, so the swatch reads opaque
        // 0xFF00FFFF.
        assertEquals(0xFF00FFFF, newColor());
        touch(R.id.ambilwarna_viewSatBri, 1f, 0.5f); // full saturation, half brightness
        assertEquals(Color.HSVToColor(new float[]{180f, 1f, 0.5f}), newColor());
        touch(R.id.ambilwarna_alphaCheckered, 0.5f, 1f); // bottom: transparent
        // Only the top byte is compared, and the unsigned shift keeps it positive, so a fully
        // transparent colour reads 0.
        assertEquals(0, newColor() >>> 24);
    }

    @Test
    public void okGivesTheColourToTheBrush() {
        touch(R.id.ambilwarna_viewHue, 0.5f, 0.5f);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0xFF00FFFF, editor.editorManager.brushView.brushColor);
    }

    @Test
    public void cancelKeepsTheBrushColour() {
        touch(R.id.ambilwarna_viewHue, 0.5f, 0.5f);
        picker.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancel leaves the brush at the colour recorded before the picker opened.
        assertEquals(brushBefore, editor.editorManager.brushView.brushColor);
    }
}
