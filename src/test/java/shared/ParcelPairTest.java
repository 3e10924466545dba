/*
 * Writes StringPair and StringIntPair into a Parcel with writeToParcel and reads them back through
 * their CREATORs, so each writer and reader must agree. It also checks that a parcel whose data
 * does not start as the reader expects throws SafeParcelReader.ParseException rather than yielding
 * a pair.
 */
package shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import app.parcel.StringIntPair;
import app.parcel.StringPair;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelPairTest {

    /**
     * Rewinds to position 0 after writing, since the creator reads from the current position and
     * would otherwise start at the end of the data.
     */
    private static Parcel written(android.os.Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void pairsComeBackThroughTheirCreators() {
        StringPair pair = StringPair.CREATOR.createFromParcel(written(new StringPair("left", "right")));
        assertEquals("left", pair.first);
        assertEquals("right", pair.second);

        // A null string is not written, so it comes back null; the int field still arrives.
        StringIntPair intPair = StringIntPair.CREATOR.createFromParcel(written(new StringIntPair(null, 42)));
        assertNull(intPair.text);
        // The int is read after the skipped string, so a missing text field does not shift what
        // follows.
        assertEquals(42, intPair.number);
    }

    @Test
    public void aParcelWithoutTheObjectHeaderIsRejected() {
        Parcel parcel = Parcel.obtain();
        // This first int is not the header the reader looks for, so reading stops before any
        // field.
        parcel.writeInt(7 | 0x00040000);
        parcel.writeInt(1);
        parcel.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> StringPair.CREATOR.createFromParcel(parcel));
    }
}
