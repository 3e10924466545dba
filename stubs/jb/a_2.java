package jb;

/**
 * Stand-in for autoimageslider's SliderAnimations (jb.a_2 in the minified app; not served here),
 * with the one animation the app picks.
 */
public enum a_2 {
    DEPTHTRANSFORMATION
}
