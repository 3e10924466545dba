/*
 * Checks m_2.blendColors against Material's ArgbEvaluatorCompat, at several fractions between an
 * opaque and a half-transparent colour.
 */
package shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.activity.m_2;

import com.google.android.material.animation.ArgbEvaluatorCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorBlendTest {

    @Test
    public void blendFollowsTheLinearLightEvaluator() {
        int start = 0xFF2961A9;
        int end = 0x80FFC300;
        // With equal ends the blend must return that colour unchanged, whatever the fraction.
        assertEquals(start, m_2.blendColors(start, start, 0.3f));
        for (float fraction : new float[]{0.0f, 0.25f, 0.5f, 1.0f}) {
            int ours = m_2.blendColors(start, end, fraction);
            int theirs = ArgbEvaluatorCompat.getInstance().evaluate(fraction, start, end);
            // Shifts 0, 8, 16 and 24 take blue, green, red and alpha in turn; each may differ by
            // up to 2 to allow for rounding.
            for (int shift = 0; shift <= 24; shift += 8) {
                int diff = Math.abs(((ours >> shift) & 0xFF) - ((theirs >> shift) & 0xFF));
                assertTrue("fraction " + fraction + " shift " + shift + ": " + diff, diff <= 2);
            }
        }
    }
}
