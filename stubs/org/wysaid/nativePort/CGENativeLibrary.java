/*
 * Callback interface for supplying and acknowledging texture bitmaps by name.
 */
package org.wysaid.nativePort;

import android.graphics.Bitmap;

/**
 * Stand-in for CGE's CGENativeLibrary (org.wysaid; native, not built here): the hook through
 * which CGE asks the app for the texture images its filter configs name. The stand-in renderer
 * asks for no texture, so the callback is not kept.
 */
public class CGENativeLibrary {
    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
    }

    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bitmap, Object arg);
    }
}
