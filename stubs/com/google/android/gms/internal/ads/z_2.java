package com.google.android.gms.internal.ads;

import concurrent.PendingResult;

/**
 * Stand-in for an internal helper of the Google Mobile Ads SDK (not served here): it watches a
 * pending result and logs it under the given tag if it failed.
 */
public class z_2 {

    public static void f(PendingResult result, String tag) {
        if (result.isDone() && result.getFailure() != null) {
            f30.h(tag + " failed", result.getFailure());
        }
    }
}
