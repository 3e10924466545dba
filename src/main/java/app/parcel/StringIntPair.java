/*
 * Carries a string and an int across a Parcel in SafeParcelable's tagged-field format, as fields 1
 * and 2 inside one object header.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable pair. The field ids written here must match the cases in StringIntPairCreator: 1 for
 * text, 2 for number.
 */
public final class StringIntPair extends AbstractSafeParcelable {

    public final String text;
    public final int number;
    public static final Parcelable.Creator<StringIntPair> CREATOR = new StringIntPairCreator();
    
    public StringIntPair(String text, int number) {
        this.text = text;
        this.number = number;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Returns the header's start position; finishObjectHeader needs it to write back this
        // object's length, which the reader uses as its end bound.
        int p = SafeParcelWriter.beginObjectHeader(parcel);
        // With false for the null flag, a null text writes no field at all, so the reader keeps
        // its own default for it.
        SafeParcelWriter.writeString(parcel, 1, this.text, false);
        SafeParcelWriter.writeInt(parcel, 2, this.number);
        SafeParcelWriter.finishObjectHeader(parcel, p);
    }
}
