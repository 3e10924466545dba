/*
 * Static bitmap helpers for combining two images on one canvas, fitting an image inside a box,
 * cutting an image out with a mask, and decoding drawable resources at reduced size. decodeScaled
 * keeps each result in a static per-resource table. Repeated requests for the same resource with a
 * large enough box therefore return the same Bitmap object until releaseCache removes it.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.SparseArray;

/** Bitmap steps the cut-out screens share. */
public final class BitmapUtils {
    /** Backgrounds decoded by decodeScaled, kept until releaseCache drops them. */
    private static final SparseArray<Bitmap> decoded = new SparseArray<>();

    private BitmapUtils() {
    }

    /** A new width x height bitmap with first drawn over its whole area, then second on top. */
    public static Bitmap mergeBitmaps(Bitmap first, Bitmap second, int width, int height) {
        // Both sources are stretched to the whole target rectangle, so a different aspect ratio is
        // distorted rather than cropped; the filter flag smooths the scaling.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect target = new Rect(0, 0, width, height);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(first, null, target, paint);
        canvas.drawBitmap(second, null, target, paint);
        return result;
    }

    /**
     * Scales the bitmap to fit inside width x height with its aspect ratio kept, so one side may
     * come out a pixel or two short of the target.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // Example: 400x300 into 200x200 gives scale min(0.5, 0.667) = 0.5, so 200x150. The smaller
        // ratio decides, so neither side overflows the box.
        float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        // Math.max(1, …) stops a very thin image from rounding to a zero size, which
        // createScaledBitmap rejects.
        int newWidth = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int newHeight = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * The original's pixels where the mask is opaque, transparent where it is clear. The mask is
     * stretched over the original's size.
     */
    public static Bitmap applyMask(Bitmap original, Bitmap mask) {
        Bitmap result = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(original, 0.0f, 0.0f, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the original already drawn only where the mask has alpha and scales its
        // alpha by the mask's, so half-transparent mask edges give soft cut-out edges.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, null, new Rect(0, 0, original.getWidth(), original.getHeight()), paint);
        return result;
    }

    /** Decodes a drawable resource scaled down to fit maxWidth x maxHeight. */
    public static Bitmap decodeScaled(Context context, int resId, int maxWidth, int maxHeight) {
        Bitmap cached = decoded.get(resId);
        // A kept decode is returned for any box at least as large as itself, even a larger one. A
        // smaller box forces a fresh decode that replaces the entry.
        if (cached != null && !cached.isRecycled()
                && cached.getWidth() <= maxWidth && cached.getHeight() <= maxHeight) {
            return cached;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeResource(context.getResources(), resId, bounds);
        int sampleSize = 1;
        // The sample size doubles while the halved image would still cover both limits. Example:
        // 4000x3000 into 1000x1000 accepts 2000x1500 but not 1000x750, whose height falls below
        // 1000, so inSampleSize is 2.
        while (bounds.outWidth / (sampleSize * 2) >= maxWidth && bounds.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        // Power-of-two sampling stops at or above the box, so this resize brings the result down
        // to fit; in the example, 2000x1500 becomes 1000x750.
        if (bitmap != null && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
            bitmap = resizeBitmap(bitmap, maxWidth, maxHeight);
        }
        if (bitmap != null) {
            decoded.put(resId, bitmap);
        }
        return bitmap;
    }

    /** Drops the kept decode of the resource; the bitmap already handed out stays usable. */
    public static void releaseCache(Context context, int resId) {
        // The Context is not used, and removing an id that is not kept does nothing.
        decoded.remove(resId);
    }
}
