package rb;

/**
 * Stand-in for autoimageslider's DrawController (rb.a_2 in the minified app; not served here),
 * for its indicator click listener a_3.
 */
public class a_2 {

    /** ClickListener: a() is told the position of the indicator dot clicked. */
    public interface a_3 {
        default void a(int position) {
        }
    }
}
