/*
 * Gives each template set a shared, publicly assignable list of CellLayout templates.
 */
package app.layout;

import java.util.ArrayList;

/**
 * Base of the collage templates. Each entry of cells is one template: the polygons that tile the
 * collage area, one photo slot each.
 */
public abstract class LayoutBase {
    public ArrayList<CellLayout> cells;
}
