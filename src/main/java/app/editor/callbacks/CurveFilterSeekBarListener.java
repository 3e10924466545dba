/*
 * Turns slider movement into a value for the adjustment item currently selected in the adapter.
 * The progress is normalized and saved on the item, then mapped through the item's range and
 * queued on the GL image view, unless the counter check below drops it.
 */
package app.editor.callbacks;

import android.util.Log;
import android.widget.SeekBar;

import com.minebex.camera360.editor.activities.PhotoEditorActivity;

import app.editor.adapter.AdjustAdapter;
import editorcore.EditorHolder;
import fd.b_2;
import org.wysaid.view.ImageGLSurfaceView;

public final class CurveFilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  private final PhotoEditorActivity activity;

  public CurveFilterSeekBarListener(PhotoEditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    PhotoEditorActivity self = this.activity;
    AdjustAdapter adjust = self.adjustAdapter;
    int selectedIndex = adjust.selectedIndex;
    AdjustAdapter.AdjustItem item = adjust.items.get(selectedIndex);
    EditorHolder manager = self.editorManager;
    // Normalized by the slider's max, so progress 30 of a max of 100 gives 0.3.
    float val = (float) progress / (float) seekBar.getMax();
    // With no editor holder, nothing is stored or applied.
    if (manager == null) {
      item.getClass();
    } else {
      item.progress = val;
      // Piecewise-linear mapping: 0 -> min, 0.5 -> default, 1 -> max.
      float mappedVal = item.minValue;
      if (!(val <= 0.0f)) {
        if (val >= 1.0f) {
          mappedVal = item.maxValue;
        } else {
          float defaultVal = item.defaultValue;
          if (val <= 0.5f) {
            // Lower half: with min 0, default 50 and val 0.25, this gives 0 + 0.25 * 2 * 50 = 25.
            mappedVal = mappedVal + (val * (2.0f * (defaultVal - mappedVal)));
          } else {
            // Upper half: with default 50, max 100 and val 0.75, this gives 100 + 2 * 0.25 * (50 -
            // 100) = 75.
            mappedVal = item.maxValue + (2.0f * (1.0f - val) * (defaultVal - item.maxValue));
          }
        }
      }
      int itemId = item.id;
      ImageGLSurfaceView renderer = manager.glView;
      // While renderer.o is null, saving the item progress is the only effect.
      if (renderer.o != null) {
        renderer.p = mappedVal;
        Object lock = renderer.w;
        // x is checked and decremented under w's lock. At 0 or below, the change is logged and
        // returned from without queueing anything.
        synchronized (lock) {
          int left = renderer.x;
          if (left <= 0) {
            Log.i("libCGE_java", "Too fast, skipping...");
            return;
          }
          renderer.x = left - 1;
        }
        renderer.queueEvent(new b_2(renderer, itemId));
        return;
      }
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {}

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {}
}
