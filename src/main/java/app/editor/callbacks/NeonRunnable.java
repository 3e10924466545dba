/*
 * Runnable that starts NeonActivity's processing by passing the held activity to the static
 * startProcessing.
 */
package app.editor.callbacks;

import com.minebex.camera360.editor.activities.NeonActivity;

public final class NeonRunnable implements Runnable
{
  public final NeonActivity neonActivity;

  public NeonRunnable(NeonActivity activity)
  {
    this.neonActivity = activity;
  }

  @Override
  public final void run()
  {
    NeonActivity.startProcessing(this.neonActivity);
  }
}
