/*
 * Builds a collage slot from a photo and one or more polygon areas, and starts the photo
 * centre-cropped over the first area. The matrix is final but mutable: FrameHandler shifts it with
 * postTranslate as the user drags, so it always holds the photo's current placement. Hit testing
 * checks each area's bounding rectangle, not its polygon, and an empty area list never matches.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * One photo placed in one slot of a collage template: the photo, the matrix that places it, and the
 * slot's areas (outline, bounds and optional mask).
 */
public final class CollageFrame {
    public final Area[] areas;
    public final Bitmap photo;
    public final Matrix matrix = new Matrix();

    public CollageFrame(Bitmap photo, Area... areas) {
        this.photo = photo;
        this.areas = areas;
        // Centre-crop the photo into the first area's bounds.
        if (photo != null && areas.length > 0) {
            RectF b = areas[0].bounds;
            // Taking the larger ratio makes the photo cover the bounds on both axes; e.g. 200x100
            // bounds and a 400x400 photo give max(0.5, 0.25) = 0.5, a 200x200 photo that fits the
            // width and overflows 50 above and below.
            float scale = Math.max(b.width() / photo.getWidth(), b.height() / photo.getHeight());
            this.matrix.setScale(scale, scale);
            this.matrix.postTranslate(b.centerX() - photo.getWidth() * scale / 2f,
                    b.centerY() - photo.getHeight() * scale / 2f);
        }
    }

    public boolean contains(float x, float y) {
        for (Area area : areas) {
            if (area.bounds.contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A polygon slot. mask, when set, is a drawable laid over the bounds; only its opaque part shows
     * the photo.
     */
    public static final class Area {
        public final Path path = new Path();
        public final RectF bounds = new RectF();
        public int maskRes;

        public Area(PointF[] points) {
            for (int i = 0; i < points.length; i++) {
                if (i == 0) {
                    path.moveTo(points[i].x, points[i].y);
                } else {
                    path.lineTo(points[i].x, points[i].y);
                }
            }
            path.close();
            // Needs at least one point: the box starts as the single point at index 0, and union
            // then grows it to take in every point.
            bounds.set(points[0].x, points[0].y, points[0].x, points[0].y);
            for (PointF p : points) {
                bounds.union(p.x, p.y);
            }
        }
    }
}
