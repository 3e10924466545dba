package k5;

/**
 * Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback (k5.b_2 in the minified app;
 * not served here). f() reports a failed load, k() a loaded ad.
 */
public abstract class b_2 {

    public void f(a5.h_2 loadAdError) {
    }

    public void k(Object ad) {
    }
}
