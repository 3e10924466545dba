package k9;

/**
 * Stand-in for Firebase's ConfigGetParameterHandler (not served here): c the activated configs, d
 * the defaults. The static c() reads a cache's current container.
 */
public class h_2 {
    public final d_2 c;
    public final d_2 d;

    public h_2(d_2 activatedConfigs, d_2 defaultConfigs) {
        this.c = activatedConfigs;
        this.d = defaultConfigs;
    }

    public static e_2 c(d_2 cache) {
        return cache.current();
    }

    /**
     * Tells the personalization listeners that a key was read from the activated configs. The app
     * registers none (that is a Firebase personalization feature it does not use), so nobody is told.
     */
    public void b(e_2 container, String key) {
    }
}
