package androidx.fragment.app;

/** The app's string-join outline under the name its files call it by. */
public final class t0_2 {
    private t0_2() {
    }

    /** Appends a and b to the builder and returns the whole text. */
    public static String b(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }
}
