/*
 * The caller sets originalBitmap, blurBitmap, withBlur and listener before showing the dialog.
 * onCreateView builds the square once and shows it in the preview, so later changes to those
 * fields do not reach it. Save puts that same bitmap into the editor's photo view, sets the
 * editor's current tool and refreshes it. Close only dismisses.
 */
package editordialogs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;

/**
 * Full-screen dialog that fits the image into a square, over a blurred copy of itself (or white
 * without blur). Saving hands the square to the editor, which must be the listener.
 */
public class SquareDialog extends DialogFragment {
    public Bitmap originalBitmap;
    public Bitmap blurBitmap;
    public SquareCallback listener;
    public boolean withBlur;
    public Bitmap squareBitmap;
    public ImageView previewView;

    public interface SquareCallback {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_editor_square, container, false);
        previewView = view.findViewById(R.id.image_view_square_preview);
        // Built here, before the save listener exists, so save always hands over the bitmap shown
        // in the preview.
        squareBitmap = buildSquare();
        previewView.setImageBitmap(squareBitmap);
        view.findViewById(R.id.imageViewSaveSquare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoEditorActivity activity = (PhotoEditorActivity) listener;
                activity.photoEditorView.setImageSource(squareBitmap);
                activity.currentTool = 1;
                activity.refreshEditorView();
                dismiss();
            }
        });
        view.findViewById(R.id.imageViewCloseSquare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        // Sized each time the dialog starts, after its window exists: full screen, on black.
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    /**
     * A square as wide as the image's longer side: the background covers it (centre crop) and the
     * image sits in the middle at full size. A 400x200 image gives 400x400 with 100 px bands above
     * and below.
     */
    public Bitmap buildSquare() {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        int size = Math.max(width, height);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The blur is cropped to its centred square before being stretched over the whole result.
        // A 400x200 blur gives side 200 and source rect (100,0,300,200), drawn over all of size x
        // size.
        if (withBlur && blurBitmap != null) {
            int bw = blurBitmap.getWidth();
            int bh = blurBitmap.getHeight();
            int side = Math.min(bw, bh);
            Rect src = new Rect((bw - side) / 2, (bh - side) / 2, (bw + side) / 2, (bh + side) / 2);
            canvas.drawBitmap(blurBitmap, src, new RectF(0, 0, size, size), null);
        } else {
            // Without blur, or with no blur bitmap, the bands around the image are white.
            canvas.drawColor(Color.WHITE);
        }
        // Example: a 300x500 image gives size 500, left 100 and top 0, so the image is drawn
        // unscaled between x 100 and 400.
        float left = (size - width) / 2f;
        float top = (size - height) / 2f;
        canvas.drawBitmap(originalBitmap, null, new RectF(left, top, left + width, top + height), null);
        return result;
    }
}
