package a5;

/**
 * Stand-in for the Google Mobile Ads SDK's LoadAdError (a5.h_2 in the minified app; not served
 * here): the code and message of a failed ad load.
 */
public class h_2 {
    public final int a;
    public final String b;

    public h_2(int code, String message) {
        this.a = code;
        this.b = message;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + a + "): " + b;
    }
}
