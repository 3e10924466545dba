package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Date;

/**
 * Stand-in for Firebase's ConfigMetadataClient (not served here): the remote config's settings and
 * fetch history, kept in preferences a.
 */
public class b_2 {
    static final String MINIMUM_FETCH_INTERVAL = "minimum_fetch_interval_in_seconds";
    static final String LAST_FETCH_TIME = "last_fetch_time_in_millis";
    static final String LAST_FETCH_STATUS = "last_fetch_status";

    public final SharedPreferences a;

    public b_2(SharedPreferences preferences) {
        this.a = preferences;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        synchronized (a) {
            // Only the fetch interval is stored here. Firebase's metadata client also stores the
            // fetch timeout.
            a.edit().putLong(MINIMUM_FETCH_INTERVAL, settings.a).commit();
        }
    }

    /** The time of the last successful fetch, or -1 if none yet. */
    long getLastSuccessfulFetchTime() {
        return a.getLong(LAST_FETCH_TIME, -1L);
    }

    void updateLastFetchAsSucceeded(Date fetchTime) {
        synchronized (a) {
            a.edit().putInt(LAST_FETCH_STATUS, -1).putLong(LAST_FETCH_TIME, fetchTime.getTime()).commit();
        }
    }
}
