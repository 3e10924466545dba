package com.smarteist.autoimageslider;

/**
 * Stand-in for autoimageslider's SliderAnimations (not served here), with the one animation the
 * app picks.
 */
public enum SliderAnimations {
    DEPTHTRANSFORMATION
}
