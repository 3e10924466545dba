/*
 * Robolectric shadow that makes MediaStore.Images.Media.getBitmap open the Uri's stream through
 * the ContentResolver and decode it with BitmapFactory, so a photo opened by path shows its real
 * pixels in tests that install it with @Config.
 */
package editor;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** MediaStore.Images.Media.getBitmap as the platform has it: the Uri's stream, decoded. */
@Implements(MediaStore.Images.Media.class)
public class DecodingMediaShadow {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        // try-with-resources closes the stream even if decoding throws; decodeStream returns null
        // for data it cannot decode.
        try (InputStream input = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(input);
        }
    }
}
