package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's AdError (not served here): the code, message and domain
 * of an ad that failed to load or to show.
 */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + domain + ", " + code + "): " + message;
    }
}
