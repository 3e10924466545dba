package k9;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase's ConfigCacheClient (not served here): holds one config container. d() is
 * put, b() is get; a cache never written gives null.
 */
public class d_2 {
    private e_2 container;

    public synchronized Task<e_2> d(e_2 configContainer) {
        // Kept in memory only; Firebase's cache also writes the container to a file.
        this.container = configContainer;
        return Tasks.forResult(configContainer);
    }

    public synchronized Task<e_2> b() {
        return Tasks.forResult(container);
    }

    /** The container now held, or null. */
    public synchronized e_2 current() {
        return container;
    }

    public synchronized void clear() {
        container = null;
    }
}
