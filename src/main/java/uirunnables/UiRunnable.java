/*
 * Runs one piece of editor work when it is posted to the UI thread. The int kind picks the branch,
 * and the activity arrives as an Object that is cast only inside the branch that needs it. Only
 * kind 2 does anything: it asks the editor manager for a bitmap and, in the callback, applies the
 * follow-up steps in order. Any other kind returns without effect.
 */
package uirunnables;

import android.graphics.Bitmap;
import android.view.View;

import com.minebex.camera360.editor.activities.PhotoEditorActivity;

import editing.BitmapResultCallback;

/**
 * Work run on the UI thread. Kind 2: saving paint — the strokes are flattened into the image,
 * the brush is switched off and cleared, and the paint panel closes.
 */
public final class UiRunnable implements Runnable {
    private final int kind;
    private final Object activity;

    public UiRunnable(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // The cast throws ClassCastException if a kind 2 runnable is built with anything
                // other than the photo editor activity.
                final PhotoEditorActivity editor = (PhotoEditorActivity) activity;
                editor.editorManager.requestBitmap(new BitmapResultCallback() {
                    @Override
                    public void onBitmapResult(Bitmap bitmap) {
                        // The returned bitmap is put on screen before the brush is switched off
                        // and reset, so the shown image never lacks the strokes.
                        editor.photoEditorView.setImageSource(bitmap);
                        // The strokes are in the image now, so they are dropped from the brush.
                        editor.editorManager.setBrushActive(false);
                        editor.editorManager.reset();
                        // The panels swap and loading clears only inside the callback, so the
                        // screen stays in paint mode until the bitmap arrives.
                        editor.slideDown(editor.paintLayout);
                        editor.slideUp(editor.toolsRecycler);
                        editor.eraserIcon.setVisibility(View.GONE);
                        editor.resetLayoutConstraints();
                        editor.setLoading(false);
                        editor.refreshEditorView();
                    }
                });
                break;
            }
            default:
                break;
        }
    }
}
