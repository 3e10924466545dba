package a2;

/**
 * Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (a2.i_2 in the minified app;
 * not served here): e() the ad was dismissed, h() it failed to show, l() it was shown.
 */
public abstract class i_2 {

    public void e() {
    }

    public void h() {
    }

    public void l() {
    }
}
