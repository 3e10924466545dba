package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (not served here): the ad
 * debug-logging state, b its lock and c whether logging is on.
 */
public class c30 {
    public static final Object b = new Object();
    public static boolean c;
}
