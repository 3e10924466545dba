package j9;

/**
 * Stand-in for Firebase's FirebaseRemoteConfigSettings (j9.g_2 in the minified app; not served
 * here): a is the minimum fetch interval in seconds. Its Builder is g_2.a_2.
 */
public class g_2 {
    public final long a;

    public g_2(a_2 builder) {
        this.a = builder.a;
    }

    public static class a_2 {
        public long a = com.google.firebase.remoteconfig.internal.a_2.i;

        public a_2() {
        }
    }
}
