package postrunnables;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.minebex.camera360.editor.activities.PhotoEditorActivity;

/**
 * Work posted to the main thread or to run after layout. Kind 3: the editor's refresh — the photo
 * view is sized to the image's aspect ratio inside its wrapper, shown, and the loading state ends.
 * Kinds 1 and 2, posted by the home screen before it opens the editor with a camera photo and
 * after every picker or camera result, do nothing.
 */
public final class PostRunnable implements Runnable {
    private final int kind;
    private final Object activity;

    public PostRunnable(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                PhotoEditorActivity editor = (PhotoEditorActivity) activity;
                Bitmap bitmap = editor.photoEditorView.getCurrentBitmap();
                int width = editor.photoWrapper.getWidth();
                int height = editor.photoWrapper.getHeight();
                // Before the first layout the wrapper has no size; the view keeps its params then.
                if (bitmap != null && width > 0 && height > 0) {
                    // Fit inside the wrapper: a 1000x500 image in a 400x400 wrapper gets 400x200.
                    float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
                    ViewGroup.LayoutParams params = editor.photoEditorView.getLayoutParams();
                    params.width = Math.round(bitmap.getWidth() * scale);
                    params.height = Math.round(bitmap.getHeight() * scale);
                    editor.photoEditorView.setLayoutParams(params);
                }
                editor.photoEditorView.setVisibility(View.VISIBLE);
                editor.setLoading(false);
                break;
            }
            default:
                break;
        }
    }
}
