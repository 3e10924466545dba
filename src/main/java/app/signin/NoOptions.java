package app.signin;

import app.common.Equality;

import com.google.android.gms.common.api.Api;

import java.util.Arrays;

/**
 * Options type with no state. DEFAULT is a shared instance.
 */
public final class NoOptions
    implements Api.ApiOptions {

    public static final NoOptions DEFAULT = new NoOptions();

    public NoOptions() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NoOptions)) {
            return false;
        } else {
            ((NoOptions)obj).getClass();
            return Equality.equal(null, null) && Equality.equal(null, null) && Equality.equal(null, null) && Equality.equal(null, null) && Equality.equal(null, null);
        }
    }

    @Override
    public final int hashCode() {
        // Every element is a fixed value, so every instance gets the same hash code.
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
