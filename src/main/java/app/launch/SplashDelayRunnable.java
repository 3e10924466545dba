/*
 * Opens HomeActivity from the launch screen and then finishes the launch screen.
 */
package app.launch;

import android.content.Intent;

import com.minebex.camera360.editor.activities.HomeActivity;
import com.minebex.camera360.editor.activities.SplashScreenActivity;

/**
 * Runs when the launch screen's delay has passed: opens the home screen and closes the launch
 * screen, so Back from home leaves the app.
 */
public final class SplashDelayRunnable implements Runnable {
    private final SplashScreenActivity activity;

    public SplashDelayRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        // Called after startActivity, so the next screen is already requested when this one
        // closes.
        activity.finish();
    }
}
