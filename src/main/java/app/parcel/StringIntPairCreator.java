package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.serialization.ParcelReader;

public final class StringIntPairCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int j = ParcelReader.validateHeader(parcel);
        String s = null;
        // If field 2 is absent, number stays 0; if field 1 is absent, text stays null.
        int k = 0;
        // Fields can arrive in any order, since each header selects its own case.
        while (parcel.dataPosition() < j) {
            int l = parcel.readInt();
            switch ((char)l)
            {
            case 1:
                s = ParcelReader.readString(parcel, l);
                break;

            case 2:
                k = ParcelReader.readInt(parcel, l);
                break;

            default:
                ParcelReader.skipField(parcel, l);
                break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, j);
        return new StringIntPair(s, k);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringIntPair[i];
    }
}
