/*
 * Shows the image over a pixelated copy of itself, lets the user brush away parts of the top
 * layer, then flattens the result back into the editor. onCreateView derives backgroundBitmap from
 * originalBitmap with BitmapUtil.createMosaicBitmap, so originalBitmap has to be assigned before
 * the view is built. MosaicView holds the strokes and the undo and redo stacks, and the buttons
 * here edit those directly. The save button runs MosaicSaveTask, which renders the strokes off the
 * main thread, hands the bitmap to PhotoEditorActivity and dismisses the dialog. onDestroy then
 * recycles both bitmaps.
 */
package app.cropper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapter.MosaicAdapter;

import bitmap.BitmapUtil;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.Editor.Drawing;
import com.minebex.camera360.editor.Editor.MosaicView;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;

import java.util.Stack;

/**
 * Full-screen dialog for brushing a mosaic onto the image. Erase strokes cut holes in
 * originalBitmap so the mosaic copy underneath shows through. Both bitmaps must be set before the
 * view is built, and onDestroy recycles them.
 */
public class MosaicDialog extends DialogFragment implements MosaicAdapter.MosaicListener {
    /**
     * Source image shown in mosaicView and scaled into the saved result; it is recycled in
     * onDestroy, so nothing may use it after the dialog is destroyed.
     */
    public Bitmap originalBitmap;
    /**
     * Pixelated copy of originalBitmap, created in onCreateView; it is the bottom layer both on
     * screen and in the saved bitmap.
     */
    public Bitmap backgroundBitmap;
    public RelativeLayout loadingLayout;
    public RecyclerView mosaicRecycler;
    public ImageView backgroundView;
    public MosaicView mosaicView;
    /**
     * Has to be a PhotoEditorActivity, because MosaicSaveTask.onPostExecute casts it to that type
     * to hand back the result.
     */
    public EditorCallback listener;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        // Gives the dialog window the DialogAnimation style for entering and leaving.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this instance across configuration changes, so the public bitmap and view fields
        // assigned from outside are not lost to a recreated fragment.
        setRetainInstance(true);
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        // requestFeature has to run before the window's content is set, which is why the title is
        // dropped before inflating.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        view = inflater.inflate(R.layout.fragment_mosaic, container, false);

        mosaicView = (MosaicView) view.findViewById(R.id.mosaic_view);
        mosaicView.setImageBitmap(originalBitmap);
        // Starts with a default brush item until the user picks one from mosaicRecycler.
        mosaicView.setMosaicItem(new MosaicAdapter.MosaicItem(R.drawable.none, 0, 1));

        backgroundView = (ImageView) view.findViewById(R.id.image_view_background);

        // Rebuilt each time the view is created, so the pixelated layer matches the current
        // originalBitmap; MosaicSaveTask draws it as the bottom layer of the result.
        backgroundBitmap = BitmapUtil.createMosaicBitmap(originalBitmap);

        backgroundView.setImageBitmap(backgroundBitmap);

        loadingLayout = view.findViewById(R.id.relative_layout_loading);
        // Hidden until showLoading(true) shows it during a save.
        loadingLayout.setVisibility(View.GONE);


        mosaicRecycler = (RecyclerView) view.findViewById(R.id.recyclerViewMoasic);
        mosaicRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mosaicRecycler.setHasFixedSize(true);
        // This dialog is the MosaicListener the adapter reports brush choices to.
        mosaicRecycler.setAdapter(new MosaicAdapter(getContext(), this));

        // Saving is asynchronous; the dialog is dismissed only when MosaicSaveTask finishes.
        view.findViewById(R.id.imageViewSaveMosaic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                (new MosaicSaveTask()).execute();
            }
        });

        view.findViewById(R.id.imageViewCloseMosaic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        SeekBar sizeSeekbar = (SeekBar) view.findViewById(R.id.seekbarMoasic);

        sizeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Brush size is the seek bar progress plus 15, so progress 0 gives 15 and progress
                // 40 gives 55.
                mosaicView.setBrushBitmapSize(15 + i);
                // Start a new path and set both brush paints up for the new size
                MosaicView brushView = mosaicView;
                brushView.currentPath = new Path();
                brushView.drawing = false;
                brushView.erasePaint.setAntiAlias(true);
                brushView.erasePaint.setDither(true);
                brushView.erasePaint.setStyle(Paint.Style.FILL);
                brushView.erasePaint.setStrokeJoin(Paint.Join.ROUND);
                brushView.erasePaint.setStrokeCap(Paint.Cap.ROUND);
                // Stroke widths are taken from brushView.brushSize as it stands after
                // setBrushBitmapSize has run.
                brushView.erasePaint.setStrokeWidth(brushView.brushSize);
                // The blur mask softens the edge of the erase stroke. DST_OUT clears the top
                // image's alpha under the stroke so the mosaic layer shows through. Where setStyle
                // is called twice, the later STROKE setting is the one that holds.
                brushView.erasePaint.setMaskFilter(new BlurMaskFilter(15.0F, BlurMaskFilter.Blur.NORMAL));
                brushView.erasePaint.setStrokeWidth(brushView.brushSize);
                brushView.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                brushView.erasePaint.setStyle(Paint.Style.STROKE);
                brushView.drawPaint.setAntiAlias(true);
                brushView.drawPaint.setDither(true);
                brushView.drawPaint.setStyle(Paint.Style.FILL);
                brushView.drawPaint.setStrokeJoin(Paint.Join.ROUND);
                brushView.drawPaint.setStrokeCap(Paint.Cap.ROUND);
                brushView.drawPaint.setStrokeWidth(brushView.brushSize);
                // SRC_OVER makes drawPaint paint normally over what is already there, unlike the
                // erase paint.
                brushView.drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                brushView.drawPaint.setStyle(Paint.Style.STROKE);
                brushView.drawPaint.setStrokeWidth(brushView.brushSize);
                brushView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        view.findViewById(R.id.imageViewUndo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MosaicView brushView = mosaicView;
                Stack<Drawing.Stroke> undoStack = brushView.undoStack;
                // Undo moves the newest stroke from undoStack to redoStack and removes it from
                // strokes, the collection MosaicSaveTask draws; on an empty stack nothing happens.
                if (!undoStack.empty()) {
                    Drawing.Stroke stroke = undoStack.pop();
                    brushView.redoStack.push(stroke);
                    brushView.strokes.remove(stroke);
                    brushView.invalidate();
                }
            }
        });

        view.findViewById(R.id.imageViewRedo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MosaicView brushView = mosaicView;
                Stack<Drawing.Stroke> redoStack = brushView.redoStack;
                if (!redoStack.empty()) {
                    Drawing.Stroke stroke = redoStack.pop();
                    // Redo puts the stroke back at the end of strokes and on undoStack, so it is
                    // drawn last again and can be undone once more.
                    brushView.strokes.push(stroke);
                    brushView.undoStack.push(stroke);
                    brushView.invalidate();
                }
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Frees both bitmaps' pixel memory at once; the fields are cleared afterwards so they no
        // longer point at recycled bitmaps.
        originalBitmap.recycle();
        originalBitmap = null;

        backgroundBitmap.recycle();
        backgroundBitmap = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog() can return null, for instance when the fragment is not shown as a dialog, so
        // the window is sized only when one exists. MATCH_PARENT on both axes with a black
        // background makes the dialog fill the screen.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void showLoading(boolean created) {
        if (created) {
            // FLAG_NOT_TOUCHABLE stops the dialog window from receiving touches while a save runs,
            // so strokes and buttons cannot change during rendering. Passing false clears the flag
            // and hides the spinner again.
            requireDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            requireDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public final class MosaicSaveTask extends AsyncTask<Void, Void, Bitmap> {
        MosaicSaveTask() {
        }

        @Override
        public final void onPreExecute() {
            // Runs on the main thread before doInBackground starts.
            MosaicDialog.this.showLoading(true);
        }

        @Override
        public final Bitmap doInBackground(Void[] params) {
            MosaicView view = MosaicDialog.this.mosaicView;
            Bitmap bitmap = MosaicDialog.this.originalBitmap;
            Bitmap background = MosaicDialog.this.backgroundBitmap;
            // The strokes were recorded in mosaicView coordinates, so they are drawn onto a canvas
            // of the view's on-screen size.
            int width = view.getWidth();
            int height = view.getHeight();
            // Draw the image with the brush strokes at view size
            Bitmap strokesBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(strokesBitmap);
            // originalBitmap is stretched to the full view-sized canvas. The strokes then draw
            // over it in list order, and erase strokes using DST_OUT clear its alpha where they
            // pass.
            canvas.drawBitmap(bitmap, null, new RectF(0.0F, 0.0F, width, height), null);
            for (Drawing.Stroke stroke : view.strokes) {
                canvas.drawPath(stroke.path, stroke.paint);
            }
            // Put it over the mosaic background at the image's size
            Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas resultCanvas = new Canvas(result);
            // Both layers are scaled to the image's own pixel size. For example, a 1080x1080 view
            // and a 2000x1500 image give a 1080x1080 strokes bitmap stretched to 2000x1500, with
            // the mosaic below showing through the cleared pixels.
            resultCanvas.drawBitmap(background, null, new RectF(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight()), null);
            resultCanvas.drawBitmap(strokesBitmap, null, new RectF(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight()), null);
            return result;
        }

        @Override
        public final void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread: touches are re-enabled before the result replaces the
            // editor's image source, and then the dialog closes.
            MosaicDialog.this.showLoading(false);
            PhotoEditorActivity activity = (PhotoEditorActivity) MosaicDialog.this.listener;
            activity.photoEditorView.setImageSource(bitmap);
            activity.currentTool = 1;
            MosaicDialog.this.dismiss();
        }
    }

    /**
     * Empty type used only as the declared type of listener, which is cast to PhotoEditorActivity
     * when saving.
     */
    public interface EditorCallback {

    }
}
