package j9;

import android.content.Context;

/**
 * Stand-in for Firebase's RemoteConfigComponent (j9.i_2 in the minified app; not served here).
 * c() is getDefault(): the one FirebaseRemoteConfig of the default app.
 */
public class i_2 {
    private final Context context;
    private b_2 defaultConfig;

    public i_2(Context context) {
        this.context = context;
    }

    public synchronized b_2 c() {
        if (defaultConfig == null) {
            defaultConfig = new b_2(context);
        }
        return defaultConfig;
    }
}
