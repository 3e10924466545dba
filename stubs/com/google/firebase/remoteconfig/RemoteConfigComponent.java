package com.google.firebase.remoteconfig;

import android.content.Context;

/**
 * Stand-in for Firebase's RemoteConfigComponent (not served here). getDefault()
 * gives the one FirebaseRemoteConfig of the default app.
 */
public class RemoteConfigComponent {
    private final Context context;
    private FirebaseRemoteConfig defaultConfig;

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    public synchronized FirebaseRemoteConfig getDefault() {
        if (defaultConfig == null) {
            defaultConfig = new FirebaseRemoteConfig(context);
        }
        return defaultConfig;
    }
}
