package ads;

/**
 * Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback under the readable names the
 * editor's callback uses; the SDK's e()/h()/l() (a2.i_2) lead to them.
 */
public abstract class AdLifecycleCallbacks extends a2.i_2 {

    public void onAdDismissed() {
    }

    public void onAdFailedToShow() {
    }

    public void onAdShown() {
    }

    @Override
    public final void e() {
        onAdDismissed();
    }

    @Override
    public final void h() {
        onAdFailedToShow();
    }

    @Override
    public final void l() {
        onAdShown();
    }
}
