package k9;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.a_2;

import java.util.Date;

/**
 * Stand-in for the fetch step of Firebase's ConfigFetchHandler (not served here): given the cached
 * fetched configs, it answers from the cache while the last fetch is younger than the minimum
 * interval, and otherwise fetches.
 */
public class f_2 implements Continuation<e_2, Task<a_2.a_3>> {
    private final a_2 fetchHandler;
    private final long minimumFetchIntervalInSeconds;

    public f_2(a_2 fetchHandler, long minimumFetchIntervalInSeconds) {
        this.fetchHandler = fetchHandler;
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    @Override
    public Task<a_2.a_3> then(Task<e_2> cachedFetchConfigsTask) {
        Date now = new Date();
        if (cachedFetchConfigsTask.isSuccessful() && fetchHandler.cacheIsFresh(minimumFetchIntervalInSeconds, now)) {
            return Tasks.forResult(new a_2.a_3(now, a_2.a_3.LOCAL_STORAGE_USED, null));
        }
        return fetchHandler.fetchFromBackend(now);
    }
}
