package k5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd (k5.a_2 in the minified app; not served
 * here). No ad network is reachable, so b() (load) never yields an ad: it reports a network error
 * to the callback on the main thread, and the app's no-ad paths run.
 */
public abstract class a_2 {

    /** The SDK's ERROR_CODE_NETWORK_ERROR. */
    private static final int NETWORK_ERROR = 2;

    public static void b(Context context, final String adUnitId, AdRequest adRequest, final b_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.f(new a5.h_2(NETWORK_ERROR, "No ad network here: no ad for unit " + adUnitId));
            }
        });
    }

    /** show(Activity) */
    public abstract void e(Activity activity);

    /** setFullScreenContentCallback */
    public abstract void c(a2.i_2 callback);
}
