/*
 * Rebuilds a StringIntPair from a parcel in the SafeParcelable layout. validateObjectHeader reads
 * the object header and returns the position where the object ends. The loop then reads one field
 * header at a time until that position: field 1 is the string, field 2 the int, and any other
 * field is skipped. ensureAtEnd checks that reading stopped exactly at the object's end.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringIntPairCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Everything up to end belongs to this object, so the loop below must not read past it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String text = null;
        // If field 2 is absent, number stays 0; if field 1 is absent, text stays null.
        int number = 0;
        // Fields can arrive in any order, since each header selects its own case.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header))
            {
            case 1:
                // If a field id appears twice, the later value wins.
                text = SafeParcelReader.createString(parcel, header);
                break;

            case 2:
                number = SafeParcelReader.readInt(parcel, header);
                break;

            default:
                // Skipping by the header's own size lets a writer add fields that this reader does
                // not know.
                SafeParcelReader.skipUnknownField(parcel, header);
                break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringIntPair(text, number);
    }

    @Override
    public final Object[] newArray(int i) {
        // A typed array, so the framework can fill arrays of StringIntPair read from a parcel.
        return new StringIntPair[i];
    }
}
