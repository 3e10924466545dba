package org.wysaid.nativePort;

import android.graphics.Bitmap;

/**
 * Stand-in for CGE's CGEImageHandler (org.wysaid, a native GPU filter library; not built here).
 * It takes filter configs and intensities but renders nothing: the result is a copy of the image
 * it was given.
 */
public class CGEImageHandler {
    private Bitmap image;

    public CGEImageHandler() {
    }

    public boolean initWithBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        this.image = bitmap;
        return true;
    }

    /**
     * Ignored here; CGE builds its filter chain from the config.
     */
    public void setFilterWithConfig(String config) {
    }

    public void setFilterIntensity(float intensity, boolean shouldProcess) {
        setFilterIntensityAtIndex(intensity, 0, shouldProcess);
    }

    public void setFilterIntensityAtIndex(float intensity, int index, boolean shouldProcess) {
        if (shouldProcess) {
            processFilters();
        }
    }

    /** The filters of the config would run here on the GPU; there is no GPU renderer here. */
    public void processFilters() {
    }

    public Bitmap getResultBitmap() {
        if (image == null) {
            return null;
        }
        return image.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Lets go of the image; the native handler would free its GPU memory here. */
    public void release() {
        image = null;
    }
}
