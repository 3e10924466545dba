/*
 * Builds a list of cells that each cover the whole frame of the given size. The first is a plain
 * full-frame rectangle; eleven more repeat the same rectangle, each carrying one drawable mask.
 * The plain cell goes through PolygonSplitter.addCell. Each masked CellLayout is built and given
 * its mask, then handed with this.cells to PolygonSplitter.addLayout at the start of the next
 * block. The list that call returns receives the next full-frame rectangle.
 */
package app.layout;

import android.graphics.PointF;

import com.minebex.camera360.R;

import java.util.ArrayList;

import geometry.PolygonSplitter;

public final class ShapeMaskLayout extends LayoutBase {
    /**
     * Every corner is either 0 or the full width or height. At 1080 by 1920 each rectangle runs
     * from (0,0) to (1080,1920), and zero sizes shrink each one to a single point.
     */
    public ShapeMaskLayout(int width, int height) {
        this.cells = new ArrayList<>();
        float w = width;
        float h = height;

        // Collects the rectangle for the cell being built. It is replaced by the list returned
        // from each addCell or addLayout call.
        ArrayList<PointF[]> polygons = new ArrayList<>();
        polygons.add(new PointF[]{
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 0.0f)});
        // The plain cell, with no mask, goes through addCell. From here on, cells are passed to
        // PolygonSplitter.addLayout instead.
        polygons = PolygonSplitter.addCell(polygons, this.cells);

        polygons.add(new PointF[]{
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 0.0f)});
        // The list returned by addCell becomes this cell's polygon list. The mask is attached
        // afterwards through the masks collection, so that collection must already exist when the
        // constructor returns.
        CellLayout cellLayout = new CellLayout(polygons);
        // Every ShapeMaskResource in this file passes the same first argument, 0. Only the
        // drawable changes from cell to cell.
        cellLayout.masks.add(new ShapeMaskResource(0, R.drawable.mask_butterfly));


        // Hands the finished masked cell and this.cells to addLayout. The next rectangle goes into
        // the returned list, so this reassignment has to come before the following add.
        polygons = PolygonSplitter.addLayout(this.cells, cellLayout);
        polygons.add(new PointF[]{
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 0.0f)});
        // A new CellLayout is created for each mask, so no two cells share a masks collection.
        cellLayout = new CellLayout(polygons);
        cellLayout.masks.add(new ShapeMaskResource(0, R.drawable.mask_cloud));



        polygons = PolygonSplitter.addLayout(this.cells, cellLayout);
        polygons.add(new PointF[]{
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 0.0f)});
        cellLayout = new CellLayout(polygons);
        cellLayout.masks.add(new ShapeMaskResource(0, R.drawable.mask_clover));


        polygons = PolygonSplitter.addLayout(this.cells, cellLayout);
        polygons.add(new PointF[]{
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 0.0f)});
        cellLayout = new CellLayout(polygons);
        cellLayout.masks.add(new ShapeMaskResource(0, R.drawable.mask_leaf));

        polygons = PolygonSplitter.addLayout(this.cells, cellLayout);
        polygons.add(new PointF[]{
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 0.0f)});
        cellLayout = new CellLayout(polygons);
        cellLayout.masks.add(new ShapeMaskResource(0, R.drawable.mask_left_foot));

        polygons = PolygonSplitter.addLayout(this.cells, cellLayout);
        polygons.add(new PointF[]{
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 0.0f)});
        cellLayout = new CellLayout(polygons);
        cellLayout.masks.add(new ShapeMaskResource(0, R.drawable.mask_diamond));

        polygons = PolygonSplitter.addLayout(this.cells, cellLayout);
        polygons.add(new PointF[]{
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 0.0f)});
        cellLayout = new CellLayout(polygons);
        cellLayout.masks.add(new ShapeMaskResource(0, R.drawable.mask_hexagon));

        polygons = PolygonSplitter.addLayout(this.cells, cellLayout);
        polygons.add(new PointF[]{
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 0.0f)});
        cellLayout = new CellLayout(polygons);
        cellLayout.masks.add(new ShapeMaskResource(0, R.drawable.mask_heart));

        polygons = PolygonSplitter.addLayout(this.cells, cellLayout);
        polygons.add(new PointF[]{
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 0.0f)});
        cellLayout = new CellLayout(polygons);
        cellLayout.masks.add(new ShapeMaskResource(0, R.drawable.mask_paw));

        polygons = PolygonSplitter.addLayout(this.cells, cellLayout);
        polygons.add(new PointF[]{
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 0.0f)});
        cellLayout = new CellLayout(polygons);
        cellLayout.masks.add(new ShapeMaskResource(0, R.drawable.mask_circle));

        // The last addLayout call passes the circle-masked cell. The block below builds the final
        // cell, which this constructor appends itself.
        polygons = PolygonSplitter.addLayout(this.cells, cellLayout);
        polygons.add(new PointF[]{
                new PointF(w * 0.0f, h * 0.0f),
                new PointF(w * 0.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 1.0f),
                new PointF(w * 1.0f, h * 0.0f)});
        cellLayout = new CellLayout(polygons);
        cellLayout.masks.add(new ShapeMaskResource(0, R.drawable.mask_twitter));

        // The final masked cell is not passed to addLayout. It is added to this.cells directly.
        this.cells.add(cellLayout);
    }
}
