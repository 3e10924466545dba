/*
 * The caller sets originalBitmap, blurBitmap and listener before showing the dialog. onCreateView
 * passes both bitmaps to the SplashView, and the seek bar changes its brush size live. Save puts
 * the view's resultBitmap into the editor's photo view, sets the editor's current tool, refreshes
 * it and then dismisses. Close only dismisses and leaves the editor's image as it was.
 */
package editordialogs;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.PhotoEditorActivity;

/**
 * Full-screen colour splash: the image shows as its grey copy (blurBitmap) and brushing brings
 * the original colours back. Saving hands the result to the editor, which must be the listener.
 */
public class SplashDialog extends DialogFragment {
    public Bitmap originalBitmap;
    public Bitmap blurBitmap;
    public SplashCallback listener;
    public boolean withSaturation;
    public SplashView splashView;

    public interface SplashCallback {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested on the dialog's window before any content is added to it, as window features
        // must be.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_editor_splash, container, false);
        splashView = view.findViewById(R.id.splash_view);
        splashView.setBitmaps(originalBitmap, blurBitmap);
        SeekBar sizeSeekBar = view.findViewById(R.id.seekbarSplashSize);
        // SplashView reads brushSize on each touch event, so a new size applies from the next
        // stroke segment and not to paint already laid down.
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 gives a 10 px brush (on screen), 50 gives 60 px.
                splashView.brushSize = 10 + progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        view.findViewById(R.id.imageViewSaveSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the listener to be the PhotoEditorActivity; the result bitmap
                // itself is handed over, with no copy made here.
                PhotoEditorActivity activity = (PhotoEditorActivity) listener;
                activity.photoEditorView.setImageSource(splashView.resultBitmap);
                activity.currentTool = 1;
                activity.refreshEditorView();
                dismiss();
            }
        });
        view.findViewById(R.id.imageViewCloseSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        // Runs each time the dialog starts, once its window exists, and stretches that window to
        // the full screen with a black backdrop behind the layout.
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }
}
