package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringPairCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // j bounds this object's data; fields are read until the parcel position reaches it.
        int j = SafeParcelReader.validateObjectHeader(parcel);
        // A field missing from the parcel leaves its value null.
        String s = null;
        String s1 = null;
        while (parcel.dataPosition() < j) {
            int k = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char)k)
            {
            case 1:
                s1 = SafeParcelReader.createString(parcel, k);
                break;

            case 2:
                s = SafeParcelReader.createString(parcel, k);
                break;

            // Unknown ids are skipped, so extra fields do not stop the read.
            default:
                SafeParcelReader.skipUnknownField(parcel, k);
                break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, j);
        // s1 holds id 1, so it becomes first.
        return new StringPair(s1, s);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringPair[i];
    }
}
