package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK's internal logger (not served here): f() logs
 * information, h() a warning with its cause.
 */
public class f30 {
    private static final String TAG = "Ads";

    public static void f(String message) {
        Log.i(TAG, message);
    }

    public static void h(String message, Throwable cause) {
        Log.w(TAG, message, cause);
    }
}
