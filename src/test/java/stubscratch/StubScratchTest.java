package stubscratch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Looper;
import android.view.View;

import com.google.ads.consent.*;
import com.isseiaoki.simplecropview.CropImageView;
import com.minebex.camera360.editor.activities.HomeActivity;
import com.smarteist.autoimageslider.SliderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StubScratchTest {
    @Test
    public void crop() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        CropImageView v = new CropImageView(a);
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        v.setImageBitmap(b);
        assertEquals(200, v.getCroppedBitmap().getWidth());
        v.l(1);
        Bitmap c = v.getCroppedBitmap();
        assertEquals(100, c.getWidth()); assertEquals(200, c.getHeight());
        v.f0 = CropImageView.CropMode.CUSTOM; v.p0 = new PointF(1, 1); v.j(v.z0);
        c = v.getCroppedBitmap();
        assertEquals(100, c.getWidth()); assertEquals(100, c.getHeight());
        a.setContentView(v);
        v.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        v.layout(0,0,400,400);
        v.draw(new android.graphics.Canvas(Bitmap.createBitmap(400,400,Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void home() {
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SliderView s = h.findViewById(com.minebex.camera360.R.id.image_slider);
        assertEquals(4, s.getChildCount());
        assertEquals(View.VISIBLE, s.getChildAt(0).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(View.VISIBLE, s.getChildAt(1).getVisibility());
        assertEquals(View.GONE, s.getChildAt(0).getVisibility());
        assertNotNull(h.consentForm);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("frc_firebase_settings", 0).getLong("last_fetch_time_in_millis", -1) > 0);
        assertEquals(1L, RuntimeEnvironment.getApplication().getSharedPreferences("frc_firebase_settings", 0).getLong("minimum_fetch_interval_in_seconds", -1));
    }

    @Test
    public void segmentation() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        util.ImageCacheUtil.saveOriginal(a, b);
        final Bitmap[] out = new Bitmap[1];
        new segmentation.SegmentationTask(bm -> out[0] = bm, a, null).execute();
        for (int i = 0; i < 50 && out[0] == null; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); }
        assertNotNull(out[0]);
        assertEquals(60, out[0].getWidth());
        assertEquals(Color.BLUE, out[0].getPixel(30, 20));
    }
}
