package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads SDK's banner AdView (not served here). No ad network is
 * reachable, so a load never fills the banner: the view stays empty.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the SDK, no check is made that the ad size and unit ID are set.
     */
    public void loadAd(AdRequest adRequest) {
        // Nothing can be fetched, so no ad is added: the banner stays empty.
    }
}
