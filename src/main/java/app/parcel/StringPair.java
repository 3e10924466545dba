/*
 * Carries two strings across a Parcel as SafeParcelable tagged fields 1 and 2. StringPairCreator
 * reads those same ids back into a new StringPair.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringPair extends AbstractSafeParcelable {

    public final String first;
    public final String second;
    public static final Parcelable.Creator<StringPair> CREATOR = new StringPairCreator();
    
    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position lets finishObjectHeader record the length that the creator's
        // validateObjectHeader turns into its read limit.
        int p = SafeParcelWriter.beginObjectHeader(parcel);
        // A null string is left out of the parcel rather than written, so StringPairCreator keeps
        // null for the missing field.
        SafeParcelWriter.writeString(parcel, 1, this.first, false);
        SafeParcelWriter.writeString(parcel, 2, this.second, false);
        SafeParcelWriter.finishObjectHeader(parcel, p);
    }
}
