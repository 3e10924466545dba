/*
 * Api options that carry no values. Every NoOptions is equal to every other and all share one
 * constant hash, so any instance can stand in for DEFAULT.
 */
package app.signin;

import com.google.android.gms.common.internal.Objects;

import com.google.android.gms.common.api.Api;

import java.util.Arrays;

public final class NoOptions
    implements Api.ApiOptions {

    public static final app.signin.NoOptions DEFAULT = new app.signin.NoOptions();

    public NoOptions() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof app.signin.NoOptions)) {
            return false;
        } else {
            // Each comparison is null against null and is true, so any two NoOptions instances
            // compare equal.
            return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
        }
    }

    @Override
    public final int hashCode() {
        // Built from the same fixed contents on every call, so the hash is a constant and agrees
        // with equals.
        Object aobj[] = new Object[9];
        aobj[0] = Boolean.valueOf(false);
        aobj[1] = Boolean.valueOf(false);
        aobj[2] = null;
        aobj[3] = Boolean.valueOf(false);
        aobj[4] = Boolean.valueOf(false);
        aobj[5] = null;
        aobj[6] = null;
        aobj[7] = null;
        aobj[8] = null;
        return Arrays.hashCode(aobj);
    }
}
