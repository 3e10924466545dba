package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringPairCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end bounds this object's data; fields are read until the parcel position reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field missing from the parcel leaves its value null.
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // the low 16 bits of the header hold the field id
            switch (SafeParcelReader.getFieldId(header))
            {
            case 1:
                first = SafeParcelReader.createString(parcel, header);
                break;

            case 2:
                second = SafeParcelReader.createString(parcel, header);
                break;

            // Unknown ids are skipped, so extra fields do not stop the read.
            default:
                SafeParcelReader.skipUnknownField(parcel, header);
                break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringPair(first, second);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringPair[i];
    }
}
