package com.google.firebase.remoteconfig;

import android.content.Context;

import java.util.concurrent.Executor;

import k9.d_2;
import k9.h_2;

/**
 * Stand-in for Firebase's FirebaseRemoteConfig (not served here), with the fields the app reads:
 * b the executor, c/d/e the fetched, activated and default config caches, f the fetch handler, g
 * the get-parameter handler, h the metadata client. There is no server: nothing is ever fetched, so
 * what it serves are the values activated before and the defaults the app sets. No network is
 * waited on, so the executor runs its work on the calling thread.
 */
public class FirebaseRemoteConfig {
    public final Executor b;
    public final d_2 c;
    public final d_2 d;
    public final d_2 e;
    public final com.google.firebase.remoteconfig.internal.a_2 f;
    public final h_2 g;
    public final com.google.firebase.remoteconfig.internal.b_2 h;

    public FirebaseRemoteConfig(Context context) {
        this.b = new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        };
        this.c = new d_2();
        this.d = new d_2();
        this.e = new d_2();
        this.h = new com.google.firebase.remoteconfig.internal.b_2(
                context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE));
        this.f = new com.google.firebase.remoteconfig.internal.a_2(b, c, h);
        this.g = new h_2(d, e);
    }
}
