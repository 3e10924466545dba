package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.m_2;

import app.serialization.BaseParcelable;

/**
 * Parcelable pair. The field ids written here must match the cases in StringIntPairCreator: 1 for
 * text, 2 for number.
 */
public final class StringIntPair extends BaseParcelable {

    public final String text;
    public final int number;
    public static final Parcelable.Creator<StringIntPair> CREATOR = new StringIntPairCreator();
    
    public StringIntPair(String text, int number) {
        this.text = text;
        this.number = number;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int p = m_2.beginHeader(parcel, 20293);
        m_2.writeString(parcel, 1, this.text);
        m_2.writeInt(parcel, 2, this.number);
        m_2.finishHeader(parcel, p);
    }
}
