package pb;

/**
 * Stand-in for autoimageslider's IndicatorAnimationType (pb.f_2 in the minified app; not served
 * here), with the one type the app picks.
 */
public enum f_2 {
    WORM
}
