package app.serialization;

import android.os.Parcelable;

/**
 * Base of the app's parcelables that write themselves in the field-header format of
 * androidx.activity.m_2 (beginHeader / write* / finishHeader) and are read back by ParcelReader.
 */
public abstract class BaseParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
