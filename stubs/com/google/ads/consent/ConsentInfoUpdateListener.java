package com.google.ads.consent;

/**
 * Stand-in for the Google consent SDK's ConsentInfoUpdateListener (not served here): a() reports
 * the consent status, b() a failure to get it.
 */
public interface ConsentInfoUpdateListener {
    void a(ConsentStatus consentStatus);

    void b(String reason);
}
