package com.google.ads.consent;

/**
 * Stand-in for the Google consent SDK's ConsentStatus (not served here). The app switches on the
 * ordinal, so the order is the SDK's.
 */
public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
