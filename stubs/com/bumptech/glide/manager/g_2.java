package com.bumptech.glide.manager;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import k9.e_2;

/**
 * Stand-in for the step of Firebase's setDefaultsAsync that ends the task once the defaults are
 * stored (Firebase code, not Glide's; not served here). t is its one instance.
 */
public class g_2 implements SuccessContinuation<e_2, Void> {
    public static final g_2 t = new g_2();

    @Override
    public Task<Void> then(e_2 storedDefaults) {
        return Tasks.forResult(null);
    }
}
