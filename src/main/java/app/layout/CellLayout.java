/*
 * Holds one collage template as polygon point arrays plus a list of masks, each mask pointing at a
 * polygon by index.
 */
package app.layout;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * One collage template: its polygons (one photo slot each) and the masks laid over some of them.
 */
public final class CellLayout {
    public final ArrayList<PointF[]> polygons;
    /**
     * Starts empty; masks are added after construction.
     */
    public final List<ShapeMaskResource> masks = new ArrayList<>();

    public CellLayout(ArrayList<PointF[]> polygons) {
        this.polygons = polygons;
    }
}
