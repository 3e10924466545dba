package com.smarteist.autoimageslider.IndicatorView.animation.type;

/**
 * Stand-in for autoimageslider's IndicatorAnimationType (not served here), with the one type the
 * app picks.
 */
public enum IndicatorAnimationType {
    WORM
}
