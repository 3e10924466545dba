package j9;

import java.util.concurrent.Callable;

/**
 * Stand-in for the task body of Firebase's setConfigSettingsAsync (j9.a_2 in the minified app; not
 * served here): it stores the settings in the remote config's metadata.
 */
public class a_2 implements Callable<Void> {
    private final b_2 remoteConfig;
    private final g_2 settings;

    public a_2(b_2 remoteConfig, g_2 settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.h.setConfigSettings(settings);
        return null;
    }
}
