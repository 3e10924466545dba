/*
 * Shows a full-screen launch layout, then two seconds later runs SplashDelayRunnable with this
 * activity. Destroying the screen asks the runtime for a garbage collection.
 */
package com.minebex.camera360.editor.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import app.launch.SplashDelayRunnable;

import com.minebex.camera360.R;

public class SplashScreenActivity extends androidx.appcompat.app.AppCompatActivity {

    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash_screen);

        // Posted on the main looper, so the runnable runs on the UI thread once the 2000 ms delay
        // has passed.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashDelayRunnable(this), 2000L);

        getApplicationContext();

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runtime.gc only suggests a collection; the VM decides whether and when one runs.
        Runtime.getRuntime().gc();
    }
}
