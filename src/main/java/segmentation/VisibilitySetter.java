/*
 * A Runnable run on the UI thread that shows the task's progress bar when visible is true, and
 * otherwise sets it to GONE, which removes it from layout.
 */
package segmentation;

import android.view.View;

public final class VisibilitySetter implements java.lang.Runnable {
    public final SegmentationTask task;
    public final boolean visible;

    public VisibilitySetter(SegmentationTask myTask, boolean visibleFlag) {
        this.task = myTask;
        this.visible = visibleFlag;
    }

    @Override
    public final void run() {
        if (this.visible) {
            this.task.progressBar.setVisibility(View.VISIBLE);
        } else {
            this.task.progressBar.setVisibility(View.GONE);
        }
    }
}
