/*
 * Reads, writes and deletes PNG files by name in the app's cache directory. Static fields let the
 * tool screens share cache settings and the mask's offset. Every path comes from the private file
 * helper, so each name is a plain file directly under getCacheDir. Saving overwrites, loading
 * returns null for a missing or undecodable file, and I/O errors are printed rather than thrown.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The image files the tool screens share through the app's cache folder. The original photo is
 * saved as temp_original_bitmap.png, which the segmentation task reads. The segmentation task
 * keeps its cut-out in temp_croped_bitmap.png and its mask in temp_croped_mask_bitmap.png, so a
 * later task on the same photo can reuse them.
 */
public final class ImageCacheUtil {
    public static final String ORIGINAL_FILE = "temp_original_bitmap.png";
    public static final String CROPPED_FILE = "temp_croped_bitmap.png";

    /** When set, the segmentation task reads neither cached file and always runs the model. */
    public static boolean skipCache;
    /** How far the cached mask exceeds the original on each side, set with the mask. */
    public static int offsetX;
    public static int offsetY;

    private ImageCacheUtil() {
    }

    /** Saves the photo a tool starts from, for the segmentation task to load. */
    public static void saveOriginal(Context context, Bitmap bitmap) {
        saveBitmap(context, bitmap, ORIGINAL_FILE);
    }

    /** Saves the cut-out, or deletes the cached one when the bitmap is null. */
    public static void saveCroppedBitmap(Context context, Bitmap bitmap) {
        // A null cut-out removes the old file, so a later load returns null instead of a stale
        // cut-out.
        if (bitmap == null) {
            deleteBitmap(context, CROPPED_FILE);
        } else {
            saveBitmap(context, bitmap, CROPPED_FILE);
        }
    }

    /** Writes the bitmap as a PNG under the name in the cache folder; a null bitmap writes nothing. */
    public static void saveBitmap(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) {
            return;
        }
        // FileOutputStream truncates an existing file, so a second save under the same name
        // replaces the first. Try-with-resources closes the stream even when compress fails.
        try (FileOutputStream out = new FileOutputStream(file(context, name))) {
            // PNG is lossless and ignores the quality value of 100, so the alpha of a cut-out or
            // mask survives the round trip.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Decodes the named cache file, or returns null when there is none. */
    public static Bitmap loadBitmap(Context context, String name) {
        File file = file(context, name);
        // Checking existence first keeps the common no-cache case from printing a
        // FileNotFoundException.
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // decodeStream also returns null when the bytes are not an image, so callers get null
            // for both a missing file and a bad one.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Deletes the named cache file if it is there. */
    public static void deleteBitmap(Context context, String name) {
        File file = file(context, name);
        if (file.exists()) {
            file.delete();
        }
    }

    private static File file(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }
}
