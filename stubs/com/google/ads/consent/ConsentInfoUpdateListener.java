package com.google.ads.consent;

/**
 * Stand-in for the Google consent SDK's ConsentInfoUpdateListener (not served here): told the
 * consent status, or of a failure to get it.
 */
public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
