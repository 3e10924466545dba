package screens;

import android.graphics.Bitmap;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchTmp {
    @Test
    public void bitmapFirst() {
        Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        new TextView(RuntimeEnvironment.getApplication());
    }
}
