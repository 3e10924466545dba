package com.onesignal;

import android.util.Log;

/**
 * Stand-in for OneSignal's logger (not served here): b() writes a message at an android.util.Log
 * priority, with the throwable's trace when given.
 */
public class m3_2 {
    private static final String TAG = "OneSignal";

    public static void b(int priority, String message, Throwable throwable) {
        String text = throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable);
        Log.println(priority, TAG, text);
    }
}
