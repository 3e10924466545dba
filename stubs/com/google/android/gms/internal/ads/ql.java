package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal flag of the Google Mobile Ads SDK (not served here). a is the "ad debug
 * logging" switch; no flag service is here, so it holds its default, off.
 */
public class ql {
    public static final ql a = new ql(Boolean.FALSE);

    private final Object value;

    public ql(Object value) {
        this.value = value;
    }

    /** The flag's current value. */
    public Object d() {
        return value;
    }
}
