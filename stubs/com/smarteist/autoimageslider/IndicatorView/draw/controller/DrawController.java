package com.smarteist.autoimageslider.IndicatorView.draw.controller;

/**
 * Stand-in for autoimageslider's DrawController (not served here), for its indicator
 * ClickListener.
 */
public class DrawController {

    /** Told the position of the indicator dot clicked. */
    public interface ClickListener {
        default void onIndicatorClicked(int position) {
        }
    }
}
