/*
 * Seek bar listener that maps slider progress straight to the photo editor view's filter intensity
 * on every change.
 */
package app.editor.callbacks;

import android.widget.SeekBar;

import com.minebex.camera360.editor.activities.PhotoEditorActivity;

public final class FilterIntensityListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity editorActivity;

    public FilterIntensityListener(final PhotoEditorActivity editorActivity) {
        this.editorActivity = editorActivity;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Float division keeps fractions: progress 50 gives 0.5f and 100 gives 1.0f, where integer
        // division would give 0 for anything below 100.
        this.editorActivity.photoEditorView.setFilterIntensity(progress / 100.0f);
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
