/*
 * Five-second countdown that ticks once a second and advances a progress bar from a tick counter
 * kept on DoubleActivity.
 */
package app.editor.callbacks;

import android.os.CountDownTimer;
import android.widget.ProgressBar;

import com.minebex.camera360.editor.activities.DoubleActivity;

public final class DoubleProgressTimer extends CountDownTimer
{
  public final DoubleActivity activity;
  public final ProgressBar progressBar;

  public DoubleProgressTimer(final DoubleActivity doubleActivity, final ProgressBar progressBar)
  {
    super(1000 * 5, 1000);
    this.activity = doubleActivity;
    this.progressBar = progressBar;
  }

  @Override
  public final void onFinish()
  {

  }

  @Override
  public final void onTick(final long millisUntilFinished)
  {
    this.activity.progressTicks += 1;
    if (this.progressBar.getProgress() <= 90)
    {
      // Progress is ticks times 5. The counter lives on the activity, so it carries over between
      // timers. Tick 18 gives 90, tick 19 gives 95, and after that the guard stops further
      // updates.
      this.progressBar.setProgress(this.activity.progressTicks * 5);
    }
  }
}
