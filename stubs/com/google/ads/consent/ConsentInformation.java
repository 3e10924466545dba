package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google consent SDK's ConsentInformation (not served here). There is no consent
 * server: the status is the one the app last set (UNKNOWN at first), kept in the app's preferences
 * as the SDK keeps it, and the user's location is never known.
 */
public class ConsentInformation {
    private static final String PREFS = "mobileads_consent";
    private static final String KEY_STATUS = "consent_status";
    private static final String KEY_SOURCE = "consent_source";

    private static ConsentInformation instance;

    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** getInstance */
    public static synchronized ConsentInformation d(Context context) {
        if (instance == null) {
            instance = new ConsentInformation(context);
        }
        return instance;
    }

    /** requestConsentInfoUpdate: reports the stored status on the main thread. */
    public void i(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        // The SDK asks Google's server for the status; this stub sends no request, ignores
        // publisherIds and reports the stored value.
        final ConsentStatus status = getStatus();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentInfoUpdated(status);
            }
        });
    }

    /** isRequestLocationInEeaOrUnknown: without the server's answer the location is unknown. */
    public boolean f() {
        // Fixed true here, where the SDK answers from the server's last response.
        return true;
    }

    /** setConsentStatus(status, source) */
    public void k(ConsentStatus status, String source) {
        preferences.edit().putString(KEY_STATUS, status.name()).putString(KEY_SOURCE, source).apply();
    }

    private ConsentStatus getStatus() {
        return ConsentStatus.valueOf(preferences.getString(KEY_STATUS, ConsentStatus.UNKNOWN.name()));
    }
}
