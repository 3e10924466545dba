/*
 * Five-second countdown with one-second ticks that advances a progress bar from the tick counter
 * stored on PortraitActivity.
 */
package app.editor.callbacks;

import android.os.CountDownTimer;
import android.widget.ProgressBar;

import com.minebex.camera360.editor.activities.PortraitActivity;

public final class PortraitProgressTimer extends CountDownTimer
{
  public final PortraitActivity activity;
  public final ProgressBar progressBar;

  public PortraitProgressTimer(final PortraitActivity portraitActivity, final ProgressBar progressBar)
  {
    super(1000 * 5, 1000);
    this.activity = portraitActivity;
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
      // Each tick sets ticks times 5, and the counter survives across timers. Tick 18 reaches 90,
      // tick 19 sets 95, and after that the guard blocks further updates.
      this.progressBar.setProgress(this.activity.progressTicks * 5);
    }
  }
}
