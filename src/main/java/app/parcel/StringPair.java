package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.m_2;

import app.serialization.BaseParcelable;

/**
 * Parcelable pair. The field ids written here must match the cases in StringPairCreator: 1 for
 * first, 2 for second.
 */
public final class StringPair extends BaseParcelable {

    public final String first;
    public final String second;
    public static final Parcelable.Creator<StringPair> CREATOR = new StringPairCreator();
    
    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int p = m_2.beginHeader(parcel, 20293);
        m_2.writeString(parcel, 1, this.first);
        m_2.writeString(parcel, 2, this.second);
        m_2.finishHeader(parcel, p);
    }
}
