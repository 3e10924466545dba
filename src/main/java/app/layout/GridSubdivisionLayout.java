/*
 * Builds nine preset grid layouts for a frame of the given pixel size. Each layout is nine
 * axis-aligned rectangles, and each rectangle is four PointF corners made by scaling fractions of
 * the width and height. The constructor adds one group's rectangles to an ArrayList, then hands
 * that list and this.cells to PolygonSplitter.addCell. It adds the next group into the list that
 * call returns. The ninth group skips addCell: it is wrapped in a CellLayout and appended to
 * this.cells directly. All of this runs inside the constructor, so the field is fully built before
 * the constructor returns.
 */
package app.layout;

import android.graphics.PointF;

import java.util.ArrayList;

import geometry.PolygonSplitter;

/**
 * Declares no fields of its own. Every layout lands in the inherited cells field, which the
 * constructor first replaces with a new list.
 */
public final class GridSubdivisionLayout extends LayoutBase {
    /**
     * width and height are pixel sizes, and every corner is a fraction from 0 to 1 times one of
     * them. For a 1080 by 1920 frame, the fraction 0.25 lands at x 270 or y 480. Nothing checks
     * the sizes: zero collapses every rectangle onto the origin, and a negative size mirrors the
     * rectangles across that axis.
     */
    public GridSubdivisionLayout(int width, int height) {
        // This must be assigned before the first addCell call below, because that call takes
        // this.cells as its second argument and would otherwise get the field's earlier value.
        this.cells = new ArrayList<>();
        // Each corner is computed once as a float product. Ints up to 16777216 convert to float
        // exactly, so ordinary screen sizes keep their full precision.
        float w = width;
        float h = height;
        // Collects the rectangles of the group being built. After each addCell call, this variable
        // points at the list that call returned, and the next group is added there.
        ArrayList<PointF[]> polygons = new ArrayList<>();
        // Group one puts column cuts at 0.25 and 0.75 of the width and row cuts at 0.25 and 0.75
        // of the height. That gives four corner squares, four edge strips and a half-by-half
        // centre, nine rectangles in all. At 1000 by 1000 the top-left cell spans 0 to 250 on both
        // axes, and the centre spans 250 to 750.
        polygons.add(new PointF[]{
                new PointF(0.0f * w, 0.25f * h),
                new PointF(0.0f * w, 0.0f * h),
                new PointF(0.25f * w, 0.0f * h),
                new PointF(0.25f * w, 0.25f * h)});
        // The top strip is half the width. Its x edges use the same 0.25 and 0.75 literals as the
        // corner squares beside it, so the shared edges compute to identical floats.
        polygons.add(new PointF[]{
                new PointF(0.25f * w, 0.25f * h),
                new PointF(0.75f * w, 0.25f * h),
                new PointF(0.75f * w, 0.0f * h),
                new PointF(0.25f * w, 0.0f * h)});
        polygons.add(new PointF[]{
                new PointF(0.75f * w, 0.0f * h),
                new PointF(1.0f * w, 0.0f * h),
                new PointF(1.0f * w, 0.25f * h),
                new PointF(0.75f * w, 0.25f * h)});
        // The left edge strip runs from y 0.25 down to 0.75, so it fills exactly the gap between
        // the two left corner squares.
        polygons.add(new PointF[]{
                new PointF(0.0f * w, 0.75f * h),
                new PointF(0.0f * w, 0.25f * h),
                new PointF(0.25f * w, 0.25f * h),
                new PointF(0.25f * w, 0.75f * h)});
        polygons.add(new PointF[]{
                new PointF(0.0f * w, 1.0f * h),
                new PointF(0.0f * w, 0.75f * h),
                new PointF(0.25f * w, 0.75f * h),
                new PointF(0.25f * w, 1.0f * h)});
        polygons.add(new PointF[]{
                new PointF(0.25f * w, 0.75f * h),
                new PointF(0.75f * w, 0.75f * h),
                new PointF(0.75f * w, 1.0f * h),
                new PointF(0.25f * w, 1.0f * h)});
        polygons.add(new PointF[]{
                new PointF(0.75f * w, 0.75f * h),
                new PointF(1.0f * w, 0.75f * h),
                new PointF(1.0f * w, 1.0f * h),
                new PointF(0.75f * w, 1.0f * h)});
        polygons.add(new PointF[]{
                new PointF(0.75f * w, 0.75f * h),
                new PointF(0.75f * w, 0.25f * h),
                new PointF(1.0f * w, 0.25f * h),
                new PointF(1.0f * w, 0.75f * h)});
        // The centre cell comes last in this group, after the eight cells that surround it. The
        // list order here does not follow reading order.
        polygons.add(new PointF[]{
                new PointF(0.75f * w, 0.75f * h),
                new PointF(0.75f * w, 0.25f * h),
                new PointF(0.25f * w, 0.25f * h),
                new PointF(0.25f * w, 0.75f * h)});
        // Hands group one and this.cells to addCell. Group two goes into the returned list, not
        // the old one, so this assignment must stay ahead of the next add.
        polygons = PolygonSplitter.addCell(polygons, this.cells);
        // Group two is a three by three grid with cuts at 0.3333333 and 0.6666667. Neighbouring
        // cells repeat the same float literal for a shared edge, so both sides compute the same
        // product and meet without a gap. The two literals sum to 1.0, so at 900 wide the middle
        // column runs from about 300 to about 600.
        polygons.add(new PointF[]{
                new PointF(0.0f * w, 0.3333333f * h),
                new PointF(0.0f * w, 0.0f * h),
                new PointF(0.3333333f * w, 0.0f * h),
                new PointF(0.3333333f * w, 0.3333333f * h)});
        // The top-middle cell starts at its lower-left corner and lists the corners in a different
        // order from the top-left cell. Corner order varies between rectangles throughout this
        // file.
        polygons.add(new PointF[]{
                new PointF(0.3333333f * w, 0.3333333f * h),
                new PointF(0.6666667f * w, 0.3333333f * h),
                new PointF(0.6666667f * w, 0.0f * h),
                new PointF(0.3333333f * w, 0.0f * h)});
        polygons.add(new PointF[]{
                new PointF(0.6666667f * w, 0.0f * h),
                new PointF(1.0f * w, 0.0f * h),
                new PointF(1.0f * w, 0.3333333f * h),
                new PointF(0.6666667f * w, 0.3333333f * h)});
        polygons.add(new PointF[]{
                new PointF(0.0f * w, 0.6666667f * h),
                new PointF(0.0f * w, 0.3333333f * h),
                new PointF(0.3333333f * w, 0.3333333f * h),
                new PointF(0.3333333f * w, 0.6666667f * h)});
        polygons.add(new PointF[]{
                new PointF(0.0f * w, 1.0f * h),
                new PointF(0.0f * w, 0.6666667f * h),
                new PointF(0.3333333f * w, 0.6666667f * h),
                new PointF(0.3333333f * w, 1.0f * h)});
        polygons.add(new PointF[]{
                new PointF(0.3333333f * w, 0.6666667f * h),
                new PointF(0.6666667f * w, 0.6666667f * h),
                new PointF(0.6666667f * w, 1.0f * h),
                new PointF(0.3333333f * w, 1.0f * h)});
        polygons.add(new PointF[]{
                new PointF(0.6666667f * w, 0.6666667f * h),
                new PointF(1.0f * w, 0.6666667f * h),
                new PointF(1.0f * w, 1.0f * h),
                new PointF(0.6666667f * w, 1.0f * h)});
        polygons.add(new PointF[]{
                new PointF(0.6666667f * w, 0.6666667f * h),
                new PointF(0.6666667f * w, 0.3333333f * h),
                new PointF(1.0f * w, 0.3333333f * h),
                new PointF(1.0f * w, 0.6666667f * h)});
        // As in group one, the centre cell of the three by three grid is the ninth and last entry.
        polygons.add(new PointF[]{
                new PointF(0.6666667f * w, 0.6666667f * h),
                new PointF(0.6666667f * w, 0.3333333f * h),
                new PointF(0.3333333f * w, 0.3333333f * h),
                new PointF(0.3333333f * w, 0.6666667f * h)});
        // Closes group two. From here on, every addCell call follows exactly nine rectangles.
        polygons = PolygonSplitter.addCell(polygons, this.cells);
        // Group three has three quarter-height rows, each split into left and right halves at 0.5.
        // It ends with a bottom row from y 0.75 to 1.0 cut into thirds, which is the only place
        // this group uses the third-width literals.
        polygons.add(new PointF[]{
                new PointF(0.0f * w, 0.25f * h),
                new PointF(0.0f * w, 0.0f * h),
                new PointF(0.5f * w, 0.0f * h),
                new PointF(0.5f * w, 0.25f * h)});
        polygons.add(new PointF[]{
                new PointF(0.5f * w, 0.0f * h),
                new PointF(1.0f * w, 0.0f * h),
                new PointF(1.0f * w, 0.25f * h),
                new PointF(0.5f * w, 0.25f * h)});
        polygons.add(new PointF[]{
                new PointF(0.0f * w, 0.5f * h),
                new PointF(0.0f * w, 0.25f * h),
                new PointF(0.5f * w, 0.25f * h),
                new PointF(0.5f * w, 0.5f * h)});
        polygons.add(new PointF[]{
                new PointF(0.5f * w, 0.5f * h),
                new PointF(0.5f * w, 0.25f * h),
                new PointF(1.0f * w, 0.25f * h),
                new PointF(1.0f * w, 0.5f * h)});
        polygons.add(new PointF[]{
                new PointF(0.0f * w, 0.75f * h),
                new PointF(0.0f * w, 0.5f * h),
                new PointF(0.5f * w, 0.5f * h),
                new PointF(0.5f * w, 0.75f * h)});
        polygons.add(new PointF[]{
                new PointF(0.5f * w, 0.75f * h),
                new PointF(0.5f * w, 0.5f * h),
                new PointF(1.0f * w, 0.5f * h),
                new PointF(1.0f * w, 0.75f * h)});
        // The bottom row switches to thirds, but its top edge stays at 0.75. It therefore still
        // meets the half-width row above it along a straight line.
        polygons.add(new PointF[]{
                new PointF(0.0f * w, 1.0f * h),
                new PointF(0.0f * w, 0.75f * h),
                new PointF(0.3333333f * w, 0.75f * h),
                new PointF(0.3333333f * w, 1.0f * h)});
        polygons.add(new PointF[]{
                new PointF(0.3333333f * w, 1.0f * h),
                new PointF(0.6666667f * w, 1.0f * h),
                new PointF(0.6666667f * w, 0.75f * h),
                new PointF(0.3333333f * w, 0.75f * h)});
        polygons.add(new PointF[]{
                new PointF(0.6666667f * w, 1.0f * h),
                new PointF(0.6666667f * w, 0.75f * h),
                new PointF(1.0f * w, 0.75f * h),
                new PointF(1.0f * w, 1.0f * h)});
        // Closes group three. The next group again goes into the list that addCell returns.
        polygons = PolygonSplitter.addCell(polygons, this.cells);
        // Group four is a centre square from 0.25 to 0.75 on both axes, ringed by eight pieces.
        // The left pair is split at y 0.375, the top pair at x 0.625, the right pair at y 0.625
        // and the bottom pair at x 0.375. At 800 by 800 this first piece spans x 0 to 200 and y 0
        // to 300.
        polygons.add(new PointF[]{
                new PointF(0.0f * w, 0.375f * h),
                new PointF(0.0f * w, 0.0f * h),
                new PointF(0.25f * w, 0.0f * h),
                new PointF(0.25f * w, 0.375f * h)});
        polygons.add(new PointF[]{
                new PointF(0.0f * w, 0.75f * h),
                new PointF(0.0f * w, 0.375f * h),
                new PointF(0.25f * w, 0.375f * h),
                new PointF(0.25f * w, 0.75f * h)});
        // This bottom piece comes before the top pair, so list order does not follow position. Its
        // right edge at 0.375 meets the second bottom piece, which appears later in the list.
        polygons.add(new PointF[]{
                new PointF(0.0f * w, 1.0f * h),
                new PointF(0.0f * w, 0.75f * h),
                new PointF(0.375f * w, 0.75f * h),
                new PointF(0.375f * w, 1.0f * h)});
        // The top pair starts at x 0.25, where the left column ends, and splits at 0.625. At 800
        // wide that split falls at x 500.
        polygons.add(new PointF[]{
                new PointF(0.25f * w, 0.25f * h),
                new PointF(0.625f * w, 0.25f * h),
                new PointF(0.625f * w, 0.0f * h),
                new PointF(0.25f * w, 0.0f * h)});
        polygons.add(new PointF[]{
                new PointF(0.625f * w, 0.25f * h),
                new PointF(1.0f * w, 0.25f * h),
                new PointF(1.0f * w, 0.0f * h),
                new PointF(0.625f * w, 0.0f * h)});
        polygons.add(new PointF[]{
                new PointF(0.375f * w, 0.75f * h),
                new PointF(0.75f * w, 0.75f * h),
                new PointF(0.75f * w, 1.0f * h),
                new PointF(0.375f * w, 1.0f * h)});
        // The centre square is seventh of the nine entries, between the second bottom piece and
        // the right-hand pair.
        polygons.add(new PointF[]{
                new PointF(0.25f * w, 0.75f * h),
                new PointF(0.25f * w, 0.25f * h),
                new PointF(0.75f * w, 0.25f * h),
                new PointF(0.75f * w, 0.75f * h)});
        // The right pair covers y 0.25 to 1.0 and splits at 0.625. The lower piece therefore also
        // fills the bottom-right corner.
        polygons.add(new PointF[]{
                new PointF(1.0f * w, 0.25f * h),
                new PointF(0.75f * w, 0.25f * h),
                new PointF(0.75f * w, 0.625f * h),
                new PointF(1.0f * w, 0.625f * h)});
        polygons.add(new PointF[]{
                new PointF(0.75f * w, 1.0f * h),
                new PointF(1.0f * w, 1.0f * h),
                new PointF(1.0f * w, 0.625f * h),
                new PointF(0.75f * w, 0.625f * h)});
        // Closes group four, whose nine pieces tile the frame in a ring around the centre square.
        polygons = PolygonSplitter.addCell(polygons, this.cells);
        // Group five opens with a left strip 0.25 wide that runs from y 0.3333333 to the bottom.
        // Above it sit a square one third on each side and a top strip running to the right edge.
        // Two rows of quarter-width cells fill x 0.25 to 1.0 below that, split at y 0.6666667.
        polygons.add(new PointF[]{
                new PointF(0.0f * w, 1.0f * h),
                new PointF(0.0f * w, 0.3333333f * h),
                new PointF(0.25f * w, 0.3333333f * h),
                new PointF(0.25f * w, 1.0f * h)});
        polygons.add(new PointF[]{
                new PointF(0.0f * w, 0.3333333f * h),
                new PointF(0.0f * w, 0.0f * h),
                new PointF(0.3333333f * w, 0.0f * h),
                new PointF(0.3333333f * w, 0.3333333f * h)});
        // The top strip starts at x 0.3333333, while the cells under it start at 0.25. Vertical
        // edges therefore do not line up across y 0.3333333, although the two rows still share
        // that horizontal edge.
        polygons.add(new PointF[]{
                new PointF(0.3333333f * w, 0.3333333f * h),
                new PointF(1.0f * w, 0.3333333f * h),
                new PointF(1.0f * w, 0.0f * h),
                new PointF(0.3333333f * w, 0.0f * h)});
        // The middle row's x edges at 0.25, 0.5 and 0.75 reappear unchanged in the bottom row.
        // Each column of two cells therefore has straight sides.
        polygons.add(new PointF[]{
                new PointF(0.25f * w, 0.3333333f * h),
                new PointF(0.5f * w, 0.3333333f * h),
                new PointF(0.5f * w, 0.6666667f * h),
                new PointF(0.25f * w, 0.6666667f * h)});
        polygons.add(new PointF[]{
                new PointF(0.5f * w, 0.6666667f * h),
                new PointF(0.5f * w, 0.3333333f * h),
                new PointF(0.75f * w, 0.3333333f * h),
                new PointF(0.75f * w, 0.6666667f * h)});
        polygons.add(new PointF[]{
                new PointF(0.75f * w, 0.6666667f * h),
                new PointF(0.75f * w, 0.3333333f * h),
                new PointF(1.0f * w, 0.3333333f * h),
                new PointF(1.0f * w, 0.6666667f * h)});
        polygons.add(new PointF[]{
                new PointF(0.25f * w, 1.0f * h),
                new PointF(0.5f * w, 1.0f * h),
                new PointF(0.5f * w, 0.6666667f * h),
                new PointF(0.25f * w, 0.6666667f * h)});
        polygons.add(new PointF[]{
                new PointF(0.5f * w, 1.0f * h),
                new PointF(0.75f * w, 1.0f * h),
                new PointF(0.75f * w, 0.6666667f * h),
                new PointF(0.5f * w, 0.6666667f * h)});
        polygons.add(new PointF[]{
                new PointF(0.75f * w, 1.0f * h),
                new PointF(1.0f * w, 1.0f * h),
                new PointF(1.0f * w, 0.6666667f * h),
                new PointF(0.75f * w, 0.6666667f * h)});
        // Closes group five with its nine rectangles.
        polygons = PolygonSplitter.addCell(polygons, this.cells);
        // Group six splits the top half into two rows of thirds, cut at y 0.25. Below that, a
        // block two thirds wide fills the lower left, and the remaining right third is stacked
        // into two quarter-height cells. At 600 by 800 the block spans x 0 to about 400 and y 400
        // to 800.
        polygons.add(new PointF[]{
                new PointF(0.0f * w, 0.25f * h),
                new PointF(0.0f * w, 0.0f * h),
                new PointF(0.3333333f * w, 0.0f * h),
                new PointF(0.3333333f * w, 0.25f * h)});
        polygons.add(new PointF[]{
                new PointF(0.3333333f * w, 0.0f * h),
                new PointF(0.6666667f * w, 0.0f * h),
                new PointF(0.6666667f * w, 0.25f * h),
                new PointF(0.3333333f * w, 0.25f * h)});
        polygons.add(new PointF[]{
                new PointF(0.6666667f * w, 0.25f * h),
                new PointF(0.6666667f * w, 0.0f * h),
                new PointF(1.0f * w, 0.0f * h),
                new PointF(1.0f * w, 0.25f * h)});
        polygons.add(new PointF[]{
                new PointF(0.0f * w, 0.5f * h),
                new PointF(0.0f * w, 0.25f * h),
                new PointF(0.3333333f * w, 0.25f * h),
                new PointF(0.3333333f * w, 0.5f * h)});
        polygons.add(new PointF[]{
                new PointF(0.3333333f * w, 0.5f * h),
                new PointF(0.6666667f * w, 0.5f * h),
                new PointF(0.6666667f * w, 0.25f * h),
                new PointF(0.3333333f * w, 0.25f * h)});
        polygons.add(new PointF[]{
                new PointF(0.6666667f * w, 0.5f * h),
                new PointF(1.0f * w, 0.5f * h),
                new PointF(1.0f * w, 0.25f * h),
                new PointF(0.6666667f * w, 0.25f * h)});
        // This block is the largest cell in the group, and its top edge at 0.5 matches the bottom
        // of the second row of thirds.
        polygons.add(new PointF[]{
                new PointF(0.0f * w, 1.0f * h),
                new PointF(0.0f * w, 0.5f * h),
                new PointF(0.6666667f * w, 0.5f * h),
                new PointF(0.6666667f * w, 1.0f * h)});
        polygons.add(new PointF[]{
                new PointF(1.0f * w, 0.5f * h),
                new PointF(0.6666667f * w, 0.5f * h),
                new PointF(0.6666667f * w, 0.75f * h),
                new PointF(1.0f * w, 0.75f * h)});
        polygons.add(new PointF[]{
                new PointF(0.6666667f * w, 1.0f * h),
                new PointF(0.6666667f * w, 0.75f * h),
                new PointF(1.0f * w, 0.75f * h),
                new PointF(1.0f * w, 1.0f * h)});
        // Closes group six.
        polygons = PolygonSplitter.addCell(polygons, this.cells);
        // Group seven starts with a full-height left strip one fifth wide. The remaining four
        // fifths are cut into 0.2-wide columns and split at half height, giving eight cells beside
        // the strip. At 1000 wide the column edges fall at about 200, 400, 600 and 800.
        polygons.add(new PointF[]{
                new PointF(0.0f * w, 0.0f * h),
                new PointF(0.0f * w, 1.0f * h),
                new PointF(0.2f * w, 1.0f * h),
                new PointF(0.2f * w, 0.0f * h)});
        // The top row runs left to right from 0.2 to 1.0 as entries two to five. The bottom row
        // follows in the same order as entries six to nine.
        polygons.add(new PointF[]{
                new PointF(0.4f * w, 0.0f * h),
                new PointF(0.2f * w, 0.0f * h),
                new PointF(0.2f * w, 0.5f * h),
                new PointF(0.4f * w, 0.5f * h)});
        polygons.add(new PointF[]{
                new PointF(0.6f * w, 0.0f * h),
                new PointF(0.4f * w, 0.0f * h),
                new PointF(0.4f * w, 0.5f * h),
                new PointF(0.6f * w, 0.5f * h)});
        polygons.add(new PointF[]{
                new PointF(0.8f * w, 0.0f * h),
                new PointF(0.6f * w, 0.0f * h),
                new PointF(0.6f * w, 0.5f * h),
                new PointF(0.8f * w, 0.5f * h)});
        polygons.add(new PointF[]{
                new PointF(0.8f * w, 0.0f * h),
                new PointF(1.0f * w, 0.0f * h),
                new PointF(1.0f * w, 0.5f * h),
                new PointF(0.8f * w, 0.5f * h)});
        polygons.add(new PointF[]{
                new PointF(0.2f * w, 1.0f * h),
                new PointF(0.4f * w, 1.0f * h),
                new PointF(0.4f * w, 0.5f * h),
                new PointF(0.2f * w, 0.5f * h)});
        polygons.add(new PointF[]{
                new PointF(0.4f * w, 1.0f * h),
                new PointF(0.6f * w, 1.0f * h),
                new PointF(0.6f * w, 0.5f * h),
                new PointF(0.4f * w, 0.5f * h)});
        polygons.add(new PointF[]{
                new PointF(0.6f * w, 1.0f * h),
                new PointF(0.8f * w, 1.0f * h),
                new PointF(0.8f * w, 0.5f * h),
                new PointF(0.6f * w, 0.5f * h)});
        polygons.add(new PointF[]{
                new PointF(0.8f * w, 1.0f * h),
                new PointF(1.0f * w, 1.0f * h),
                new PointF(1.0f * w, 0.5f * h),
                new PointF(0.8f * w, 0.5f * h)});
        // Closes group seven.
        polygons = PolygonSplitter.addCell(polygons, this.cells);
        // Group eight is three rows of one-third height: four quarter-width cells on top, two
        // halves in the middle and three thirds at the bottom. That makes nine in total, and all
        // the rows share the cuts at y 0.3333333 and 0.6666667.
        polygons.add(new PointF[]{
                new PointF(0.0f * w, 0.3333333f * h),
                new PointF(0.0f * w, 0.0f * h),
                new PointF(0.25f * w, 0.0f * h),
                new PointF(0.25f * w, 0.3333333f * h)});
        polygons.add(new PointF[]{
                new PointF(0.25f * w, 0.3333333f * h),
                new PointF(0.5f * w, 0.3333333f * h),
                new PointF(0.5f * w, 0.0f * h),
                new PointF(0.25f * w, 0.0f * h)});
        polygons.add(new PointF[]{
                new PointF(0.5f * w, 0.3333333f * h),
                new PointF(0.75f * w, 0.3333333f * h),
                new PointF(0.75f * w, 0.0f * h),
                new PointF(0.5f * w, 0.0f * h)});
        polygons.add(new PointF[]{
                new PointF(0.75f * w, 0.3333333f * h),
                new PointF(1.0f * w, 0.3333333f * h),
                new PointF(1.0f * w, 0.0f * h),
                new PointF(0.75f * w, 0.0f * h)});
        // The middle row's halves split at x 0.5, which lines up with the middle cut of the top
        // quarters but with no cut in the bottom row.
        polygons.add(new PointF[]{
                new PointF(0.0f * w, 0.6666667f * h),
                new PointF(0.0f * w, 0.3333333f * h),
                new PointF(0.5f * w, 0.3333333f * h),
                new PointF(0.5f * w, 0.6666667f * h)});
        polygons.add(new PointF[]{
                new PointF(0.5f * w, 0.6666667f * h),
                new PointF(1.0f * w, 0.6666667f * h),
                new PointF(1.0f * w, 0.3333333f * h),
                new PointF(0.5f * w, 0.3333333f * h)});
        polygons.add(new PointF[]{
                new PointF(0.0f * w, 1.0f * h),
                new PointF(0.0f * w, 0.6666667f * h),
                new PointF(0.3333333f * w, 0.6666667f * h),
                new PointF(0.3333333f * w, 1.0f * h)});
        polygons.add(new PointF[]{
                new PointF(0.3333333f * w, 1.0f * h),
                new PointF(0.6666667f * w, 1.0f * h),
                new PointF(0.6666667f * w, 0.6666667f * h),
                new PointF(0.3333333f * w, 0.6666667f * h)});
        polygons.add(new PointF[]{
                new PointF(0.6666667f * w, 1.0f * h),
                new PointF(1.0f * w, 1.0f * h),
                new PointF(1.0f * w, 0.6666667f * h),
                new PointF(0.6666667f * w, 0.6666667f * h)});
        // Closes group eight. The following group is the last one.
        polygons = PolygonSplitter.addCell(polygons, this.cells);
        // Group nine keeps group eight's top row of quarters but swaps the other two rows: thirds
        // sit in the middle and halves at the bottom.
        polygons.add(new PointF[]{
                new PointF(0.0f * w, 0.3333333f * h),
                new PointF(0.0f * w, 0.0f * h),
                new PointF(0.25f * w, 0.0f * h),
                new PointF(0.25f * w, 0.3333333f * h)});
        polygons.add(new PointF[]{
                new PointF(0.25f * w, 0.3333333f * h),
                new PointF(0.5f * w, 0.3333333f * h),
                new PointF(0.5f * w, 0.0f * h),
                new PointF(0.25f * w, 0.0f * h)});
        polygons.add(new PointF[]{
                new PointF(0.5f * w, 0.3333333f * h),
                new PointF(0.75f * w, 0.3333333f * h),
                new PointF(0.75f * w, 0.0f * h),
                new PointF(0.5f * w, 0.0f * h)});
        polygons.add(new PointF[]{
                new PointF(0.75f * w, 0.3333333f * h),
                new PointF(1.0f * w, 0.3333333f * h),
                new PointF(1.0f * w, 0.0f * h),
                new PointF(0.75f * w, 0.0f * h)});
        polygons.add(new PointF[]{
                new PointF(0.0f * w, 0.6666667f * h),
                new PointF(0.0f * w, 0.3333333f * h),
                new PointF(0.3333333f * w, 0.3333333f * h),
                new PointF(0.3333333f * w, 0.6666667f * h)});
        polygons.add(new PointF[]{
                new PointF(0.3333333f * w, 0.6666667f * h),
                new PointF(0.6666667f * w, 0.6666667f * h),
                new PointF(0.6666667f * w, 0.3333333f * h),
                new PointF(0.3333333f * w, 0.3333333f * h)});
        polygons.add(new PointF[]{
                new PointF(0.6666667f * w, 0.6666667f * h),
                new PointF(1.0f * w, 0.6666667f * h),
                new PointF(1.0f * w, 0.3333333f * h),
                new PointF(0.6666667f * w, 0.3333333f * h)});
        // The bottom halves split at x 0.5, which matches the top row's middle cut but not the
        // thirds directly above.
        polygons.add(new PointF[]{
                new PointF(0.0f * w, 1.0f * h),
                new PointF(0.0f * w, 0.6666667f * h),
                new PointF(0.5f * w, 0.6666667f * h),
                new PointF(0.5f * w, 1.0f * h)});
        polygons.add(new PointF[]{
                new PointF(0.5f * w, 1.0f * h),
                new PointF(1.0f * w, 1.0f * h),
                new PointF(1.0f * w, 0.6666667f * h),
                new PointF(0.5f * w, 0.6666667f * h)});
        // The last group skips addCell. The list from the previous addCell call, now holding group
        // nine, goes straight into a CellLayout that is appended to this.cells. Any rectangle
        // added to polygons before this line would join this final cell instead of forming a new
        // group.
        this.cells.add(new CellLayout(polygons));
    }
}
