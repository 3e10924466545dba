/*
 * Closes a group of polygons into a CellLayout template and hands the caller a new list for the
 * next group.
 */
package geometry;

import android.graphics.PointF;

import java.util.ArrayList;

import app.layout.CellLayout;

/**
 * Closes one group of polygons into a template and hands back a fresh list for the next group.
 */
public final class PolygonSplitter {
    private PolygonSplitter() {
    }

    /**
     * Wraps the group in a CellLayout, adds it to cells and returns a new empty list, so the
     * caller's next group never lands in the template just added.
     */
    public static ArrayList<PointF[]> addCell(ArrayList<PointF[]> polygons, ArrayList<CellLayout> cells) {
        cells.add(new CellLayout(polygons));
        // Because a new list is returned, the caller must replace its variable with the return
        // value before adding the next group's polygons.
        return new ArrayList<>();
    }

    /**
     * Adds a ready template (one that already carries its masks) and returns a new empty list.
     */
    public static ArrayList<PointF[]> addLayout(ArrayList<CellLayout> cells, CellLayout cellLayout) {
        // Same contract as addCell, for a template built beforehand.
        cells.add(cellLayout);
        return new ArrayList<>();
    }
}
