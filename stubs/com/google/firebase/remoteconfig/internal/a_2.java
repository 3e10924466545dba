package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import k9.d_2;
import k9.e_2;

/**
 * Stand-in for Firebase's ConfigFetchHandler (not served here): g the metadata, e the
 * fetched-configs cache, c the executor, i the default minimum fetch interval (12 hours). There is
 * no Remote Config server here: a fetch finds nothing new, records the fetch time and leaves the
 * caches as they are.
 */
public class a_2 {
    public static final long i = TimeUnit.HOURS.toSeconds(12);

    public final Executor c;
    public final d_2 e;
    public final b_2 g;

    public a_2(Executor executor, d_2 fetchedConfigs, b_2 metadata) {
        this.c = executor;
        this.e = fetchedConfigs;
        this.g = metadata;
    }

    /** Whether the last fetch is younger than the minimum interval. */
    public boolean cacheIsFresh(long minimumFetchIntervalInSeconds, Date now) {
        long lastFetch = g.getLastSuccessfulFetchTime();
        if (lastFetch < 0) {
            return false;
        }
        return now.getTime() < lastFetch + TimeUnit.SECONDS.toMillis(minimumFetchIntervalInSeconds);
    }

    /** The backend has nothing new for an app that reaches no backend. */
    public Task<a_3> fetchFromBackend(Date now) {
        g.updateLastFetchAsSucceeded(now);
        return Tasks.forResult(new a_3(now, a_3.BACKEND_HAS_NO_UPDATES, null));
    }

    /**
     * Stand-in for Firebase's FetchResponse: when, with what status, and the configs fetched
     * (null unless the backend sent new ones).
     */
    public static class a_3 {
        public static final int BACKEND_HAS_NO_UPDATES = 1;
        public static final int LOCAL_STORAGE_USED = 2;

        public final Date fetchTime;
        public final int status;
        public final e_2 fetchedConfigs;

        public a_3(Date fetchTime, int status, e_2 fetchedConfigs) {
            this.fetchTime = fetchTime;
            this.status = status;
            this.fetchedConfigs = fetchedConfigs;
        }
    }
}
