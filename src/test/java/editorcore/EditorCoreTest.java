package editorcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.ut;
import com.minebex.camera360.editor.Editor.PhotoEditorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import db.DrawableSelectedEvent;
import deleteicon.DeleteIconEvent;
import flipicon.FlipIconEvent;
import sticker.Sticker;
import stickericons.ToolItem;
import zoomicon.ZoomIconEvent;

/** Rules the editor's photo view rests on, with the view and holder built as PhotoEditorActivity builds them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorCoreTest {
    private PhotoEditorView view;
    private EditorHolder holder;
    private final List<Sticker> edited = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new PhotoEditorView(activity);
        // The icons as onCreate hands them over (FLIP/EDIT share corner 1, ZOOM/ROTATE corner 3).
        ToolItem remove = new ToolItem(new ColorDrawable(Color.RED), 0, "REMOVE");
        remove.action = new DeleteIconEvent();
        ToolItem zoom = new ToolItem(new ColorDrawable(Color.RED), 3, "ZOOM");
        zoom.action = new ZoomIconEvent();
        ToolItem flip = new ToolItem(new ColorDrawable(Color.RED), 1, "FLIP");
        flip.action = new FlipIconEvent();
        ToolItem rotate = new ToolItem(new ColorDrawable(Color.RED), 3, "ROTATE");
        rotate.action = new ZoomIconEvent();
        ToolItem edit = new ToolItem(new ColorDrawable(Color.RED), 1, "EDIT");
        edit.action = new androidx.activity.m_2();
        ToolItem align = new ToolItem(new ColorDrawable(Color.RED), 2, "ALIGN_HORIZONTALLY");
        align.action = new ut();
        view.setIcons(Arrays.asList(remove, zoom, flip, edit, rotate, align));
        view.setInteractive(true);
        view.editable = true;
        view.stickerListener = edited::add;
        holder = new EditorHolder(new EditorHolder.Builder(activity, view));
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
    }

    private static Bitmap filled(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static void touch(View target, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        target.dispatchTouchEvent(event);
        event.recycle();
    }

    private void tap(float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void newImageAfterUndoDropsTheRedoTail() {
        Bitmap a = filled(10, Color.RED);
        Bitmap b = filled(10, Color.GREEN);
        Bitmap c = filled(10, Color.BLUE);
        view.setImageSource(a);
        view.setImageSource(b);
        // Undo as the activity does it: step the index back and show that entry.
        view.historyIndex--;
        view.setImageSourceUndoRedo(view.history.get(view.historyIndex));
        assertSame(a, view.getCurrentBitmap());
        assertEquals(2, view.history.size());

        view.setImageSource(c);

        assertEquals(Arrays.asList(a, c), view.history);
        assertEquals(1, view.historyIndex);
        assertSame(c, view.getCurrentBitmap());
    }

    @Test
    public void flattenDrawsStrokesAndStickersAtImageSize() {
        // A 100px image fills the 200px view, so view coordinates halve on the bitmap.
        view.setImageSource(filled(100, Color.WHITE));
        holder.setBrushActive(true);
        holder.brushView.setDrawMode(1);
        holder.brushView.setBrushColor(Color.RED);
        holder.brushView.setBrushSize(10f);
        touch(holder.brushView, MotionEvent.ACTION_DOWN, 20f, 20f);
        touch(holder.brushView, MotionEvent.ACTION_MOVE, 100f, 20f);
        touch(holder.brushView, MotionEvent.ACTION_UP, 180f, 20f);
        view.addSticker(new DrawableSelectedEvent(new BitmapDrawable(view.getResources(), filled(40, Color.BLUE))));
        assertEquals(1, holder.addedViews.size());

        Bitmap[] result = new Bitmap[1];
        holder.requestBitmap(bitmap -> result[0] = bitmap);

        assertEquals(100, result[0].getWidth());
        assertEquals(Color.RED, result[0].getPixel(50, 10));
        assertEquals(Color.BLUE, result[0].getPixel(50, 50));
        assertEquals(Color.WHITE, result[0].getPixel(50, 90));
    }

    @Test
    public void sharedCornersPickTheIconPerStickerKind() {
        view.setImageSource(filled(100, Color.WHITE));
        Sticker picture = new DrawableSelectedEvent(new BitmapDrawable(view.getResources(), filled(40, Color.BLUE)));
        view.addSticker(picture);
        float[] p = picture.getMappedPoints();
        // Right-top on a picture is FLIP.
        tap(p[2], p[3]);
        assertTrue(picture.flipped);
        // Right-bottom on a picture is ZOOM: dragging it away scales the sticker up.
        float before = picture.getCurrentScale();
        touch(view, MotionEvent.ACTION_DOWN, p[6], p[7]);
        touch(view, MotionEvent.ACTION_MOVE, p[6] + 30f, p[7] + 30f);
        touch(view, MotionEvent.ACTION_UP, p[6] + 30f, p[7] + 30f);
        assertTrue(picture.getCurrentScale() > before);
        assertTrue(edited.isEmpty());

        TextStyle style = new TextStyle();
        style.text = "Hi";
        style.textSize = 40;
        style.textColor = Color.BLACK;
        style.textAlpha = 255;
        style.textAlign = 4;
        Sticker text = new StickerAddAction(view.getContext(), style);
        view.addSticker(text);
        // Moved off centre, then ALIGN_HORIZONTALLY (left-bottom) centres it again.
        text.matrix.postTranslate(-30f, 0f);
        float[] q = text.getMappedPoints();
        tap(q[4], q[5]);
        PointF center = text.getMappedCenter();
        assertEquals(100f, center.x, 0.5f);
        // Right-top on a text sticker is EDIT: it reports the sticker and does not flip it.
        q = text.getMappedPoints();
        tap(q[2], q[3]);
        assertEquals(Arrays.asList(text), edited);
        assertFalse(text.flipped);
        // Left-top is REMOVE.
        view.setHandlingSticker(text);
        tap(q[0], q[1]);
        assertEquals(Arrays.asList(picture), view.getStickers());
    }
}
