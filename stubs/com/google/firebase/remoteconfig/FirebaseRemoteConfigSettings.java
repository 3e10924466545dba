package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase's FirebaseRemoteConfigSettings (not served here): a is the
 * minimum fetch interval in seconds.
 */
public class FirebaseRemoteConfigSettings {
    public final long a;

    public FirebaseRemoteConfigSettings(Builder builder) {
        this.a = builder.a;
    }

    public static class Builder {
        public long a = com.google.firebase.remoteconfig.internal.a_2.i;

        public Builder() {
        }
    }
}
