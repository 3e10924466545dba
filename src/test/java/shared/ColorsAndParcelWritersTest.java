package shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Parcel;

import androidx.activity.m_2;

import com.google.android.material.animation.ArgbEvaluatorCompat;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorsAndParcelWritersTest {

    @Test
    public void paletteHoldsTheSwatchesTheAdaptersShow() {
        List<?> palette = m_2.getColorPalette();
        assertEquals(101, palette.size());
        assertEquals("#FFFFFF", palette.get(0));
        // The adapters drop these last two, leaving 99 swatches.
        assertEquals("#FF5733", palette.get(99));
        assertEquals("#FFC300", palette.get(100));
        for (Object colour : palette) {
            Color.parseColor((String) colour);
        }
    }

    @Test
    public void blendFollowsTheLinearLightEvaluator() {
        int start = 0xFF2961A9;
        int end = 0x80FFC300;
        assertEquals(start, m_2.blendColors(start, start, 0.3f));
        for (float fraction : new float[]{0.0f, 0.25f, 0.5f, 1.0f}) {
            int ours = m_2.blendColors(start, end, fraction);
            int theirs = ArgbEvaluatorCompat.getInstance().evaluate(fraction, start, end);
            for (int shift = 0; shift <= 24; shift += 8) {
                int diff = Math.abs(((ours >> shift) & 0xFF) - ((theirs >> shift) & 0xFF));
                assertTrue("fraction " + fraction + " shift " + shift + ": " + diff, diff <= 2);
            }
        }
    }

    @Test
    public void headersCarryIdsAndPatchedSizes() {
        Parcel parcel = Parcel.obtain();
        m_2.writeInt(parcel, 3, 99);
        int start = m_2.beginHeader(parcel, 5);
        m_2.writeString(parcel, 6, "abc");
        m_2.finishHeader(parcel, start);
        int end = parcel.dataPosition();
        parcel.setDataPosition(0);

        assertEquals(3 | (4 << 16), parcel.readInt());
        assertEquals(99, parcel.readInt());
        assertEquals(5 | 0xFFFF0000, parcel.readInt());
        // The placeholder now holds the nested field's byte count.
        assertEquals(end - start, parcel.readInt());
        assertEquals(6 | 0xFFFF0000, parcel.readInt());
    }
}
