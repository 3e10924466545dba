package org.wysaid.nativePort;

import android.graphics.Bitmap;

/**
 * Stand-in for CGE's CGENativeLibrary (org.wysaid; native, not built here): the hook through
 * which CGE asks the app for the texture images its filter configs name. It keeps the callback
 * and its argument; the stand-in renderer asks for no texture.
 */
public class CGENativeLibrary {
    private static LoadImageCallback loadImageCallback;
    private static Object callbackArg;

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        callbackArg = arg;
    }

    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bitmap, Object arg);
    }
}
