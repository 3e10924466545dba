package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (not served here).
 * The app's listeners override it as a(), with no arguments.
 */
public interface OnInitializationCompleteListener {
    void a();
}
