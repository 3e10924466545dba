package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringIntPairCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int j = SafeParcelReader.validateObjectHeader(parcel);
        String s = null;
        // If field 2 is absent, number stays 0; if field 1 is absent, text stays null.
        int k = 0;
        // Fields can arrive in any order, since each header selects its own case.
        while (parcel.dataPosition() < j) {
            int l = parcel.readInt();
            switch ((char)l)
            {
            case 1:
                s = SafeParcelReader.createString(parcel, l);
                break;

            case 2:
                k = SafeParcelReader.readInt(parcel, l);
                break;

            default:
                SafeParcelReader.skipUnknownField(parcel, l);
                break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, j);
        return new StringIntPair(s, k);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringIntPair[i];
    }
}
