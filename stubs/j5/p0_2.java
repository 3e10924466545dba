package j5;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import k9.e_2;
import k9.h_2;

/**
 * Stand-in for a Firebase continuation (not served here). Kind 4 with a FirebaseRemoteConfig is the
 * "activate" step of fetchAndActivate: the fetched configs become the active ones if they are
 * newer, and the task answers whether that happened.
 */
public class p0_2 implements SuccessContinuation<Object, Boolean> {
    private final int kind;
    private final Object target;

    public p0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Task<Boolean> then(Object unused) {
        if (kind != 4) {
            throw new UnsupportedOperationException("No continuation of kind " + kind);
        }
        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) target;
        e_2 fetched = h_2.c(remoteConfig.c);
        e_2 activated = h_2.c(remoteConfig.d);
        // Firebase activates a fetch whose time differs from the activated one's, but here the
        // fetch time must be later.
        if (fetched == null || (activated != null && !fetched.c.after(activated.c))) {
            return Tasks.forResult(false);
        }
        remoteConfig.d.d(fetched);
        remoteConfig.c.clear();
        return Tasks.forResult(true);
    }
}
