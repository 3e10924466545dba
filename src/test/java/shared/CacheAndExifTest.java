package shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.exifinterface.media.ExifInterface;
import org.robolectric.RuntimeEnvironment;

import imageutil.ImageUtils;
import util.ImageCacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CacheAndExifTest {

    @Test
    public void segmentationReadsTheFilesTheScreensCache() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap photo = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);

        // The editor and home screens save the photo; SegmentationTask loads it by this name.
        ImageCacheUtil.saveOriginal(context, photo);
        Bitmap loaded = ImageCacheUtil.loadBitmap(context, "temp_original_bitmap.png");
        assertEquals(30, loaded.getWidth());
        assertEquals(Color.RED, loaded.getPixel(5, 5));

        // A cut-out is reused by the next task until a screen clears it with null.
        ImageCacheUtil.saveCroppedBitmap(context, photo);
        assertEquals(20, ImageCacheUtil.loadBitmap(context, "temp_croped_bitmap.png").getHeight());
        ImageCacheUtil.saveCroppedBitmap(context, null);
        assertNull(ImageCacheUtil.loadBitmap(context, "temp_croped_bitmap.png"));

        ImageCacheUtil.saveBitmap(context, photo, "temp_croped_mask_bitmap.png");
        ImageCacheUtil.deleteBitmap(context, "temp_croped_mask_bitmap.png");
        assertNull(ImageCacheUtil.loadBitmap(context, "temp_croped_mask_bitmap.png"));
    }

    @Test
    public void exifOrientationTurnsThePhotoUpright() {
        Bitmap photo = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        photo.setPixel(0, 0, Color.BLUE);

        assertSame(photo, ImageUtils.rotateBitmap(ExifInterface.ORIENTATION_NORMAL, photo));
        assertSame(photo, ImageUtils.rotateBitmap(ExifInterface.ORIENTATION_UNDEFINED, photo));

        // Rotating 90 degrees clockwise swaps the sides and moves the top-left pixel to top-right.
        Bitmap rotated = ImageUtils.rotateBitmap(ExifInterface.ORIENTATION_ROTATE_90, photo);
        assertEquals(2, rotated.getWidth());
        assertEquals(4, rotated.getHeight());
        assertEquals(Color.BLUE, rotated.getPixel(1, 0));

        Bitmap mirrored = ImageUtils.rotateBitmap(ExifInterface.ORIENTATION_FLIP_HORIZONTAL, photo);
        assertEquals(Color.BLUE, mirrored.getPixel(3, 0));
    }
}
